/*
 * A ListView whose scrolling can be switched off with setNoScroll. While switched off it neither
 * intercepts nor consumes touches, so they pass up to its parents.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 可禁止滚动的列表
 */
public class NoScrollListView extends ListView {
    private boolean noScroll = false;

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If dispatch throws IllegalArgumentException or ArrayIndexOutOfBoundsException, the event
        // is reported as unhandled rather than crashing.
        try {
            return super.dispatchTouchEvent(ev);
        } catch ( IllegalArgumentException e){
        } catch (ArrayIndexOutOfBoundsException e){

        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
