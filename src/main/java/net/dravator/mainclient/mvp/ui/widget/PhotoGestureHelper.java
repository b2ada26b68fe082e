/*
 * Turns touch events into left or right swipe callbacks for a single GestureListener. Events reach
 * a GestureDetector wrapping this object in two ways: through onTouch once bindToView installs it
 * on a view, or through feedTouchEvent from other code. onFling judges the gesture, and
 * onLongPress only logs the event.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dravator.xinhuasdk.utils.DensityUtils;
import timber.log.Timber;

public class PhotoGestureHelper extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;

    private GestureListener listener;

    //左右滑动的最小速度
    private int minFlingVelocity = 30;
    private int swipeThreshold = 200;//每次滑动的幅度

    public PhotoGestureHelper(Context ctx) {
        gestureDetector = new GestureDetector(this);
        // Replaces the field defaults: the velocity floor becomes the platform constant, and the
        // distance threshold becomes 20dp in pixels, for example 60px at density 3.
        minFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        swipeThreshold = DensityUtils.dp2px(ctx, 20.0f);
    }

    public void feedTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    public void bindToView(View v, GestureListener listener) {
        this.listener = listener;
        // Making the view long-clickable lets its own onTouchEvent claim ACTION_DOWN when the
        // detector returns false, so the later move and up events still arrive and a fling can be
        // seen.
        v.setOnTouchListener(this);
        v.setLongClickable(true);
    }

    public interface GestureListener {
        //true右滑 false左滑
        void orientation(boolean orientation);
    }

    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        // Flings that are too slow or too vertical are consumed without a callback. With a 60px
        // threshold, moving 100px right and 30px down reports true, while moving 100px right and
        // 80px down reports nothing.
        if (startEvent != null && endEvent != null) {
            //横向速度过小
            if(Math.abs(velocityX) < minFlingVelocity){
                return true;
            }
            //y滑动超过阈值
            if(Math.abs(endEvent.getRawY()-startEvent.getRawY()) > swipeThreshold){
                return true;
            }

            //右滑
            if (endEvent.getRawX() - startEvent.getRawX() > swipeThreshold) {
                if(listener != null){
                    listener.orientation(true);
                }
                return true;
            }
            //左滑
            if(startEvent.getRawX() - endEvent.getRawX() > swipeThreshold){
                if(listener != null){
                    listener.orientation(false);
                }
                return true;
            }
        }
        return super.onFling(startEvent, endEvent, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Timber.i(e.toString());
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
