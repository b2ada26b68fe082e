package net.dravator.mainclient.util.device;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕获取大小
 */

public class ScreenSize {
    public static Display getDisplay(Context context) {
        // The context must provide WINDOW_SERVICE. The display is its default one.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display;
    }

    /** Height of the status bar in pixels; 0 when the system does not tell it. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
