// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh, not served by any registry):
// wraps a scrollable view; pulling down while it is at the top (or setRefreshing()) shows a
// "refreshing" header and calls the listener until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final ProgressBar header;
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        LayoutParams headerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(header, headerParams);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view is scrolled to its top, so a pull can start. */
    protected boolean isReadyForPull() {
        return !refreshableView.canScrollVertically(-1);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setRefreshing() {
        if (refreshing) return;
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && ev.getY() - downY > touchSlop && isReadyForPull()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A pull counts only when the finger is lifted more than three touch slops below where it
        // went down. Unlike the library, the header does not follow the finger during the pull; it
        // only appears once refreshing starts.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > 3 * touchSlop) {
            setRefreshing();
        }
        return true;
    }
}
