/*
 * A horizontal ViewPager that can be frozen with setNoScroll. It swallows IllegalArgumentException
 * from its touch handling and jumps without animation on setCurrentItem(int). It also installs a
 * window-insets listener that takes the place of the view's own inset handling.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public NoScrollViewPager(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOnApplyWindowInsetsListener((v, insets) -> consumeWindowInsets(v, insets));
    }

    /**
     * Returns insets whose system-window values are this view's left, top, right and bottom
     * positions in its parent, marked as consumed.
     */
    private static WindowInsets consumeWindowInsets(View view, WindowInsets insets) {

        int left = view.getLeft();
        int top = view.getTop();
        int right = view.getRight();
        int bottom = view.getBottom();

        return insets.replaceSystemWindowInsets(left, top, right, bottom)
                .consumeSystemWindowInsets();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On IllegalArgumentException the stack trace is printed and false is returned, here and
        // in both touch handlers below.
        try {
            return super.dispatchTouchEvent(ev);
        } catch ( IllegalArgumentException e){
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When noScroll is true, touches are neither intercepted nor consumed, so they pass to
            // the parent.
            return !noScroll && super.onInterceptTouchEvent(ev);
        }catch ( IllegalArgumentException e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return !noScroll && super.onTouchEvent(ev);
        } catch(IllegalArgumentException e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Single-argument calls always jump straight to the page; the two-argument form still
        // honours smoothScroll.
        super.setCurrentItem(item, false);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
