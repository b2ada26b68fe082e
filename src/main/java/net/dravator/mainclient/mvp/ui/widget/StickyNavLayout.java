/*
 * Lets a header collapse above tab and pager views by scrolling this vertical layout's own content
 * while acting as a nested scrolling parent. The scroll range runs from 0 to maxScroll, the
 * header's measured height, and scrollTo clamps every request to that range. Pre-scroll events are
 * consumed while the header is still moving. On a nested fling, onNestedFling picks an end state
 * and animateScroll runs a ValueAnimator to fully collapsed or back to 0. fling and computeScroll
 * give a second, OverScroller-driven way to move, and onMeasure and onSizeChanged read header,
 * tabs and viewPager, so these must be set before layout.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {
    private static final String TAG = "StickyNavLayout";
    /**
     * A fling with negative velocityY from a RecyclerView whose first attached child sits at
     * adapter position 4 or more counts as consumed, so the header is left where it is; at
     * positions 0 to 3 the header animates back to 0.
     */
    private int childPositionThreshold = 3;
    private View header;
    private boolean isTouching;
    private float lastTouchY;
    private int maxFlingVelocity;
    /**
     * Largest allowed scrollY, reset to the header's measured height on every size change; it is 0
     * before that, which pins scrolling at 0.
     */
    private int maxScroll;
    private int minFlingVelocity;
    private OverScroller scroller;
    private ValueAnimator scrollAnimator;
    private View tabs;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    private ViewPager viewPager;
    private Interpolator interpolator;

    public StickyNavLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        this.scroller = new OverScroller(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * velocityY >= 0 animates to the header height. velocityY < 0 animates back to 0 unless
     * consumed is true, in which case nothing starts. One animator is reused and any running
     * animation is cancelled first. Duration is capped at 600 ms.
     */
    private void animateScroll(float velocityY, int duration, boolean consumed) {
        int scrollY = getScrollY();
        int height = this.header.getHeight();
        ValueAnimator valueAnimator = this.scrollAnimator;
        if (valueAnimator == null) {
            this.scrollAnimator = new ValueAnimator();
            this.scrollAnimator.setInterpolator(this.interpolator);
            this.scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Values are applied through scrollTo, so animated positions are clamped to
                    // 0..maxScroll as well.
                    if (valueAnimator.getAnimatedValue() instanceof Integer) {
                        StickyNavLayout.this.scrollTo(0, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                    }
                }
            });
        } else {
            valueAnimator.cancel();
        }
        this.scrollAnimator.setDuration((long) Math.min(duration, 600));
        if (velocityY >= 0.0f) {
            this.scrollAnimator.setIntValues(new int[]{scrollY, height});
            this.scrollAnimator.start();
        } else if (!consumed) {
            this.scrollAnimator.setIntValues(new int[]{scrollY, 0});
            this.scrollAnimator.start();
        }
    }

    /**
     * For velocityY > 0 the distance is header height minus scrollY; otherwise it works out to
     * scrollY. Example: header 300, scrollY 100, velocityY 2000 gives 200/2000*1000*3 = 300 ms.
     * With velocityY 0 and a 1000px view: (1 + 200/1000) * 150 = 180 ms.
     */
    private int computeFlingDuration(float velocityY) {
        int distance;
        View headerView = this.header;
        if (velocityY > 0.0f) {
            distance = Math.abs(headerView.getHeight() - getScrollY());
        } else {
            distance = Math.abs(headerView.getHeight() - (headerView.getHeight() - getScrollY()));
        }
        float absVelocity = Math.abs(velocityY);
        return absVelocity > 0.0f ? Math.round((((float) distance) / absVelocity) * 1000.0f) * 3 : (int) ((1.0f + (((float) distance) / ((float) getHeight()))) * 150.0f);
    }

    private void initVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.recycle();
            this.velocityTracker = null;
        }
    }

    /**
     * Starts an OverScroller fling from the current scrollY, bounded to 0..maxScroll. The
     * invalidate call leads to computeScroll, which keeps stepping until the scroller stops.
     */
    public void fling(int velocityY) {
        this.scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, this.maxScroll);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's current Y and invalidates again for as long as
        // computeScrollOffset reports motion.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(0, this.scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    protected void onFinishInflate() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first child is measured with an unspecified height, so it takes its full natural
        // height whatever space the parent offers.
        getChildAt(0).measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The pager's height is set to this layout's height minus the tabs, so with the header
        // scrolled away the tabs and pager fill the visible area. Example: 1800 tall with
        // 120-pixel tabs gives 1680.
        this.viewPager.getLayoutParams().height = getMeasuredHeight() - this.tabs.getMeasuredHeight();
        // The total, header plus tabs plus pager, is taller than the visible area, and that extra
        // height is the header scroll range. Example: 300 + 120 + 1680 = 2100, leaving 300 to
        // scroll.
        setMeasuredDimension(getMeasuredWidth(), this.header.getMeasuredHeight() + this.tabs.getMeasuredHeight() + this.viewPager.getMeasuredHeight());
    }

    @Override
    public boolean onNestedFling(View view, float velocityX, float velocityY, boolean consumed) {
        // For a RecyclerView fling with negative velocityY, the incoming consumed flag is replaced
        // by the position test against childPositionThreshold.
        if ((view instanceof RecyclerView) && velocityY < 0.0f) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > this.childPositionThreshold) {
                consumed = true;
            } else {
                consumed = false;
            }
        }
        // When not consumed, the duration comes from the zero-velocity, distance-based formula;
        // when consumed, it comes from the velocity. The method reports the fling as handled in
        // both cases.
        if (!consumed) {
            animateScroll(velocityY, computeFlingDuration(0.0f), consumed);
        } else {
            animateScroll(velocityY, computeFlingDuration(velocityY), consumed);
        }
        return true;
    }

    @Override
    public boolean onNestedPreFling(View view, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedPreScroll(View view, int dx, int dy, int[] consumed) {
        // Consume the scroll while the header is still collapsing or expanding
        if ((dy > 0 && getScrollY() < this.maxScroll) || (dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(view, -1))) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the scroll range equal to the header height each time this view's size changes.
        this.maxScroll = this.header.getMeasuredHeight();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return true;
    }

    @Override
    public void onStopNestedScroll(View view) {
    }

    @Override
    public void scrollTo(int x, int y) {
        // Example: with maxScroll 300, y 350 becomes 300 and y -20 becomes 0; when the result
        // equals the current scrollY the super call is skipped.
        if (y < 0) {
            y = 0;
        }
        if (y > this.maxScroll) {
            y = this.maxScroll;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }
}
