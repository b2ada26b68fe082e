/*
 * ViewPager whose swiping can be turned off. When scrollEnabled is false, touches are neither
 * intercepted nor handled, and setCurrentItem jumps without animation. It also consumes the system
 * window insets it receives, so they are not passed on to its children.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

public class UITabViewPager extends androidx.viewpager.widget.ViewPager {

    /**
     * Defaults to true and is changed only by setScanScroll.
     */
    private boolean scrollEnabled = true;

    public UITabViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initInsetsListener();
    }

    private void initInsetsListener() {
        setOnApplyWindowInsetsListener((view, insets) -> consumeInsets(view, insets));
    }

    /**
     * Replaces the system window insets with the view's left, top, right and bottom positions and
     * then consumes them, so the returned insets carry no system window insets.
     */
    private static WindowInsets consumeInsets(View view, WindowInsets windowInsets) {
        return windowInsets.replaceSystemWindowInsets(
                view.getLeft(), view.getTop(), view.getRight(), view.getBottom())
                .consumeSystemWindowInsets();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // When scrolling is disabled, the short-circuit skips ViewPager entirely; an
            // IllegalArgumentException from ViewPager's touch handling is printed and the event is
            // reported as not intercepted.
            return scrollEnabled && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Same rule as interception: disabled swiping or an IllegalArgumentException reports
            // the touch as unhandled.
            return scrollEnabled && super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        // When enabled, ViewPager picks its default smooth scroll; when disabled, the page changes
        // immediately with smoothScroll false.
        if (scrollEnabled) {
            super.setCurrentItem(item);
        } else {
            setCurrentItem(item, false);
        }
    }

    /*
     * 为true可以滑动
     */
    public void setScanScroll(boolean scrollable) {
        this.scrollEnabled = scrollable;
    }

}
