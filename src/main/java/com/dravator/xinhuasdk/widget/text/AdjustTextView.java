/*
 * Remembers the largest text size set through setTextSize. Whenever the text or the width changes,
 * it steps the displayed size down from that value until the text fits between the paddings.
 */
package com.dravator.xinhuasdk.widget.text;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that shrinks its font until the whole text fits the width (never above the
 * size it was given).
 */
public class AdjustTextView extends AppCompatTextView {
    private static final float MIN_SIZE_PX = 8f;
    /**
     * Upper bound in pixels. Only setTextSize updates it. fit() writes the displayed size through
     * super, so a shrunken size never becomes the new bound and the text can grow back when it
     * gets shorter.
     */
    private float maxSize;

    public AdjustTextView(Context context) {
        this(context, null);
    }

    public AdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Uses the current width. Before layout that width is 0 and fit() does nothing.
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) fit(w);
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxSize <= 0) return;
        // Measures on a copy so trial sizes never touch the paint used for drawing.
        Paint paint = new Paint(getPaint());
        float size = maxSize;
        String text = getText().toString();
        paint.setTextSize(size);
        // Steps down 1 px at a time. From 40 px the loop tries 39, 38 and so on, stopping at the
        // first size whose width fits, or at 8 px even if the text still overflows.
        while (size > MIN_SIZE_PX && paint.measureText(text) > available) {
            size -= 1f;
            paint.setTextSize(size);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
