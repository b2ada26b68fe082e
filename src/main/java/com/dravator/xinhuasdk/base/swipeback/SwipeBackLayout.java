/*
 * Wraps an activity's content in a FrameLayout whose touch events feed a ViewDragHelper that
 * tracks the left edge. attachToActivity must run first: until it sets content, both touch
 * handlers return false and no drag can start. DragCallback decides on release whether finishing
 * is set and where the view settles. computeScroll then drives the settle animation frame by frame
 * and, once it stops with finishing set, closes the activity.
 */
package com.dravator.xinhuasdk.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds an activity's content and lets it be dragged right from the left edge; released past a
 * third of the width it slides out and the activity's scrollToFinishActivity runs, otherwise it
 * settles back.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * With a width of 900 pixels the threshold is 300, so a release at left 301 finishes and one
     * at left 300 settles back.
     */
    private static final float FINISH_FRACTION = 1f / 3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    /**
     * Checked on every intercept and touch event, so turning it off mid-drag makes the remaining
     * events fall through.
     */
    private boolean enableGesture = true;
    /**
     * Set by onViewReleased and cleared in computeScroll just before closing, so each finishing
     * swipe closes the activity once.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // tryCaptureView also requires the left edge, so only drags that start there move the
        // content.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public boolean isEnableGesture() {
        return enableGesture;
    }

    /**
     * Moves the activity's content view into this layout, which takes its place in the decor.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // With no decor child, content stays null and gestures stay off, though the activity is
        // still stored.
        if (decor.getChildCount() == 0) return;
        View decorChild = decor.getChildAt(0);
        // The child must leave the decor first, because a view that already has a parent cannot be
        // added to another.
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || content == null) return false;
        // Any RuntimeException from the drag helper counts as not intercepting, so the event
        // reaches the children.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || content == null) return false;
        dragHelper.processTouchEvent(event);
        // Returning true keeps this layout receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling stays true while the settle animation moves; each frame posts another
        // invalidate, which leads back here.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (finishing && activity != null && !activity.isFinishing()) {
            finishing = false;
            if (activity instanceof SwipeBackCapable) {
                ((SwipeBackCapable) activity).scrollToFinishActivity();
            } else {
                activity.finish();
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Captures only the content view, and only for a pointer that went down on the left
            // edge.
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A nonzero range lets ViewDragHelper capture horizontal drags and size its settle
            // animation.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the left position within 0 to the width: with a width of 900, -20 becomes 0
            // and 950 becomes 900.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean finish = releasedChild.getLeft() > getWidth() * FINISH_FRACTION;
            finishing = finish;
            // Settles fully off to the right when finishing, else back to 0.
            dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
