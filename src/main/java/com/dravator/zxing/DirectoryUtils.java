package com.dravator.zxing;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen facts the camera set-up asks for: the display size in pixels and whether the screen is upright.
 */
public class DirectoryUtils {

    /** The display size in the current orientation, e.g. 1080x1920 when upright. */
    public static Point getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenResolution = new Point();
        wm.getDefaultDisplay().getSize(screenResolution);
        return screenResolution;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
