package com.dravator.xinhuasdk.utils;

import android.os.Build;

/**
 * Whether a push notification's extras travel as one Bundle under "KEY_PUSH_BUNDLE" (true) or
 * flat on the intent. The writer (AppUtils.isBundleIntentEnabled) and the reader (MainActivity)
 * both ask this one rule.
 */
public class PushBundleUtils {

    private PushBundleUtils() {
    }

    /**
     * From Android 7 on: the bundle keeps the Serializable push item together.
     */
    public static boolean isPushBundleEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
