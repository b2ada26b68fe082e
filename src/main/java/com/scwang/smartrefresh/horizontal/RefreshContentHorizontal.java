/*
 * Scrolls the content along with a finishing horizontal refresh animation.
 * scrollContentWhenFinished returns this object as the animator's update listener only when the
 * content can still scroll in the needed direction. onAnimationUpdate then scrolls the content by
 * each frame's change.
 */
package com.scwang.smartrefresh.horizontal;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * 视图滚动动画
 */

public class RefreshContentHorizontal extends RefreshContentWrapper {

    RefreshContentHorizontal(@NonNull View view) {
        super(view);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int distance) {
        // A negative distance needs room to scroll right (direction 1) and a positive one needs
        // room to scroll left (-1); otherwise null means the content is not scrolled.
        if (mContentView != null && distance != 0) {
            if ((distance < 0 && mContentView.canScrollHorizontally(1)) ||
                    (distance > 0 && mContentView.canScrollHorizontally(-1))) {
                // Seeds mLastSpinner so the first frame's delta is taken from the start distance;
                // for example, distance -50 followed by value -30 scrolls by 20.
                mLastSpinner = distance;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int value = (int) animation.getAnimatedValue();
        try {
            if (mContentView instanceof AbsListView) {
                SmartUtil.scrollListBy((AbsListView) mContentView, value - mLastSpinner);
            } else {
                // Each frame scrolls only by the change since the previous animated value, which
                // mLastSpinner keeps.
                mContentView.scrollBy(value - mLastSpinner, 0);
            }
        } catch (Throwable ignored) {
        }
        // Updated even when the scroll throws, so later frames still apply relative deltas.
        mLastSpinner = value;
    }

}
