package net.dravator.mainclient.util.txt;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed: mobile numbers (mainland and international) and e-mail
 * addresses.
 */
public class ValidateInputUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern INTERNATIONAL_MOBILE = Pattern.compile("^\\+?\\d{6,15}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** A number with an optional "+" and 6 to 15 digits. */
    public static boolean isInternaltionMobile(String mobile) {
        return mobile != null && INTERNATIONAL_MOBILE.matcher(mobile).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
