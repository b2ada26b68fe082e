/*
 * Draws a 270-degree arc that rotates once per second, redrawing itself each frame while it is
 * visible and attached.
 */
package com.dravator.xinhuasdk.widget.load;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinner of the loading pages: an arc that turns while the view is shown.
 */
public class Loading extends View {
    private static final long TURN_MS = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Stays -1 until the first draw, which takes its drawing time as the start of the turn.
     */
    private long start = -1;

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFD0021B);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the full stroke width keeps the stroke inside the padding.
        float inset = paint.getStrokeWidth();
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        long now = getDrawingTime();
        if (start < 0) start = now;
        // Example: 1250 ms after start, 1250 % 1000 = 250, which gives 90 degrees.
        float angle = ((now - start) % TURN_MS) * 360f / TURN_MS;
        canvas.drawArc(bounds, angle, 270, false, paint);
        // Asks for the next frame only while visible and attached, so the loop stops when the view
        // is hidden and resumes on the next draw.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateOnAnimation();
        }
    }
}
