/*
 * Static window helpers for cutout screens. setShortEdgesMode does the cutout work and the other
 * window methods wrap it. Below API 28 the cutout mode is skipped, but FLAG_FULLSCREEN is still
 * added or cleared. setStatusBarFit works on the content view rather than on window flags.
 */
package net.dravator.mainclient.mvp.tools.notch.helper;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 刘海屏下窗口的设置：内容延伸到刘海区（short edges）、刘海区全屏标志、状态栏留白
 */
public class NotchWindowHelper {

    private NotchWindowHelper() {
    }

    /**
     * @param shortEdges true 时内容延伸到短边的刘海区
     */
    public static void setShortEdgesMode(Window window, boolean shortEdges) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // DEFAULT gives the cutout area back to the system. layoutInDisplayCutoutMode only exists
        // from API 28, hence the check above.
        params.layoutInDisplayCutoutMode = shortEdges
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        // The changed params only take effect once they are handed back through setAttributes.
        window.setAttributes(params);
    }

    public static void clearShortEdgesMode(Window window) {
        setShortEdgesMode(window, false);
    }

    public static void setNotchFullscreenFlags(Window window) {
        if (window == null) {
            return;
        }
        setShortEdgesMode(window, true);
        // Added even below API 28, where setShortEdgesMode returns early.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void clearNotchFullscreenFlags(Window window) {
        if (window == null) {
            return;
        }
        setShortEdgesMode(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * @param fit true 时内容视图让出状态栏高度
     */
    public static void setStatusBarFit(Activity activity, boolean fit) {
        if (activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        // Acts only on the first child of the content view. Before setContentView there is no
        // child and nothing happens.
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            View root = ((ViewGroup) content).getChildAt(0);
            root.setFitsSystemWindows(fit);
            // Requests a new inset pass so the changed fit applies without waiting for the next
            // one.
            root.requestApplyInsets();
        }
    }
}
