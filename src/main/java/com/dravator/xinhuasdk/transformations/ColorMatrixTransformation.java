/*
 * Draws the source into a pooled bitmap through the 4x5 color matrix from matrix(). Each output
 * channel is the row's dot product with (R, G, B, A, 1), with results clamped to 0..255.
 * Subclasses supply the matrix and the key.
 */
package com.dravator.xinhuasdk.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * An effect made by drawing the bitmap through a color matrix.
 */
public abstract class ColorMatrixTransformation extends BitmapTransformationBase {

    /**
     * Called on every transform, so a subclass may build a new matrix each time.
     */
    protected abstract ColorMatrix matrix();

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap source) {
        Bitmap bitmap = obtain(pool, source);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix()));
        new Canvas(bitmap).drawBitmap(source, 0, 0, paint);
        return bitmap;
    }
}
