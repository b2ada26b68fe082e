// Stand-in for the QK WebRTC meeting SDK's LogUtil (part of the vendor SDK not in the tree; written from the in-tree SDK files' calls).
package com.cydarex.qkwebrtcsdk.util;

import android.util.Log;

/**
 * The SDK's log output; debug and info lines are written only while debug logging is on.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "QkWebRTC";
    private static volatile boolean debug = false;

    public static void isEnableDebug(boolean enable) {
        debug = enable;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }
}
