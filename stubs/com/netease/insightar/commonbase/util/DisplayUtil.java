// Stand-in for the NetEase Insight AR SDK (not served by any registry; its InsightARSession is in the tree): display size and density.
package com.netease.insightar.commonbase.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getDensity(Context context) {
        return metrics(context).densityDpi;
    }
}
