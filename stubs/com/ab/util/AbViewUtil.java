// Stand-in for AbFrame/andbase (not served by any registry): dp to px by the display density.
package com.ab.util;

import android.content.Context;

public class AbViewUtil {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
