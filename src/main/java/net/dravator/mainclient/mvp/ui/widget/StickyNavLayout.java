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

/**
 * Vertical layout of header, tabs and pager. It scrolls itself between 0 (header shown) and the
 * header height (header gone) before the nested child scrolls.
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {
    private static final String TAG = "StickyNavLayout";
    /**
     * Upward flings from a RecyclerView expand the header only while its first visible adapter
     * position is at most this value.
     */
    private int childPositionThreshold = 3;
    private View header;
    private boolean isTouching;
    private float lastTouchY;
    private int maxFlingVelocity;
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
        setOrientation(1);
        this.scroller = new OverScroller(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * f >= 0 animates to the header height. f < 0 animates back to 0 unless z is true, in which
     * case nothing starts. One animator is reused and any running animation is cancelled first.
     * Duration is capped at 600 ms.
     */
    private void animateScroll(float f, int i, boolean z) {
        int scrollY = getScrollY();
        int height = this.header.getHeight();
        ValueAnimator valueAnimator = this.scrollAnimator;
        if (valueAnimator == null) {
            this.scrollAnimator = new ValueAnimator();
            this.scrollAnimator.setInterpolator(this.interpolator);
            this.scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (valueAnimator.getAnimatedValue() instanceof Integer) {
                        StickyNavLayout.this.scrollTo(0, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                    }
                }
            });
        } else {
            valueAnimator.cancel();
        }
        this.scrollAnimator.setDuration((long) Math.min(i, 600));
        if (f >= 0.0f) {
            this.scrollAnimator.setIntValues(new int[]{scrollY, height});
            this.scrollAnimator.start();
        } else if (!z) {
            this.scrollAnimator.setIntValues(new int[]{scrollY, 0});
            this.scrollAnimator.start();
        }
    }

    /**
     * For f > 0 the distance is header height minus scrollY; otherwise it works out to scrollY.
     * Example: header 300, scrollY 100, f 2000 gives 200/2000*1000*3 = 300 ms. With f 0 and a
     * 1000px view: (1 + 200/1000) * 150 = 180 ms.
     */
    private int computeFlingDuration(float f) {
        int abs;
        View view = this.header;
        if (f > 0.0f) {
            abs = Math.abs(view.getHeight() - getScrollY());
        } else {
            abs = Math.abs(view.getHeight() - (view.getHeight() - getScrollY()));
        }
        float abs2 = Math.abs(f);
        return abs2 > 0.0f ? Math.round((((float) abs) / abs2) * 1000.0f) * 3 : (int) ((1.0f + (((float) abs) / ((float) getHeight()))) * 150.0f);
    }

    private void initVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.recycle();
            this.velocityTracker = null;
        }
    }

    /**
     * The OverScroller keeps the fling within 0..maxScroll; computeScroll then applies each step.
     */
    public void fling(int i) {
        this.scroller.fling(0, getScrollY(), 0, i, 0, 0, 0, this.maxScroll);
        invalidate();
    }

    @Override
    public void computeScroll() {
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

    /**
     * Child 0 is measured with an UNSPECIFIED height so the header gets its full height. The pager
     * is sized to this view's height minus the tabs, so that once the header scrolls away, tabs
     * and pager fill the view.
     */
    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        getChildAt(0).measure(i, View.MeasureSpec.makeMeasureSpec(0, 0));
        this.viewPager.getLayoutParams().height = getMeasuredHeight() - this.tabs.getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), this.header.getMeasuredHeight() + this.tabs.getMeasuredHeight() + this.viewPager.getMeasuredHeight());
    }

    @Override
    public boolean onNestedFling(View view, float f, float f2, boolean z) {
        // For upward flings from a RecyclerView the caller's consumed flag is replaced: true when
        // the list is scrolled past the threshold, which blocks the expand animation.
        if ((view instanceof RecyclerView) && f2 < 0.0f) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > this.childPositionThreshold) {
                z = true;
            } else {
                z = false;
            }
        }
        // When not consumed, the duration uses the velocity-free fallback formula.
        if (!z) {
            animateScroll(f2, computeFlingDuration(0.0f), z);
        } else {
            animateScroll(f2, computeFlingDuration(f2), z);
        }
        // Always reports the fling as handled.
        return true;
    }

    @Override
    public boolean onNestedPreFling(View view, float f, float f2) {
        return false;
    }

    @Override
    public void onNestedPreScroll(View view, int i, int i2, int[] iArr) {
        // Consume the scroll while the header is still collapsing or expanding
        if ((i2 > 0 && getScrollY() < this.maxScroll) || (i2 < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(view, -1))) {
            // The whole dy is reported as consumed even when scrollTo clamps. Example: scrollY
            // 290, max 300, dy 30 moves 10px but consumes 30.
            scrollBy(0, i2);
            iArr[1] = i2;
        }
    }

    @Override
    public void onNestedScroll(View view, int i, int i2, int i3, int i4) {
    }

    @Override
    public void onNestedScrollAccepted(View view, View view2, int i) {
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // The scroll range is refreshed from the header height on every size change.
        this.maxScroll = this.header.getMeasuredHeight();
    }

    @Override
    public boolean onStartNestedScroll(View view, View view2, int i) {
        return true;
    }

    @Override
    public void onStopNestedScroll(View view) {
    }

    /**
     * Clamps every scroll, including animator and scroller steps, to 0..maxScroll, and skips calls
     * that would not move.
     */
    @Override
    public void scrollTo(int i, int i2) {
        if (i2 < 0) {
            i2 = 0;
        }
        int i3 = this.maxScroll;
        if (i2 > i3) {
            i2 = i3;
        }
        if (i2 != getScrollY()) {
            super.scrollTo(i, i2);
        }
    }
}
