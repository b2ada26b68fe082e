package com.dravator.xinhuasdk.utils;

import android.content.Intent;
import android.os.Build;

import com.dravator.xinhuasdk.base.ForegroundTracker;

/**
 * Push and view helpers.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * True while one of the app's activities is resumed (ForegroundTracker); false when the
     * tracker was never started.
     */
    public static boolean isAppForeground() {
        ForegroundTracker tracker = ForegroundTracker.getInstance();
        return tracker != null && tracker.isInForeground();
    }

    public static boolean isBundleIntentEnabled() {
        return PushBundleUtils.isPushBundleEnabled();
    }

    /**
     * Colorized notifications exist from Android 8.
     */
    public static boolean isColorizedNotificationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static void showMessage(String message) {
        HToast.show(message);
    }

    public static void startActivity(Intent intent) {
        ToastUtils2.startActivity(intent);
    }
}
