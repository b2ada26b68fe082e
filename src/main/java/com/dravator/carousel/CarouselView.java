package com.dravator.carousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * CarouselView2 whose pages take only part of the width, so neighbouring pages peek in at the
 * sides (setScale: width fraction of the centre page).
 */
public class CarouselView<T> extends CarouselView2<T> {

    private float scale = 1f;

    public CarouselView(@NonNull Context context) {
        super(context);
    }

    public CarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            return;
        }
        this.scale = scale;
        viewPager.setClipToPadding(false);
        setClipChildren(false);
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = (int) (w * (1f - scale) / 2f);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin(dp(8));
    }
}
