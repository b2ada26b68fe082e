// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): kinds of AR case, with the int value passed around in bundles.
package com.baidu.ar;

public enum ARType {
    TRACK_2D(0), TRACK_3D(1), IMU(2), CLOUD_IR(3), ON_DEVICE_IR(4), SLAM(5), FACE(6);

    private final int typeValue;

    ARType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public static ARType valueOf(int typeValue) {
        for (ARType t : values()) {
            if (t.typeValue == typeValue) {
                return t;
            }
        }
        return null;
    }
}
