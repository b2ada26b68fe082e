/*
 * A NestedScrollView that takes over a gesture once the finger has moved vertically past the
 * system touch slop, measured from where it went down. Every other move, and every other action,
 * falls through to the normal NestedScrollView decision.
 */
package net.dravator.mainclient.mvp.ui.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    private int touchSlop;
    private int downRawY;
    private int downRawX;

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                // Remember the down position, because later moves are measured against it.
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 竖直滑动距离超过阈值时拦截事件
                int rawY = (int) ev.getRawY();
                // For example, with a slop of 24, a down at y 500 and a move to y 530 give 30 >
                // 24, so the scroll view intercepts and the child receives a cancel. Horizontal
                // distance is never checked here.
                if (Math.abs(rawY - downRawY) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
