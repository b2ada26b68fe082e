/*
 * Paints the source through a bitmap shader into a cleared pooled bitmap. The shape painted is a
 * rectangle inset by margin whose selected corners are rounded by radius. Pixels outside that
 * shape stay transparent. The corner type decides which of the four corners get the radius.
 */
package com.dravator.xinhuasdk.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Rounds the chosen corners of the image (radius and margin in pixels).
 */
public class RoundedCornersTransformation extends BitmapTransformationBase {

    public enum CornerType {
        ALL,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * Corner radius in pixels, used for both the x and y radius of each rounded corner.
     */
    private final int radius;
    /**
     * Inset in pixels from every edge of the source.
     */
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        // A null corner type falls back to ALL, which the key relies on to call name().
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap source) {
        Bitmap bitmap = obtain(pool, source);
        // The pooled bitmap may hold old pixels, so it is cleared to transparent before the shape
        // is drawn.
        bitmap.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP tiling maps each pixel of the path to the source pixel at the same coordinates.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A 200x100 source with margin 10 gives the rect (10, 10, 190, 90).
        RectF rect = new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin);
        float r = radius;
        // A corner is rounded for ALL, for its own type or for either side it touches. TOP rounds
        // tl and tr, and LEFT rounds tl and bl.
        boolean tl = is(CornerType.TOP_LEFT, CornerType.TOP, CornerType.LEFT);
        boolean tr = is(CornerType.TOP_RIGHT, CornerType.TOP, CornerType.RIGHT);
        boolean br = is(CornerType.BOTTOM_RIGHT, CornerType.BOTTOM, CornerType.RIGHT);
        boolean bl = is(CornerType.BOTTOM_LEFT, CornerType.BOTTOM, CornerType.LEFT);
        // Path.addRoundRect takes x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left. An unselected corner stays square with radius 0.
        float[] radii = {tl ? r : 0, tl ? r : 0, tr ? r : 0, tr ? r : 0, br ? r : 0, br ? r : 0, bl ? r : 0, bl ? r : 0};
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    private boolean is(CornerType corner, CornerType side1, CornerType side2) {
        return cornerType == CornerType.ALL || cornerType == corner || cornerType == side1 || cornerType == side2;
    }

    @Override
    protected String key() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
