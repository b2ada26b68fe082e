/*
 * Cuts the centered square whose side is the shorter image side, using Glide's centerCrop at scale
 * 1.
 */
package com.dravator.xinhuasdk.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops the middle square (side = the shorter side).
 */
public class CropSquareTransformation extends BitmapTransformationBase {

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap source) {
        // A 400x300 source gives size 300, so the kept region spans x 50..350.
        int size = Math.min(source.getWidth(), source.getHeight());
        // Glide may hand back the source unchanged when it already has the requested size. In that
        // case the base class returns the original resource.
        return TransformationUtils.centerCrop(pool, source, size, size);
    }

    @Override
    protected String key() {
        return "CropSquareTransformation";
    }
}
