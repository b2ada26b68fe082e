// Stand-in for the hit-log SDK's Logger (missing from the tree, no registry serves it): writes to the
// Android log.
package com.bravero.hitlog.logger;

import android.util.Log;

public class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
