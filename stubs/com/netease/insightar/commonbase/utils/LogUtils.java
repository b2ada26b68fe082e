// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): log helper.
package com.netease.insightar.commonbase.utils;

import android.util.Log;

public class LogUtils {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
