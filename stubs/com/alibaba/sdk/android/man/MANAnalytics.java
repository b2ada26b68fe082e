// Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by any registry): hits are built and logged locally, nothing is sent.
package com.alibaba.sdk.android.man;

import android.util.Log;

import com.alibaba.sdk.android.man.customperf.MANCustomPerformanceHitBuilder;

import java.util.Map;

public class MANAnalytics {
    private final MANTracker tracker = new MANTracker();
    private String userNick;
    private String userId;

    public MANTracker getDefaultTracker() {
        return tracker;
    }

    public void updateUserAccount(String userNick, String userId) {
        this.userNick = userNick;
        this.userId = userId;
    }

    public void userRegister(String userNick) {
        Log.d("MANAnalytics", "userRegister " + userNick);
    }

    public void sendCustomPerformance(Map<String, String> hit) {
        tracker.send(hit);
    }
}
