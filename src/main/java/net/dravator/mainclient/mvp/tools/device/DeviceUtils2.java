/*
 * Converts dp to pixels and reads the screen's width and height in pixels from the context's
 * display metrics.
 */
package net.dravator.mainclient.mvp.tools.device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/px conversion and screen size in pixels.
 */
public class DeviceUtils2 {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // at density 2.75, 10 dp is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
