package net.dravator.mainclient.app.utils;

public class MapCoordUtils {
    public static zzmark.M61 divide(float value) {
        return null;
    }

    public static zzmark.M62 divide(int value) {
        return null;
    }

    public static zzmark.M63 normalize(float value) {
        return null;
    }

    public static zzmark.M64 scale(double value) {
        return null;
    }

    public static zzmark.M65 scale(float value) {
        return null;
    }
}
