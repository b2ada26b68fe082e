/*
 * Static helpers taking a Context or report properties; each method body here is empty or returns
 * a constant.
 */
package com.tencent.thumbplayer.tplayer.plugins.report;

import android.content.Context;

/**
 * 上报到beacon工具类
 */
public class TPBeaconReportWrapper {
    public static void init(Context context) {
    }

    public static void reportEvent(ITPReportProperties properties) {

    }

    private static String getEventId(int type) {
        return "";
    }
}
