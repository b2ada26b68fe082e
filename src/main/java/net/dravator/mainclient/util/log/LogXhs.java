/*
 * Thin wrappers over android.util.Log, each turning the message into text first; printLog logs at
 * info level under a fixed tag.
 */
package net.dravator.mainclient.util.log;

import android.util.Log;

/**
 * Logging of the older screens through android.util.Log; printLog writes under the tag "LogXhs".
 */
public class LogXhs {

    private static final String TAG = "LogXhs";

    public static void i(String tag, String msg) {
        // String.valueOf logs a null msg as "null", which Log would not accept as it is.
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void printLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
