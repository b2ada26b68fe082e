/*
 * Appends one InputFilter to the field's existing filters, so limits such as a maximum length
 * still apply. That filter strips surrogate chars and OTHER_SYMBOL chars from each edit.
 */
package com.dravator.xinhuasdk.widget.text;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input that does not accept emoji (surrogate pairs and symbols outside the basic plane).
 */
public class InputText extends AppCompatEditText {

    public InputText(Context context) {
        this(context, null);
    }

    public InputText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public InputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Stays null while every char is kept, and null tells the framework to accept the
                // input unchanged. On the first dropped char it copies the chars before it, then
                // collects only kept ones. Example: "ab", a surrogate pair, then "c" gives "abc".
                // Input made only of emoji gives an empty result, so nothing is inserted.
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    boolean emoji = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
                    if (emoji && kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    } else if (!emoji && kept != null) {
                        kept.append(c);
                    }
                }
                return kept;
            }
        };
        setFilters(filters);
    }
}
