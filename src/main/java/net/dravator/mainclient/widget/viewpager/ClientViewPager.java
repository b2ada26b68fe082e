/*
 * A ViewPager whose paging swipes can be switched off: once setTouch(true) is called, it stops
 * claiming touch events, and they reach the child views instead.
 */
package net.dravator.mainclient.widget.viewpager;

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
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A true flag means the pager never intercepts, so the touch is not taken for a page swipe
        // here.
        if (isTouch) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setTouch(boolean isTouch) {
        this.isTouch = isTouch;
    }
}
