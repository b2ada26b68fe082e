/*
 * Draws the source into a pooled bitmap through a SRC_ATOP color filter. The tint color replaces
 * each pixel's color while the source's alpha is kept. An opaque red over a pixel of alpha 128
 * gives red at alpha 128.
 */
package com.dravator.xinhuasdk.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Tints the image with a color (over the opaque pixels).
 */
public class ColorFilterTransformation extends BitmapTransformationBase {
    private final int color;

    public ColorFilterTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap source) {
        Bitmap bitmap = obtain(pool, source);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        new Canvas(bitmap).drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    @Override
    protected String key() {
        // The color is part of the key, so each tint gets its own cache entries.
        return "ColorFilterTransformation(color=" + color + ")";
    }
}
