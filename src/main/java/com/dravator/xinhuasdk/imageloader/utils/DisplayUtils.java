package com.dravator.xinhuasdk.imageloader.utils;

import android.content.Context;

/**
 * dp to pixels for the image request sizes and corner radii.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
