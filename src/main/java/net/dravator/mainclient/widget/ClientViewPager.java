/*
 * Extends ViewPager with a switch that, when set, stops the pager from intercepting touch events,
 * so its child views receive gestures that would otherwise start a page swipe.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ClientViewPager extends ViewPager {

    private boolean isTouch;

    public ClientViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isTouch ? false : super.onInterceptTouchEvent(event);
    }

    public void setTouch(boolean isTouch) {
        this.isTouch = isTouch;
    }

}
