/*
 * Draws its image inside a shape managed by an RCHelper, then draws that helper's stroke over it.
 * Size changes and every shape setter pass the current width and height to the helper, so the
 * helper always works from the view's real size. Stroke width and colour only need a redraw.
 */
package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image with rounded corners (each corner on its own) or as a circle, and an optional border.
 */
public class RCImageView extends AppCompatImageView {
    private final RCHelper helper = new RCHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas state is saved before the helper acts on it and restored after the stroke, so
        // whatever the helper changes on the canvas stays within this draw.
        int save = canvas.save();
        helper.clip(canvas);
        // The image is drawn between the two helper calls: after the shape is applied, so the
        // image falls inside it, and before the stroke, so the stroke lies on top.
        super.onDraw(canvas);
        helper.drawStroke(canvas);
        canvas.restoreToCount(save);
    }

    private void refresh() {
        // onSizeChanged fires only when the size changes, so the shape setters push the current
        // size again themselves. Before layout both values are 0.
        helper.onSizeChanged(getWidth(), getHeight());
        invalidate();
    }

    public void setRadius(int radius) {
        helper.setRadius(radius);
        refresh();
    }

    public void setTopLeftRadius(int radius) {
        // Corner indices run clockwise from the top left: 0 is top left, 1 top right, 2 bottom
        // right, 3 bottom left.
        helper.setCorner(0, radius);
        refresh();
    }

    public void setTopRightRadius(int radius) {
        helper.setCorner(1, radius);
        refresh();
    }

    public void setBottomRightRadius(int radius) {
        helper.setCorner(2, radius);
        refresh();
    }

    public void setBottomLeftRadius(int radius) {
        helper.setCorner(3, radius);
        refresh();
    }

    public void setRoundAsCircle(boolean circle) {
        helper.roundAsCircle = circle;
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
