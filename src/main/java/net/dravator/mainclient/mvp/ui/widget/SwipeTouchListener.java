/*
 * Detects horizontal flings and reports their direction to a SwipeOrientationListener. Events
 * reach the GestureDetector through onTouch once bindToView installs this on a view, or through
 * either feed method, which behave identically. Every callback except onFling does nothing and
 * returns false.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeTouchListener implements View.OnTouchListener, GestureDetector.OnGestureListener {

    private GestureDetector gestureDetector;

    private SwipeOrientationListener listener;

    private int touchSlop = 100;
    private int minFlingVelocity = 30;

    public SwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(this);
        // The velocity floor comes from the unscaled platform constant, while the distance
        // threshold is the density-scaled touch slop.
        minFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration configuration = ViewConfiguration.get(ctx);
        // 滑动的距离必须超过这个临界值才可以判定为滑动
        touchSlop = configuration.getScaledTouchSlop();
    }

    public void feedTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    public void feedMotionEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
    }

    public void bindToView(View v, SwipeOrientationListener listener) {
        this.listener = listener;
        v.setOnTouchListener(this);
        v.setLongClickable(true);
    }

    public interface SwipeOrientationListener {
        //true左滑 false右滑
        void orientation(boolean orientation);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent startEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        // A fling counts only if its horizontal distance exceeds both the vertical distance and
        // the touch slop; a negative velocityX (moving left) reports true and a positive one
        // reports false. With a slop of 24, dx -200 and dy 50 report true.
        if (startEvent != null && endEvent != null) {
            //横向距离大于纵向距离且超过临界值时判定为横向滑动
            if (Math.abs(startEvent.getX() - endEvent.getX()) > Math.abs(startEvent.getY() - endEvent.getY()) && Math.abs(startEvent.getX() - endEvent.getX()) > touchSlop && velocityX < 0) {
                // The listener is called without a null check, so one must be supplied through
                // bindToView before any fling is fed in.
                listener.orientation(true);
            } else if (Math.abs(startEvent.getX() - endEvent.getX()) > Math.abs(startEvent.getY() - endEvent.getY()) && Math.abs(startEvent.getX() - endEvent.getX()) > touchSlop && velocityX > 0) {
                listener.orientation(false);
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
