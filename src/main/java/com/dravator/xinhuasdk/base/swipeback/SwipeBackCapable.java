package com.dravator.xinhuasdk.base.swipeback;

/**
 * An activity that can be closed by swiping it away from the left edge.
 */
public interface SwipeBackCapable {

    SwipeBackLayout getBackLayout();

    void setBackEnable(boolean enable);

    /**
     * Called when the swipe completes; closes the activity.
     */
    void scrollToFinishActivity();
}
