// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): dp to px.
package com.netease.insightar.commonbase.utils;

import android.content.Context;

public class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
