/*
 * Static pixel helpers: dp2px hands the conversion to DensityUtils, and getScreenWidth reads the
 * width in pixels from the context's display metrics.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;

/**
 * Screen size in pixels and dp conversion.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
