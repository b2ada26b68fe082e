// Stand-in for the crash catcher of the ShiNc statistics SDK (missing from the tree, not served):
// hands every uncaught exception on to the handler installed before it.
package com.norsavel.shincdatastatisticssdk.utils;

import android.content.Context;
import android.os.Handler;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private static MyCrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized MyCrashHandler getInstance() {
        if (instance == null) {
            instance = new MyCrashHandler();
        }
        return instance;
    }

    public void init(Context context, Handler handler) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        CommonUtil.printLog("ShincAgent", "uncaught " + ex);
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
