/*
 * Both values come from platform lookups: the window service's default display, and the system
 * status_bar_height dimension.
 */
package net.dravator.mainclient.util.device;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * The default display and the height of the status bar.
 */
public class ScreenSizeHelper {

    public static Display getDisplay(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay();
    }

    public static int getStatusHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // reported as 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
