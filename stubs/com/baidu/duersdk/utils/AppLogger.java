// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): log helper.
package com.baidu.duersdk.utils;

import android.util.Log;

public class AppLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
