package com.scwang.smartrefresh.horizontal;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.impl.a_2;

/**
 * 视图滚动动画
 */

public class b_2 extends a_2 {

    b_2(@NonNull View view) {
        super(view);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener d(int distance) {
        // Returns itself only when the view can still scroll against the distance's sign: negative
        // needs room to the right, positive room to the left. Zero gives null.
        if (M != null && distance != 0) {
            if ((distance < 0 && M.canScrollHorizontally(1)) ||
                    (distance > 0 && M.canScrollHorizontally(-1))) {
                P = distance;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int value = (int) animation.getAnimatedValue();
        try {
            if (M instanceof AbsListView) {
                com.scwang.smartrefresh.layout.util.b_2.k((AbsListView) M, value - P);
            } else {
                // Each frame scrolls only by the change since the previous animated value, which P
                // keeps.
                M.scrollBy(value - P, 0);
            }
        } catch (Throwable ignored) {
        }
        P = value;
    }

}
