package net.dravator.mainclient.app.utils;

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

}
