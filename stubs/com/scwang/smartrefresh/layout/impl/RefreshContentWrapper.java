// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served by any registry):
// wraps the content view; when loading finishes it can scroll the content along with the closing
// footer so the new items come into view.
package com.scwang.smartrefresh.layout.impl;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

public class RefreshContentWrapper implements ValueAnimator.AnimatorUpdateListener {
    protected View mContentView;
    /** Spinner value seen at the previous animation frame. */
    protected int mLastSpinner;

    public RefreshContentWrapper(@NonNull View view) {
        this.mContentView = view;
    }

    /** A listener that scrolls the content while the spinner closes, or null when it can't scroll. */
    public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner) {
        if (mContentView != null && spinner != 0
                && (spinner < 0 && mContentView.canScrollVertically(1) || spinner > 0 && mContentView.canScrollVertically(-1))) {
            mLastSpinner = spinner;
            return this;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        mContentView.scrollBy(0, value - mLastSpinner);
        mLastSpinner = value;
    }
}
