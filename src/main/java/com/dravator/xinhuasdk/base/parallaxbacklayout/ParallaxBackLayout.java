/*
 * FrameLayout that wraps an activity's content so that dragging from the left edge slides it away
 * and closes the activity. attachToActivity moves the window decor's first child into this layout
 * and puts the layout into the decor in its place. A ViewDragHelper with DragCallback moves the
 * content horizontally, records its offset for onLayout, and updates swipeProgress. Drawing then
 * adds a half-speed background from the helper, an edge shadow and a scrim that fades as progress
 * grows. When progress reaches 1 the activity finishes, and releasing early settles the content
 * either fully open or back to 0.
 */
package com.dravator.xinhuasdk.base.parallaxbacklayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.dravator.xinhuasdk.R;

public class ParallaxBackLayout extends FrameLayout {
    private static final int MAX_ALPHA = 255;
    private static final int EDGE_NONE = 0;
    private static final int EDGE_LEFT = 1 << 0;
    /**
     * Translucent black. The alpha byte 0x99 is 153 out of 255 and is scaled by scrimAlpha when
     * drawn.
     */
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;
    /**
     * Fraction of the width that a drag released at zero velocity must pass for the content to
     * settle closed.
     */
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;

    private float scrollThreshold = DEFAULT_SCROLL_THRESHOLD;
    private ViewDragHelper dragHelper;
    private View contentView;
    private Drawable shadowDrawable;
    private float scrimAlpha;
    private float swipeProgress;
    private int scrimColor = DEFAULT_SCRIM_COLOR;
    private int edgeFlags;
    private ParallaxBackHelper backHelper;
    private boolean layingOut;
    private int contentTop;
    private int contentLeft;
    private boolean enableGesture = true;
    private SlideFinishListener callGestureSideslipClose;

    public ParallaxBackLayout(Context context) {
        this(context, null);
    }

    public ParallaxBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxBackLayout(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is accepted but not passed to the superclass.
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
    }

    private void drawScrim(Canvas canvas, View child) {
        // Scales only the alpha byte and keeps the colour bits. With 0x99000000 and scrimAlpha
        // 0.5, 153 * 0.5 gives 76, so the colour is 0x4C000000.
        int baseAlpha = (scrimColor & 0xff000000) >>> 24;
        int alpha = (int) (baseAlpha * scrimAlpha);
        int color = alpha << 24 | (scrimColor & 0xffffff);
        // Clips to the strip left of the content, so the scrim darkens only the area the swipe has
        // uncovered.
        if ((edgeFlags & EDGE_LEFT) != 0) {
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
        }
        canvas.drawColor(color);
    }

    private void drawShadow(Canvas canvas, View child) {
        // The shadow is a strip as wide as the drawable's intrinsic width, placed just left of the
        // content. It fades with the same scrimAlpha as the scrim.
        shadowDrawable.setBounds(
                child.getLeft() - shadowDrawable.getIntrinsicWidth(),
                child.getTop(),
                child.getLeft(),
                child.getBottom());
        shadowDrawable.setAlpha((int) (MAX_ALPHA * scrimAlpha));
        shadowDrawable.draw(canvas);
    }

    private void drawBackground(Canvas canvas, View child) {
        if (child.getLeft() == 0) {
            return;
        }
        // The background moves at half the content's speed. With width 1000 and content left at
        // 400, showWidth is 700 and the translation is -300. The clip therefore ends at screen x
        // 400, the content edge. At left 1000 the translation reaches 0.
        int showWidth = (child.getLeft() + getWidth()) / 2;
        int translateWidth = (child.getLeft() - getWidth()) / 2;
        final int save = canvas.save();
        canvas.translate(translateWidth, 0);
        canvas.clipRect(0, 0, showWidth, child.getBottom());
        ParallaxBackHelper parallaxBackHelper = backHelper.getBackground();
        if (parallaxBackHelper != null) {
            parallaxBackHelper.draw(canvas);
        }
        canvas.restoreToCount(save);
    }

    private void setContentView(View view) {
        this.contentView = view;
    }

    @Override
    public void computeScroll() {
        // scrimAlpha is recomputed from progress on each scroll pass, so progress 0.25 gives 0.75.
        // continueSettling advances a settle animation, and invalidating again keeps frames coming
        // until it ends.
        scrimAlpha = 1f - swipeProgress;
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean isContent = (child == contentView);
        // The parallax background is drawn only while gestures are on and the helper reports
        // sliding enabled. drawBackground itself returns early while the content sits at left 0.
        if (enableGesture && backHelper.isSlidingEnabled()) {
            drawBackground(canvas, child);
        }
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // Shadow and scrim are drawn only over the content view, and only while the drag helper is
        // not idle, whether dragging or settling.
        if (scrimAlpha > 0.0f && isContent && dragHelper.getViewDragState() != 0) {
            drawShadow(canvas, child);
            drawScrim(canvas, child);
        }
        return ret;
    }

