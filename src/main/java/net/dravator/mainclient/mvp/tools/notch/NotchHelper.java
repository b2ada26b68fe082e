package net.dravator.mainclient.mvp.tools.notch;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Display cutout (notch) of a window: whether there is one at the top and how tall it is. Needs the
 * window to be attached (insets known); before that it reports no notch.
 */
public class NotchHelper {

    private static final NotchHelper INSTANCE = new NotchHelper();

    private NotchHelper() {
    }

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    private DisplayCutout getCutout(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        View decorView = window.getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public boolean hasNotch(Window window) {
        DisplayCutout cutout = getCutout(window);
        return cutout != null && cutout.getSafeInsetTop() > 0;
    }

    /**
     * @return height in px of the cutout at the top, 0 without one
     */
    public int getNotchHeight(Window window) {
        DisplayCutout cutout = getCutout(window);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
