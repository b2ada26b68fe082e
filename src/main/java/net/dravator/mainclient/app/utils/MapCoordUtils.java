package net.dravator.mainclient.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Divisions for map coordinates: a point's position over the map size gives its relative place.
 */
public class MapCoordUtils {

    private static final int DEFAULT_SCALE = 10;

    private MapCoordUtils() {
    }

    public static double divide(float value, int divisor) {
        return div(value, divisor, DEFAULT_SCALE);
    }

    public static double divide(int value, int divisor) {
        return div(value, divisor, DEFAULT_SCALE);
    }

    public static double divide(double value, double divisor) {
        return div(value, divisor, DEFAULT_SCALE);
    }

    /**
     * value / max rounded half-up to the given number of decimals, e.g. (80, 160, 2) gives 0.5.
     */
    public static double normalize(float value, double max, int decimals) {
        return div(value, max, decimals);
    }

    private static double div(double value, double divisor, int decimals) {
        return new BigDecimal(Double.toString(value))
                .divide(new BigDecimal(Double.toString(divisor)), decimals, RoundingMode.HALF_UP)
                .doubleValue();
    }
}
