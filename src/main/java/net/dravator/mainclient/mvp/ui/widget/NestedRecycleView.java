/*
 * A RecyclerView that never intercepts the initial down event, which leaves it to its children,
 * while still claiming the gesture when the down reaches it directly.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NestedRecycleView extends RecyclerView {

    public NestedRecycleView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting ACTION_DOWN lets child views receive the press; later events still go
        // through RecyclerView's normal intercept logic.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true after RecyclerView has recorded the down keeps the following move
                // and up events routed to this view.
                super.onTouchEvent(event);
                return true;
        }
        return super.onTouchEvent(event);
    }
    public NestedRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
