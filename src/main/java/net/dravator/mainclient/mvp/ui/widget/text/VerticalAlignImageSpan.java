/*
 * Draws an inline image span placed at the line's bottom, its baseline or its vertical center, and
 * gives the line metrics sized to the drawable. getSize sets the line's ascent and descent from
 * the drawable and font heights. draw then shifts the canvas so the drawable's bounds land at the
 * chosen spot.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalAlignImageSpan extends ImageSpan {
    /** Constant value for center vertical alignment. */
    private static final int CENTER_ALIGN = 2;

    public VerticalAlignImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public VerticalAlignImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public VerticalAlignImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        canvas.save();
        int transY = 0;
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The default puts the drawable's bottom edge on the line's bottom. The baseline case then
        // lifts it by the font descent.
        transY = bottom - b.getBounds().bottom;// 默认底部对齐
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fm.descent;
        } else if (mVerticalAlignment == CENTER_ALIGN) {
            // Centers on the midpoint of y+ascent and y+descent, minus half the drawable's bottom
            // bound. For example, y=100, ascent=-40, descent=10 and bottom=30 give 85-15=70, so
            // the image spans 70 to 100.
            transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Splits the drawable height around the line so that ascent plus descent equals it.
            // Height 60 with font height 40 gives top 20 and bottom 40, so ascent is -40 and
            // descent is 20. Integer division truncates odd values.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        // The width is the bounds' right edge, which equals the drawable width only when its left
        // bound is 0.
        return rect.right;
    }


}
