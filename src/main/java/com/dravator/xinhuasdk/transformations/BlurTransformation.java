/*
 * Copies the source into a pooled ARGB bitmap and reads its pixels into an array. It blurs them
 * with a separable box filter, row by row and then column by column, repeated twice. The result is
 * written back, and the pooled copy is returned while the source is left as it was.
 */
package com.dravator.xinhuasdk.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Blurs the image: a box blur of the given radius (pixels), run twice.
 */
public class BlurTransformation extends BitmapTransformationBase {
    /**
     * Radius is clamped to 1..25, so 40 becomes 25 and 0 or a negative value becomes 1.
     */
    private static final int MAX_RADIUS = 25;
    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = Math.max(1, Math.min(radius, MAX_RADIUS));
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap source) {
        // The pooled copy gives a mutable bitmap whose pixels can be read and rewritten without
        // touching the source.
        Bitmap bitmap = obtain(pool, source);
        new Canvas(bitmap).drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs rows from pixels into tmp, then columns from tmp back into pixels, so
        // the result always ends in pixels.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with up to r neighbors on each side along one row (horizontal) or one
     * column. The window is clipped at the edges, so n shrinks there. With r = 2, the pixel at i =
     * 0 averages 3 samples instead of 5.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha positive. A signed shift of an opaque pixel
                    // would give a negative sum.
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                // Integer division truncates each channel's average, and n is at least 1 because
                // the window always contains i itself.
                int value = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) out[line * w + i] = value;
                else out[i * w + line] = value;
            }
        }
    }

    @Override
    protected String key() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}
