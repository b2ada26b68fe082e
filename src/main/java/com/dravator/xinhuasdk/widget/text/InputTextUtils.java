package com.dravator.xinhuasdk.widget.text;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on typed text.
 */
public class InputTextUtils {
    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit 3 to 9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private InputTextUtils() {
    }

    public static boolean isPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text).matches();
    }
}
