/*
 * Measures each pixel's distance from a center given as fractions of the width and height,
 * relative to half the diagonal. It blends the pixel toward the vignette color by a factor that
 * ramps from 0 at start to 1 at end. Alpha is kept.
 */
package com.dravator.xinhuasdk.transformations.gpu;

import android.graphics.PointF;

import java.util.Arrays;

/**
 * Darkens toward the edges: pixels farther from the center than start (fraction of the half
 * diagonal) blend into the color (r, g, b in 0..1), fully at end.
 */
public class VignetteFilterTransformation extends PixelFilter {
    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public VignetteFilterTransformation(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    protected void filter(int[] in, int[] out, int w, int h) {
        float cx = center.x * w;
        float cy = center.y * h;
        // For a 200x100 image, half the diagonal is sqrt(50000)/2, about 111.8.
        float max = (float) Math.sqrt(w * w + h * h) / 2f;
        // The 0..1 color components are scaled to 0..255 and truncated.
        int cr = (int) (color[0] * 255);
        int cg = (int) (color[1] * 255);
        int cb = (int) (color[2] * 255);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d = (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                // With start 0.3 and end 0.75, a pixel at d = 0.525 gets t = 0.5. When end is not
                // above start, the ramp becomes a hard switch at end.
                float t = end <= start ? (d >= end ? 1f : 0f) : Math.max(0f, Math.min(1f, (d - start) / (end - start)));
                int p = in[y * w + x];
                // Linear blend: t = 0 keeps the pixel, and t = 1 gives the vignette color.
                int r = (int) (((p >> 16) & 0xFF) * (1 - t) + cr * t);
                int g = (int) (((p >> 8) & 0xFF) * (1 - t) + cg * t);
                int b = (int) ((p & 0xFF) * (1 - t) + cb * t);
                out[y * w + x] = (p & 0xFF000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
    }

    @Override
    protected String key() {
        return "VignetteFilterTransformation(center=" + center.toString() + ",color=" + Arrays.toString(color)
                + ",start=" + start + ",end=" + end + ")";
    }
}
