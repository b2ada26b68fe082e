// Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by any registry): hits are built and logged locally, nothing is sent.
package com.alibaba.sdk.android.man;

import android.util.Log;

import java.util.Map;

public class MANTracker {
    public void send(Map<String, String> hit) {
        Log.d("MANTracker", String.valueOf(hit));
    }
}
