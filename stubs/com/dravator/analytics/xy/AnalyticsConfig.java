// Stand-in for the XY analytics SDK (com.dravator.analytics.xy; not in the tree, not served by any
// registry): per-app settings of the analytics SDK (the release channel).
package com.dravator.analytics.xy;

import android.content.Context;

public class AnalyticsConfig {

    private static AnalyticsConfig instance;

    private String channel;

    public static synchronized AnalyticsConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsConfig();
        }
        return instance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
