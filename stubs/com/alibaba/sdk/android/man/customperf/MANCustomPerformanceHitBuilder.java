// Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by any registry): hits are built and logged locally, nothing is sent.
package com.alibaba.sdk.android.man.customperf;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class MANCustomPerformanceHitBuilder {
    private final Map<String, String> hit = new HashMap<>();
    private long start;

    public MANCustomPerformanceHitBuilder(String eventName) {
        hit.put("event", eventName);
    }

    public void hitStart() {
        start = SystemClock.elapsedRealtime();
    }

    public void hitEnd() {
        hit.put("duration", String.valueOf(SystemClock.elapsedRealtime() - start));
    }

    public void withExtraInfo(String key, String value) {
        hit.put(key, value);
    }

    public Map<String, String> build() {
        return new HashMap<>(hit);
    }
}
