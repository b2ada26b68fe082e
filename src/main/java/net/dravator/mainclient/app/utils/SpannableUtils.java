/*
 * Colours every non-overlapping occurrence of a mark in a text and returns the result as a
 * SpannableString.
 */
package net.dravator.mainclient.app.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text with marks shown in a colour, e.g. the "*" of a required field in red.
 */
public class SpannableUtils {

    private SpannableUtils() {
    }

    public static SpannableString buildColoredText(int color, String text, String mark) {
        SpannableString spannable = new SpannableString(text);
        // An empty mark would match at the same index again and again, so the search would never
        // advance.
        if (mark == null || mark.isEmpty()) {
            return spannable;
        }
        int start = text.indexOf(mark);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + mark.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For example, "a*b*" with mark "*" colours indices 1 and 3; starting the next search
            // past the match keeps occurrences from overlapping.
            start = text.indexOf(mark, start + mark.length());
        }
        return spannable;
    }
}
