package com.dravator.xinhuasdk.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.Transformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Base of the image effects: a Glide bitmap transformation that draws a new bitmap from the
 * loaded one. Two transformations are equal (share cache entries) when their keys are equal.
 */
public abstract class BitmapTransformationBase implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                            int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap source = resource.get();
        Bitmap transformed = transform(context.getApplicationContext(), pool, source);
        return transformed == source ? resource : BitmapResource.obtain(transformed, pool);
    }

    protected abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap source);

    /**
     * Identifies the effect and its settings.
     */
    protected abstract String key();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapTransformationBase && ((BitmapTransformationBase) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    /**
     * An ARGB bitmap of the source's size from the pool.
     */
    protected static Bitmap obtain(BitmapPool pool, Bitmap source) {
        return pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
