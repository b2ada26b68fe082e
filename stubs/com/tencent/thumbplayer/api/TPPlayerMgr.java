// Stand-in for the Tencent ThumbPlayer SDK (not served by any registry; one file of it is in the tree): process-wide settings.
package com.tencent.thumbplayer.api;

import android.content.Context;

public class TPPlayerMgr {
    private static boolean initialized;
    private static boolean debug;
    private static boolean proxyEnabled;
    private static int proxyServiceType;

    public static void initSdk(Context context, String guid, int platform) {
        initialized = true;
    }

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }

    public static void setProxyEnable(boolean enable) {
        proxyEnabled = enable;
    }

    public static void setProxyServiceType(int type) {
        proxyServiceType = type;
    }
}
