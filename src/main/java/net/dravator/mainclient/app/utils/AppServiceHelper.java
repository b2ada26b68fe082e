/*
 * Static helpers around the ChatNavigator singleton; initServices first initializes it with the
 * given context and a null second argument, then connects it.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;

import report.ChatNavigator;

public class AppServiceHelper {
    private static void reset() {

    }

    private static void initServices(Context context) {
        ChatNavigator.getInstance().init(context, null);
        ChatNavigator.getInstance().connect();
    }

    private static void flush() {

    }

    public static void init(Context context) {
    }

    private static void release(Context context) {
    }
}
