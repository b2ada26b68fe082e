/*
 * Decides whether a tap came too soon after the previous one by comparing the current time with
 * one shared lastClickTime field. All three checks read and overwrite that same field, so a call
 * to one changes what the others report next. The timestamp is updated even when a tap is judged
 * fast, so taps 150 ms apart stay blocked under the 200 ms rule for as long as they continue.
 */
package net.dravator.mainclient.app.utils;

import androidx.annotation.NonNull;

public class FastClickUtils {

    private static final String TAG = "e0";
    private static final int FAST_CLICK_INTERVAL = 200; //200ms内认为是快速点击
    private static final int MULTI_CLICK_INTERVAL = 800; //800ms内认为是快速点击

    private static long lastClickTime;

    private static String lastClickKey;

    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > FAST_CLICK_INTERVAL) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    public static boolean isFastClickWithin(int clickInterval) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > clickInterval) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    public static boolean isFastClickForKey(@NonNull String key) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > MULTI_CLICK_INTERVAL) {
            flag = false;
        }

        lastClickTime = currentClickTime;
        // A key that differs from lastClickKey returns false even inside 800 ms and becomes the
        // new key, so the first tap on each new target always passes.
        if (!key.equals(lastClickKey)) { // 不等，肯定不是快速点击
            flag = false;
            lastClickKey = key;
        }
        return flag;
    }

}
