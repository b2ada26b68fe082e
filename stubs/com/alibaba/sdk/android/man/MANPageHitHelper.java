// Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by any registry): hits are built and logged locally, nothing is sent.
package com.alibaba.sdk.android.man;

import android.util.Log;

public class MANPageHitHelper {
    public void pageAppear(Object page) {
        Log.d("MANPageHitHelper", "appear " + page);
    }

    public void pageDisAppear(Object page) {
        Log.d("MANPageHitHelper", "disappear " + page);
    }
}
