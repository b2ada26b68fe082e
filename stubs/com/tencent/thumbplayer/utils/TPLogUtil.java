// Stand-in for the Tencent ThumbPlayer SDK (not served by any registry; one file of it is in the tree): log helper.
package com.tencent.thumbplayer.utils;

import android.util.Log;

public class TPLogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
