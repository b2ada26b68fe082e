// Stand-in for the entry class of the 360 "HitLog" analytics SDK (its other parts sit in the tree,
// this class is missing and no registry serves it): keeps the settings and the location the app
// gives it; events are only written to the debug log, nothing is sent.
package com.bravero.hitlog;

import android.content.Context;
import android.util.Log;

import com.bravero.hitlog.model.LocationEntity;
import com.bravero.hitlog.utils.ApplicationStatus;

import org.json.JSONObject;

public class HitLog {

    public static final String TAG = "HitLog";

    public static boolean isEnable = true;

    public static boolean isDebug = false;

    public static LocationEntity location;

    private static String url;

    public static void init(Context context, String logUrl, boolean debug) {
        ApplicationStatus.initialize(context);
        url = logUrl;
        isDebug = debug;
    }

    public static void appStart() {
        log("app_start", null);
    }

    public static void appEnd(long duration) {
        log("app_end", String.valueOf(duration));
    }

    public static void deviceInfo() {
        log("device_info", null);
    }

    public static void commonClick(String sLog, String action, JSONObject object) {
        log(action, object == null ? sLog : object.toString());
    }

    private static void log(String event, String data) {
        if (isEnable && isDebug) {
            Log.d(TAG, event + " " + (data == null ? "" : data) + " -> " + url);
        }
    }
}
