/*
 * Base for the effects computed on raw pixels. It copies the source into a pooled ARGB bitmap and
 * reads the pixels into a row-major int array. The subclass's filter then fills a second array of
 * the same size, which is written back into the pooled bitmap and returned. Helpers give the
 * pixel's luminance and clamp channels to a byte.
 */
package com.dravator.xinhuasdk.transformations.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.dravator.xinhuasdk.transformations.BitmapTransformationBase;

/**
 * An effect computed pixel by pixel from the source pixels.
 */
public abstract class PixelFilter extends BitmapTransformationBase {

    /**
     * Fills out (same size and layout as in) from in.
     */
    protected abstract void filter(int[] in, int[] out, int width, int height);

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap source) {
        Bitmap bitmap = obtain(pool, source);
        // Drawing with a null paint copies the source pixels unchanged into the mutable pooled
        // bitmap.
        new Canvas(bitmap).drawBitmap(source, 0, 0, null);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Both arrays use stride w, so the pixel at (x, y) is at index y*w + x.
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        filter(in, out, w, h);
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return bitmap;
    }

    protected static int luminance(int p) {
        // Weighted sum of the red, green and blue bytes, truncated to an int. Alpha is ignored.
        return (int) (0.299f * ((p >> 16) & 0xFF) + 0.587f * ((p >> 8) & 0xFF) + 0.114f * (p & 0xFF));
    }

    protected static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
