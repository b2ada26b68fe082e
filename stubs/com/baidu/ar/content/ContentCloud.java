// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): the case content service (no AR cloud is reachable here).
package com.baidu.ar.content;

import android.content.Context;

public class ContentCloud {
    private final Context context;

    public ContentCloud(Context context) {
        this.context = context;
    }
}
