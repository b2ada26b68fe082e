// Stand-in for the Aliyun short-video demo module svideo-base (not served by any registry): repeated-tap guard.
package com.aliyun.svideo.base.utils;

public class FastClickUtil {

    private static final long FAST_CLICK_INTERVAL = 500;
    private static final long QUICK_CLICK_INTERVAL = 1000;

    private static long lastClickTime;
    private static long lastQuickClickTime;

    /** True when called again within 500 ms of the previous call. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /** True when called again within a second of the previous call. */
    public static synchronized boolean isQuickClick() {
        long now = System.currentTimeMillis();
        boolean quick = now - lastQuickClickTime < QUICK_CLICK_INTERVAL;
        lastQuickClickTime = now;
        return quick;
    }
}
