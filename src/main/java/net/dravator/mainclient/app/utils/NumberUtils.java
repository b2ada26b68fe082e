package net.dravator.mainclient.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * Parses the string as an int, returning 0 when it cannot be parsed.
     */
    public static int safeParseInt(String num) {
        int numInt = 0;
        // Null, empty, non-numeric or out-of-int-range input all return 0, the same as a real "0".
        try {
            numInt = Integer.parseInt(num);
        } catch (Exception e) {
            numInt = 0;
            e.printStackTrace();
        }
        return numInt;
    }

    /**
     * a / b rounded half-up to scale decimal places: divide2(31, 15.0, 4) is 2.0667,
     * divide2(1250, 1000, 1) is 1.3.
     */
    public static double divide2(double a, double b, int scale) {
        return new BigDecimal(Double.toString(a))
                .divide(new BigDecimal(Double.toString(b)), scale, RoundingMode.HALF_UP)
                .doubleValue();
    }

}
