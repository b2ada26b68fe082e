/*
 * Tells whether the calling thread's looper is the main looper, that is, whether the code runs on
 * the UI thread.
 */
package net.dravator.mainclient.mvp.tools.screenadapter;

import android.os.Looper;

/**
 * 屏幕适配时用到的线程判断
 */
public class ScreenAdapterUtils {

    private ScreenAdapterUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
