/*
 * Uses the same drawing pattern as RCImageView, but wraps draw(), so the layout's background and
 * all of its children are drawn inside the helper's shape, with the stroke drawn last on top.
 */
package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose background and children are clipped to rounded corners, with an
 * optional border.
 */
public class RCRelativeLayout extends RelativeLayout {
    private final RCHelper helper = new RCHelper();

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips draw() by default when it has nothing of its own to draw. Turning that
        // off makes sure the override below runs.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        helper.clip(canvas);
        super.draw(canvas);
        helper.drawStroke(canvas);
        canvas.restoreToCount(save);
    }

    private void refresh() {
        helper.onSizeChanged(getWidth(), getHeight());
        invalidate();
    }

    public void setRadius(int radius) {
        helper.setRadius(radius);
        refresh();
    }

    public void setStrokeWidth(int width) {
        helper.strokeWidth = width;
        invalidate();
    }

    public void setStrokeColor(int color) {
        helper.strokeColor = color;
        invalidate();
    }
}
