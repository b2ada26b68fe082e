package net.dravator.mainclient.app.utils;

import android.text.SpannableString;

public class SpannableUtils {
    public static SpannableString buildColoredText(int value, String string, String string2) {
        return null;
    }
}
