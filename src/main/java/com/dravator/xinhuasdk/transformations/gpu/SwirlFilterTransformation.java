/*
 * Rebuilds each pixel inside the radius from a rotated source position. The rotation angle is
 * largest at the center and falls to zero at the radius. Pixels outside the radius are copied
 * unchanged.
 */
package com.dravator.xinhuasdk.transformations.gpu;

import android.graphics.PointF;

/**
 * Twists the image around a center: radius as a fraction of the width, angle in radians at the
 * center, fading to none at the radius.
 */
public class SwirlFilterTransformation extends PixelFilter {
    private final float radius;
    private final float angle;
    private final PointF center;

    public SwirlFilterTransformation(float radius, float angle, PointF center) {
        this.radius = radius;
        this.angle = angle;
        this.center = center;
    }

    @Override
    protected void filter(int[] in, int[] out, int w, int h) {
        // The center is given as fractions of the width and height, and the radius as a fraction
        // of the width only.
        float cx = center.x * w;
        float cy = center.y * h;
        float r = radius * w;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = x - cx;
                float dy = y - cy;
                float dist = (float) Math.sqrt(dx * dx + dy * dy);
                int sx = x;
                int sy = y;
                // The r > 0 test keeps the division in percent from dividing by zero.
                if (dist < r && r > 0) {
                    // percent is 1 at the center and falls to 0 at the radius.
                    float percent = (r - dist) / r;
                    // Example: with angle 0.5 at half the radius, theta = 0.25 * 0.5 * 8 = 1
                    // radian.
                    double theta = percent * percent * angle * 8.0;
                    double sin = Math.sin(theta);
                    double cos = Math.cos(theta);
                    // Rotates the pixel's offset from the center by theta to find the source pixel
                    // to sample.
                    sx = (int) Math.round(cx + dx * cos - dy * sin);
                    sy = (int) Math.round(cy + dx * sin + dy * cos);
                    // Clamping keeps rotated positions that fall outside the image on its edge
                    // pixels.
                    sx = Math.max(0, Math.min(w - 1, sx));
                    sy = Math.max(0, Math.min(h - 1, sy));
                }
                out[y * w + x] = in[sy * w + sx];
            }
        }
    }

    @Override
    protected String key() {
        return "SwirlFilterTransformation(radius=" + radius + ",angle=" + angle + ",center=" + center.toString() + ")";
    }
}
