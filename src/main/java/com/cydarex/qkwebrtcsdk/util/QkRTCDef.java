// Stand-in for the QK WebRTC meeting SDK's QkRTCDef (part of the vendor SDK not in the tree; written from the in-tree SDK files' calls).
package com.cydarex.qkwebrtcsdk.util;

import android.content.Context;

/**
 * Holds the application context the SDK was started with (for toasts and system services).
 */
public class QkRTCDef {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getInstance() {
        return sContext;
    }
}
