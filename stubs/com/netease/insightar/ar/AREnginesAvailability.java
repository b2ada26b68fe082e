// Stand-in for the NetEase Insight AR SDK (not served by any registry; its InsightARSession is in the tree): results of the AR availability checks.
package com.netease.insightar.ar;

public enum AREnginesAvailability {
    Available(0), Unknown_Error(-1), AREngine_NotInstalled(-2), AREngine_Too_Old(-3), Check_Timeout(-4),
    Device_OS_NotSupport(-5), Device_Arch_NotSupport(-6), Device_Camere_Disable(-7), Device_Sensor_Disable(-8),
    JVM_Error(-9);

    private final int value;

    AREnginesAvailability(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
