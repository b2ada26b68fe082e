package com.dravator.xinhuasdk.base.swipeback;

import android.app.Activity;
import android.view.View;

/**
 * Gives an activity its SwipeBackLayout: made when the activity is created, put around the
 * content in onPostCreate (once the content view is set).
 */
public class SwipeBackHelper {
    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        mActivity = activity;
    }

    public void init() {
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    /**
     * Looks the id up in the swipe layout (views of the content live inside it).
     */
    public View findViewById(int id) {
        return mSwipeBackLayout == null ? null : mSwipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
