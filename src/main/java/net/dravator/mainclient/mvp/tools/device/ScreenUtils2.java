/*
 * Reads screen sizes in pixels. getDisplayMetrics gives the area the app can use, getRealMetrics
 * gives the full display, and their difference is reported as the virtual key height. Status bar
 * and navigation bar heights come from the platform's named dimension resources.
 */
package net.dravator.mainclient.mvp.tools.device;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen metrics: usable and real height, width, status/navigation bar heights.
 */
public class ScreenUtils2 {

    public static Display getDisplay(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Assumes the context returns a WindowManager; if the service lookup gave null, this call
        // would throw.
        return manager.getDefaultDisplay();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 可用高度（不含虚拟导航栏）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕物理高度（含虚拟导航栏）
     */
    public static int getRealScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(context).getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getVirtualKeyHeight(Context context) {
        // Clamped at zero. Example: a real height of 2400 and a usable height of 2256 give 144 px,
        // and a negative difference becomes 0.
        return Math.max(0, getRealScreenHeight(context) - getScreenHeight(context));
    }

    public static int getNavigationBarHeight(Context context) {
        // If the framework dimension is not found the id is 0, and 0 px is returned instead of
        // throwing.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        // Uses the same lookup as the navigation bar, so a missing resource yields 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
