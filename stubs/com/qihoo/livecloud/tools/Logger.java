// Stand-in for the Qihoo 360 LiveCloud recorder SDK (not served by any registry): log helper.
package com.qihoo.livecloud.tools;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
