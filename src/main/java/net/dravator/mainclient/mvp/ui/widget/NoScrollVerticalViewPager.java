/*
 * A vertical pager that can be frozen with setNoScroll and reports long pulls past its first and
 * last pages. onTouchEvent records where a gesture starts. On up or cancel it compares the travel
 * with a 60 dp threshold, and every event is then passed on to the pager. swipeStartY is the only
 * state carried between events, and 0 means no start has been recorded.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.dravator.mainclient.mvp.ui.video.widget.VerticalViewPager;

/**
 * @description 禁止滚动的纵向view pager
 */

public class NoScrollVerticalViewPager extends VerticalViewPager {

    private boolean noScroll = false;

    public NoScrollVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public NoScrollVerticalViewPager(Context context) {
        super(context);
        init();
    }

    private void init() {
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Exceptions of these two types during dispatch are swallowed, and the event counts as
        // unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch ( IllegalArgumentException e){

        } catch (ArrayIndexOutOfBoundsException e){

        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) return false;
        // With no pages there are no edges to detect, so events go straight to the pager.
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return super.onTouchEvent(ev);
        }

        // 60 dp in pixels, which is 180 px at density 3.
        float swipeThreshold = 60 * getResources().getDisplayMetrics().density;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                swipeStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                // Catches gestures whose down event was not seen here; a start at exactly y = 0 is
                // also treated as not recorded.
                if (swipeStartY == 0) {
                    swipeStartY = ev.getY();
                }

                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                if (edgeSwipeListener != null) {
                    // Positive travel is a pull down. Example at density 3: a start at 400 and an
                    // end at 650 give 250 > 180, so onPageStartSwipe fires on page 0. On the last
                    // page, travel below −180 fires onPageEndSwipe.
                    float swipeDistance = ev.getY() - swipeStartY;

                    // 仅在边界页面并且滑动达到阈值时才触发事件
                    if (swipeDistance > 0) {  // 向下滑动
                        if (getCurrentItem() == 0 && swipeDistance > swipeThreshold) {
                            edgeSwipeListener.onPageStartSwipe();
                        }
                    } else {  // 向上滑动
                        if (getCurrentItem() == getAdapter().getCount() - 1 && swipeDistance < -swipeThreshold) {
                            edgeSwipeListener.onPageEndSwipe();
                        }
                    }
                    // The start is reset only while a listener is set; otherwise the next down
                    // overwrites it.
                    swipeStartY = 0; // 重置滑动起点
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    private OnPageEdgeSwipeListener edgeSwipeListener;
    private float swipeStartY; // 用于存储滑动的起点Y坐标

    public void setOnPageEdgeSwipeListener(OnPageEdgeSwipeListener listener) {
        this.edgeSwipeListener = listener;
    }

    public interface OnPageEdgeSwipeListener {
        void onPageStartSwipe();
        void onPageEndSwipe();
    }
}
