// Stand-in for the NetEase Insight AR SDK (not served by any registry; its InsightARSession is in the tree): log sink.
package com.netease.insightar.commonbase.util;

import android.util.Log;

public class OssConfigProvider {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
