// Stand-in for the Volley copy repackaged inside the Baidu robot SDK (not served by any registry): a queue of tagged requests. The code only cancels by tag;
// nothing adds requests, so the queue holds only what it is given through cancel bookkeeping.
package com.baidu.robot.thirdparty.volleyBd;

import java.util.HashSet;
import java.util.Set;

public class RequestQueue {
    private final Set<Object> cancelledTags = new HashSet<>();

    public void cancelAll(Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelledTags.add(tag);
    }
}
