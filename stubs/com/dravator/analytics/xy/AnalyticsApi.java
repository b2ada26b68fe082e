// Stand-in for the XY analytics SDK (com.dravator.analytics.xy; not in the tree, not served by any
// registry): event tracking with a project token, super properties and session/auto-track settings.
// Plain stand-in for an analytics service: events are accepted and dropped (logged when logging is
// enabled); nothing is sent anywhere.
package com.dravator.analytics.xy;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsApi {

    private static final String TAG = "AnalyticsApi";
    private static final Map<String, AnalyticsApi> INSTANCES = new HashMap<>();

    private final String token;
    private final Map<String, Object> superProperties = new HashMap<>();
    private boolean logEnabled;

    private AnalyticsApi(String token) {
        this.token = token;
    }

    /** One instance per token. */
    public static synchronized AnalyticsApi getInstance(Context context, String token) {
        AnalyticsApi api = INSTANCES.get(token);
        if (api == null) {
            api = new AnalyticsApi(token);
            INSTANCES.put(token, api);
        }
        return api;
    }

    public static void setSessionInterval(Context context, long millis) {
    }

    public static void setAutoTrackEnabled(Context context, boolean enabled) {
    }

    public static void setAutoPageTrackEnabled(Context context, boolean enabled) {
    }

    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public void registerSuperProperties(Map<String, Object> properties) {
        superProperties.putAll(properties);
    }

    public void beginPage(String pageName) {
        log("beginPage " + pageName);
    }

    public void track(String eventName) {
        log("track " + eventName);
    }

    public void trackScreen(String title) {
        log("trackScreen " + title);
    }

    public void trackWithProperties(String eventName, JSONObject properties) {
        log("track " + eventName + " " + properties);
    }

    public void trackWithMap(String eventName, Map<String, Object> properties) {
        log("track " + eventName + " " + properties);
    }

    private void log(String message) {
        if (logEnabled) {
            Log.d(TAG, token + ": " + message);
        }
    }
}
