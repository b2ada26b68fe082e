/*
 * A ViewPager that decides for each gesture whether its parent may intercept touches. On press it
 * claims the touch. It then adds up horizontal and vertical travel, keeping the claim only while
 * horizontal travel is greater. Interception itself is still left to ViewPager.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图ViewPager：横向滑动时禁止父容器拦截触摸事件，纵向滑动时交还给父容器。
 */
public class FocusViewPage extends ViewPager {

    /**
     * Set on press and reset to 0 on release; other code reads it through getDownY.
     */
    private float downY = 0;// 按下手指的Y坐标
    float xDistance, yDistance, xLast, yLast;

    public FocusViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

        case MotionEvent.ACTION_DOWN:

            xDistance = yDistance = 0f;

            xLast = ev.getX();
            yLast = ev.getY();

            downY = ev.getY();
            // Claiming on press stops the parent from taking the gesture before any direction is
            // known.
            getParent().requestDisallowInterceptTouchEvent(true);
            break;

        case MotionEvent.ACTION_MOVE:

            final float curX = ev.getX();
            final float curY = ev.getY();

            // Travel adds up over the whole gesture: moves of (10, 2) and then (1, 12) give x 11
            // and y 14, so the parent may intercept after the second move.
            xDistance += Math.abs(curX - xLast);
            yDistance += Math.abs(curY - yLast);
            xLast = curX;
            yLast = curY;

            if (xDistance > yDistance) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }

            break;

        case MotionEvent.ACTION_UP:
            downY = 0;
            break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public float getDownY() {
        return downY;
    }

}
