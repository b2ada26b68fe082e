package com.dravator.xinhuasdk.widget.rclayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Rounded-corner clipping and border of the rclayout views: four corner radii (pixels), an
 * optional circle, a border of a width and color.
 */
public class RCHelper {
    final float[] radii = new float[8];
    boolean roundAsCircle;
    int strokeWidth;
    int strokeColor = 0xFFFFFFFF;
    private final Path clipPath = new Path();
    private final RectF area = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    void setRadius(int radius) {
        for (int i = 0; i < radii.length; i++) radii[i] = radius;
    }

    void setCorner(int index, int radius) {
        radii[index * 2] = radius;
        radii[index * 2 + 1] = radius;
    }

    void onSizeChanged(int w, int h) {
        area.set(0, 0, w, h);
        clipPath.reset();
        if (roundAsCircle) {
            float r = Math.min(w, h) / 2f;
            clipPath.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(area, radii, Path.Direction.CW);
        }
    }

    void clip(Canvas canvas) {
        if (!clipPath.isEmpty()) canvas.clipPath(clipPath);
    }

    void drawStroke(Canvas canvas) {
        if (strokeWidth <= 0 || clipPath.isEmpty()) return;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        // Half the stroke falls outside the clip, so twice the width shows the full border.
        strokePaint.setStrokeWidth(strokeWidth * 2f);
        canvas.drawPath(clipPath, strokePaint);
    }
}
