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
}
