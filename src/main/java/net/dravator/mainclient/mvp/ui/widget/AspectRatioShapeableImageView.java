/*
 * Sizes a ShapeableImageView so that its height equals its measured width divided by aspectRatio,
 * with the ratio set in code.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * 按宽高比设置高度的 ShapeableImageView，高度 = 测量宽度 / aspectRatio
 */

public class AspectRatioShapeableImageView extends ShapeableImageView {

    /**
     * Ratio of width to height; the default of 1.0 makes the view square.
     */
    private float aspectRatio = 1.0f;

    public AspectRatioShapeableImageView(Context context) {
        super(context);
    }

    /**
     * The normal measure runs first and only the height is then replaced, so the width stays as
     * the superclass measured it. The cast truncates: 1000 / 1.5 gives 666.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, (int) (width / aspectRatio));
    }

    /**
     * requestLayout makes the new ratio take effect on the next layout pass.
     */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public AspectRatioShapeableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioShapeableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