    public SlideFinishListener getCallGestureSideslipClose() {
        return callGestureSideslipClose;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Must receive a helper whose activity already has its decor. The decor's first child is
     * removed before it is added here, because a view can have only one parent. That child becomes
     * contentView.
     */
    public void attachToActivity(ParallaxBackHelper backHelper) {
        this.backHelper = backHelper;
        ViewGroup decor = (ViewGroup) backHelper.getActivity().getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        setContentView(decorChild);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture) {
            return false;
        }
        boolean handled = false;
        // An ArrayIndexOutOfBoundsException from the drag helper is treated as not intercepting.
        try {
            handled = dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // layingOut blocks requestLayout calls while layout runs. Only contentView is laid out,
        // placed at the offset the last drag recorded.
        layingOut = true;
        if (contentView != null) {
            contentView.layout(contentLeft, contentTop,
                    contentLeft + contentView.getMeasuredWidth(), contentTop + contentView.getMeasuredHeight());
        }
        layingOut = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        // Exceptions from the drag helper are dropped. Every event is reported as consumed while
        // gestures are enabled.
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
        }
        return true;
    }

    public void closeWithSlide() {
        // With gestures off the activity simply finishes. Otherwise the content is slid to its
        // full width, and onViewPositionChanged then sees progress 1 and finishes the activity.
        if (!enableGesture) {
            backHelper.getActivity().finish();
            return;
        }
        int finalLeft = contentView.getWidth();
        edgeFlags = EDGE_LEFT;
        dragHelper.smoothSlideViewTo(contentView, finalLeft, 0);
        invalidate();
    }

    @Override
    public void requestLayout() {
        // Suppressed during this layout's own onLayout, so moving the content there does not
        // schedule another layout pass.
        if (!layingOut) {
            super.requestLayout();
        }
    }

    public void setCallGestureSideslipClose(SlideFinishListener callGestureSideslipClose) {
        this.callGestureSideslipClose = callGestureSideslipClose;
    }

    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    public void setScrimColor(int color) {
        this.scrimColor = color;
        invalidate();
    }

    public void setScrollThresHold(float threshold) {
        // Both ends are excluded, so 0 and 1.0 are rejected.
        if (threshold >= 1.0f || threshold <= 0) {
            throw new IllegalArgumentException("Threshold value should be between 0 and 1.0");
        }
        this.scrollThreshold = threshold;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private boolean thresholdCrossed;

        @Override
        public boolean tryCaptureView(View child, int i) {
            // Capture starts only when the pointer touched the left edge. That edge becomes the
            // active edge flag, and thresholdCrossed is set.
            boolean too = dragHelper.isEdgeTouched(EDGE_LEFT, i);
            if (too) {
                edgeFlags = EDGE_LEFT;
                thresholdCrossed = true;
            }
            // capture only when the vertical touch slop has not been exceeded
            return too & !dragHelper.checkTouchSlop(2, i);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int ret = 0;
            if ((edgeFlags & EDGE_LEFT) != 0) {
                // Keeps the content between 0 and its own width. With width 1080, a left of -20
                // becomes 0 and 1200 becomes 1080. Without the left edge flag the content stays at
                // 0.
                ret = Math.min(child.getWidth(), Math.max(left, 0));
            }
            return ret;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Any non-zero range lets the drag helper treat the content as horizontally draggable.
            // The vertical range of 0 rules out vertical drags.
            return 1;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            if ((edgeFlags & EDGE_LEFT) != 0) {
                // Progress is the fraction of width moved, so left 540 on a width of 1080 gives
                // 0.5.
                swipeProgress = Math.abs((float) left / contentView.getWidth());
            }
            // Stored so that onLayout keeps the content where the drag left it if a layout pass
            // happens mid-swipe.
            contentLeft = left;
            contentTop = top;
            invalidate();
            if (swipeProgress < scrollThreshold && !thresholdCrossed) {
                thresholdCrossed = true;
            }
            // Runs once the content is fully off to the right. The isFinishing check means the
            // listener and finish run only once. The listener is notified before finish, and the
            // exit uses a fade-out animation.
            if (swipeProgress >= 1.0f) {
                if (!backHelper.getActivity().isFinishing()) {
                    if (callGestureSideslipClose != null) {
                        callGestureSideslipClose.onSlideFinish();
                    }
                    backHelper.getActivity().finish();
                    backHelper.getActivity().overridePendingTransition(0, R.anim.mate10_fade_out);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = 0;
            int width = releasedChild.getWidth();
            // Settles closed when moving right, or when at rest past the threshold. Otherwise the
            // content returns to 0. With width 1000 and threshold 0.3, a rest release at left 400
            // gives progress 0.4 and settles at 1000. At exactly 0.3 it returns, and any leftward
            // velocity returns too.
            if ((edgeFlags & EDGE_LEFT) != 0 && (xvel > 0 || (xvel == 0 && swipeProgress > scrollThreshold))) {
                left = width;
            }
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }

    /**
     * Notified just before the activity finishes after a full swipe.
     */
    public interface SlideFinishListener {
        void onSlideFinish();
    }
}
