package net.dravator.mainclient.app.config;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Switches the app between day and night display.
 */
public class ActivityLifecycleCallbacksImpl {

    private ActivityLifecycleCallbacksImpl() {
    }

    /**
     * Applies night (or day) mode; the open AppCompat screens are recreated in the new mode.
     */
    public static void configShowMode(Activity activity, boolean night) {
        int mode = night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }
}
