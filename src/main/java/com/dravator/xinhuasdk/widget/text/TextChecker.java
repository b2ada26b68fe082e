package com.dravator.xinhuasdk.widget.text;

/**
 * Phone number check (see InputTextUtils).
 */
public class TextChecker {

    private TextChecker() {
    }

    public static boolean isPhoneNumber(String text) {
        return InputTextUtils.isPhoneNumber(text);
    }
}
