/*
 * Adds a peek mode to the carousel. setScale turns off child clipping, keeps one neighbouring page
 * laid out and spaces pages 8 dp apart. It also pads the pager's inner RecyclerView on both sides,
 * and that padding is recomputed whenever the view's width changes.
 */
package com.dravator.carousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;

/**
 * CarouselView2 whose pages take only part of the width, so neighbouring pages peek in at the
 * sides (setScale: width fraction of the centre page).
 */
public class CarouselView<T> extends CarouselView2<T> {

    /**
     * 1 means full-width pages and no padding.
     */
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
        // Values outside (0, 1] are ignored and change nothing.
        if (scale <= 0f || scale > 1f) {
            return;
        }
        this.scale = scale;
        setClipChildren(false);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageTransformer(new MarginPageTransformer(dp(8)));
        if (getWidth() > 0) {
            applySidePadding(getWidth());
        }
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applySidePadding(w);
    }

    private void applySidePadding(int w) {
        // ViewPager2 holds its pages in a RecyclerView as its first child; without one, or at
        // scale 1, nothing is padded.
        if (scale >= 1f || !(viewPager.getChildAt(0) instanceof RecyclerView)) {
            return;
        }
        // Each side gets half of the width the centre page gives up: width 1000 and scale 0.8 give
        // 100 px per side, leaving an 800 px page.
        int side = (int) (w * (1f - scale) / 2f);
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        // Lets the neighbouring pages draw inside the padding, which is what makes them peek in.
        pages.setClipToPadding(false);
        pages.setPadding(side, 0, side, 0);
    }
}
