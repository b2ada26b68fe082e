package net.dravator.mainclient.app.utils;

public class MapCoordUtils {
    public static double divide(float value, int value2) {
        return 0;
    }

    public static double divide(int value, int value2) {
        return 0;
    }

    public static double normalize(float value, double value2, int value3) {
        return 0;
    }

    public static double scale(double value, double value2) {
        return 0;
    }

    public static double scale(float value, double value2) {
        return 0;
    }

    public static double scale(float value, int value2) {
        return 0;
    }
}
