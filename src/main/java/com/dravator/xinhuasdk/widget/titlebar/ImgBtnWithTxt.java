/*
 * Builds its two children in code, icon first and text second, centred in a horizontal row. Both
 * start gone, so a button with nothing set takes no width. Each setter shows a child only when it
 * has content. setEnabled passes the state down, so the children's enabled-dependent colours and
 * drawables follow it.
 */
package com.dravator.xinhuasdk.widget.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title-bar button: an optional icon followed by an optional text.
 */
public class ImgBtnWithTxt extends LinearLayout {
    private final ImageView image;
    private final TextView text;

    public ImgBtnWithTxt(Context context) {
        this(context, null);
    }

    public ImgBtnWithTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        image.setVisibility(GONE);
        text.setVisibility(GONE);
    }

    /**
     * 0 hides the icon.
     */
    public void setImage(int resId) {
        if (resId != 0) {
            image.setImageResource(resId);
            image.setVisibility(VISIBLE);
        } else {
            image.setVisibility(GONE);
        }
    }

    /**
     * Empty text hides the text.
     */
    public void setText(CharSequence value) {
        text.setText(value);
        // TextUtils.isEmpty is true for null and for "", so both hide the text view.
        text.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    /**
     * Gives direct access for styling. Changing its visibility here bypasses the rule in setText.
     */
    public TextView getTextView() {
        return text;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        text.setEnabled(enabled);
        image.setEnabled(enabled);
    }
}
