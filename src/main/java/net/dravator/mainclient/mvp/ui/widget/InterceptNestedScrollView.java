/*
 * Vertical scroll container that lets a drag reach its children unless the drag so far is more
 * vertical than horizontal. It stores the down position and compares each move against it.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 *  - 滑动时只在竖向位移大于横向位移时拦截事件
 */
public class InterceptNestedScrollView extends NestedScrollView {

    public InterceptNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public InterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Down position of the current gesture; reset to zero on up or cancel.
     */
    float downX = 0;
    float downY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean canIntercept = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a move of 30 px across and 10 px down gives false, so the child keeps
                // the events; 10 across and 30 down gives true.
                float moveX = ev.getX()-downX;
                float moveY = ev.getY()-downY;
                //竖向位移大于横向位移拦截事件  拦截子view
                canIntercept = Math.abs(moveY)>Math.abs(moveX);
                break;
            case MotionEvent.ACTION_CANCEL:
                downX = 0;
                downY = 0;
                break;
            case MotionEvent.ACTION_UP:
                downX = 0;
                downY = 0;
                break;
        }
        // super is still called on every event, so NestedScrollView keeps tracking the gesture.
        // The view intercepts only when both its own rule and the direction test agree.
        return super.onInterceptTouchEvent(ev) && canIntercept;
    }
}
