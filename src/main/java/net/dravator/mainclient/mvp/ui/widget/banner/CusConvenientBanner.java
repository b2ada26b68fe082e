/*
 * Extends ConvenientBanner with setters that tune its inner CBLoopViewPager and its page-indicator
 * container: fade or scale page transformers, spacing between pages, side margins and indicator
 * placement. Every dp value goes through dpToPx. The constructors cache the indicator view and the
 * pager in initViews, and the setters then change those cached views directly. When
 * setInterceptTouch(true) is set, onTouchEvent decides on each move whether the parent may
 * intercept the gesture, then passes the event to the pager itself.
 */
package net.dravator.mainclient.mvp.ui.widget.banner;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.FloatRange;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.cardlaunch.FadePageTransformer;
import net.dravator.mainclient.mvp.ui.widget.cardlaunch.ScalePageTransformer;

public class CusConvenientBanner<T> extends ConvenientBanner<T> {
    /**
     * Passed to setOffscreenPageLimit in setPageMarginToParent, so up to five pages on each side
     * of the current one stay built.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 5;
    private ViewGroup pageTurningPoint;
    private ViewPager viewPager;


    public CusConvenientBanner(Context context) {
        super(context);
        initViews();
    }

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private int getScreenWidth() {
        return (getContext() == null) ? Resources.getSystem().getDisplayMetrics().widthPixels : getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28. With no context it uses the system display metrics instead.
     */
    private int dpToPx(float dpValue) {
        float scale = (getContext() == null) ? Resources.getSystem().getDisplayMetrics().density : getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Both constructors call this after super, so the setters below can use the cached indicator
     * view and pager.
     */
    private void initViews() {
        pageTurningPoint = findViewById(R.id.loPageTurningPoint);
        viewPager = getViewPager();
    }

    /**
     * Off by default, so touches go to the superclass handler. Only setInterceptTouch turns on the
     * routing below.
     */
    private boolean interceptTouch = false;
    /**
     * Coordinates of the last ACTION_DOWN; each move is measured against them.
     */
    int downX = 0;
    int downY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) ev.getX();
                    int moveY = (int) ev.getY();
                    //纵向滑动为主时交给父布局处理
                    if (Math.abs(moveX - downX) < Math.abs(moveY - downY)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // A negative dx means the finger moves left, toward the next page. On the
                        // last page, or with no adapter, the parent may take the gesture; on any
                        // earlier page the banner keeps it. Example: down at x=100, move to x=60
                        // on item 2 of 5 gives 2 < 4, so the parent is disallowed.
                        if ((moveX - downX) < 0) {
                            //从右向左滑动
                            if (viewPager.getAdapter() == null) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                if (getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                } else if (getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                                    getParent().requestDisallowInterceptTouchEvent(true);
                                }

                            }
                        } else {
                            //从左向右滑动
                            if (getCurrentItem() == 0) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (getCurrentItem() > 0) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    break;
            }
            // In this mode every event, DOWN included, goes to the pager and its result is
            // returned, so the superclass handler is skipped.
            return viewPager.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    public void setPageAlpha(@FloatRange(from = 0.0f, to = 1.0f) float alpha) {
        getViewPager().setPageTransformer(true, new FadePageTransformer(alpha));
    }

    /**
     * A value of exactly 1 selects the fade transformer with 1. Any other value gets the scale
     * transformer.
     */
    public void setPageHeightScale(@FloatRange(from = 0.0f, fromInclusive = false, to = 1.0f, toInclusive = true) float maxScale) {
        CBLoopViewPager viewPager = getViewPager();
        if (1 == maxScale)
            viewPager.setPageTransformer(true, new FadePageTransformer(maxScale));
        else
            viewPager.setPageTransformer(true, new ScalePageTransformer(maxScale));
    }

    public void setPageMarginToOther(int dpValue) {
        CBLoopViewPager viewPager = getViewPager();
        viewPager.setPageMargin(dpToPx(dpValue));
    }

    public void setPageMarginToParent(int dpValue) {
        CBLoopViewPager viewPager = getViewPager();
        // The cast needs the pager's layout params to be RelativeLayout ones. The same dp margin
        // is applied to both sides.
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) viewPager
                .getLayoutParams());
        lp.leftMargin = dpToPx(dpValue);
        lp.rightMargin = dpToPx(dpValue);
        viewPager.setLayoutParams(lp);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
    }

    public void setPointAlignment(PageIndicatorAlign alignment, float marginBottom) {
        setPointAlignmentWithMargins(alignment, marginBottom, 0);
    }

    public void setPointAlignmentWithMargins(PageIndicatorAlign alignment, float marginBottom, float margin) {
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) pageTurningPoint
                .getLayoutParams());
        // Only the chosen verb is added, with -1 (RelativeLayout.TRUE), so rules added by an
        // earlier call stay in place. The side margin goes on the matching side. The last branch
        // sets CENTER_HORIZONTAL, or passes 0 for any other alignment.
        if (alignment == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            lp.leftMargin = dpToPx(margin);
        } else if (alignment == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            lp.rightMargin = dpToPx(margin);
        } else {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, alignment == PageIndicatorAlign.CENTER_HORIZONTAL ? -1
                    : 0);
        }
        lp.bottomMargin = dpToPx(marginBottom);
        pageTurningPoint.setLayoutParams(lp);
    }

    public void startAutoTurning(){
        // Uses a fixed 5000 ms between turns.
        startTurning(5000);
    }
}
