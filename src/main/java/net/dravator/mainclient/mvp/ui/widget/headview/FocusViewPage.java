/*
 * ViewPager that settles which way a gesture goes by summing absolute X and Y movement since
 * touch-down. While horizontal movement leads, the parent is blocked from intercepting; once
 * vertical movement leads, the parent may take over and scroll. The Y of touch-down is kept for
 * callers and reset on release.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @desc 自定义viewpager解决图片左右滑动与父布局下下滑突兀冲突问题
 */
public class FocusViewPage extends ViewPager {

    float lastX;
    float lastY;

    float totalDy = 0;
    float totalDx = 0;


    private float downY = 0;

    public FocusViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears only the single listener slot; listeners added with addOnPageChangeListener, such
        // as FadeViewPager's, are separate and unaffected.
        setOnPageChangeListener(null);
    }

    public float getDownY() {
        return downY;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                downY = ev.getY();
                // At touch-down the parent is blocked at once, so it cannot grab the gesture
                // before any movement has been measured.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Sums are path lengths, not net distances: moves of (5, 8) then (6, 1) give dx 11
                // and dy 9, so horizontal leads and the parent stays blocked.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;

                if (totalDx > totalDy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                downY = 0;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
