package com.dravator.luck.picture.lib.tools;

/**
 * Repeated-tap guard of the picture module. Each check records the time of the call, so a tap
 * counts as fast when it follows the previous checked tap within the interval.
 */
public class ClickUtils {

    /** 500ms内认为是快速点击 */
    private static final long FAST_CLICK_INTERVAL = 500;
    /** 800ms内认为是重复点击 */
    private static final long DOUBLE_CLICK_INTERVAL = 800;

    private static long lastClickTime;

    public static boolean isFastClick() {
        return isWithin(FAST_CLICK_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isWithin(DOUBLE_CLICK_INTERVAL);
    }

    private static synchronized boolean isWithin(long interval) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }
}
