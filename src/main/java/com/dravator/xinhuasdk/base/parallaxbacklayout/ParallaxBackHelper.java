package com.dravator.xinhuasdk.base.parallaxbacklayout;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives an activity its ParallaxBackLayout and keeps the stack of such activities, so that while
 * one is swiped away the one below it (getBackground) is drawn behind it.
 */
public class ParallaxBackHelper {
    private static final List<ParallaxBackHelper> STACK = new ArrayList<>();

    private final Activity mActivity;
    private final ParallaxBackLayout mBackLayout;

    public ParallaxBackHelper(Activity activity) {
        mActivity = activity;
        mBackLayout = new ParallaxBackLayout(activity);
        STACK.add(this);
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Wraps the content once it is set.
     */
    public void onPostCreate() {
        mBackLayout.attachToActivity(this);
    }

    public void onDestroy() {
        STACK.remove(this);
    }

    public View findViewById(int id) {
        return mBackLayout.findViewById(id);
    }

    public ParallaxBackLayout getBackLayout() {
        return mBackLayout;
    }

    /**
     * The helper of the activity below this one, or null.
     */
    public ParallaxBackHelper getBackground() {
        int index = STACK.indexOf(this);
        return index > 0 ? STACK.get(index - 1) : null;
    }

    /**
     * Swiping back needs an activity below to reveal.
     */
    public boolean isSlidingEnabled() {
        return getBackground() != null;
    }

    public void setBackEnable(boolean enable) {
        mBackLayout.setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        mBackLayout.closeWithSlide();
    }

    /**
     * Draws this activity's window (used as the background of the one above).
     */
    public void draw(Canvas canvas) {
        mActivity.getWindow().getDecorView().draw(canvas);
    }
}
