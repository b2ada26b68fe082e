// Stand-in for the Aliyun short-video demo module svideo-common (not served by any registry): repeated-tap guard.
package com.aliyun.svideo.common.utils;

public class FastClickUtil {

    private static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /** True when called again within 500 ms of the previous call. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
