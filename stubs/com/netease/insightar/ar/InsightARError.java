// Stand-in for the NetEase Insight AR SDK (not served by any registry; its InsightARSession is in the tree): text for an engine error code.
package com.netease.insightar.ar;

public class InsightARError {
    public static String getErrorMessage(int code) {
        for (AREnginesAvailability a : AREnginesAvailability.values()) {
            if (a.getValue() == code) {
                return a.name();
            }
        }
        return "AR error " + code;
    }
}
