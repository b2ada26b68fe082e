// Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by any registry): hits are built and logged locally, nothing is sent.
package com.alibaba.sdk.android.man;

import java.util.Map;

public class MANPageHitBuilder extends MANHitBuilders.MANHitBuilder {
    public MANPageHitBuilder(String pageName) {
        hit.put("page", pageName);
    }

    public void setDurationOnPage(long duration) {
        hit.put("duration", String.valueOf(duration));
    }
}
