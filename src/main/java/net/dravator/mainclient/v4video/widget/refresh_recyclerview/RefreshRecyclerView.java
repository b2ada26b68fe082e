/*
 * Wraps a RecyclerView it creates itself in a SwipeRefreshLayout. It turns a pull-down into
 * onPullDown and a scroll that stops at the last row into onLoadMore. The mode gates both: TOP or
 * BOTH enables the pull gesture, and BOTTOM or BOTH allows load-more. Pull-down stays off until
 * setMode enables it. A single-purpose listener is always asked first; the both-ways listener is
 * the fallback.
 */
package net.dravator.mainclient.v4video.widget.refresh_recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener.OnBothRefreshListener;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener.OnLoadMoreListener;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener.OnPullDownListener;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down (mode TOP or BOTH) and scrolling to the
 * last row (mode BOTTOM or BOTH) are reported to the listeners set by RecyclerViewManager.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    /**
     * Created in the constructor and never replaced; callers reach it through real().
     */
    private final RecyclerView mRecyclerView;
    private RecyclerMode mMode = RecyclerMode.NONE;
    private OnBothRefreshListener mOnBothRefreshListener;
    private OnPullDownListener mOnPullDownListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The RecyclerView fills the layout, as the swipe gesture needs a single scrollable child.
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down listener takes priority, so a both-ways listener set with it gets no
                // onPullDown.
                if (mOnPullDownListener != null) {
                    mOnPullDownListener.onPullDown();
                } else if (mOnBothRefreshListener != null) {
                    mOnBothRefreshListener.onPullDown();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more is checked only when scrolling comes to rest and the mode allows
                // bottom loading.
                if (newState != RecyclerView.SCROLL_STATE_IDLE
                        || (mMode != RecyclerMode.BOTTOM && mMode != RecyclerMode.BOTH)) {
                    return;
                }
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Fires when the last adapter position is visible: with 20 items, last visible
                // position 19 triggers it. It fires again each time scrolling stops there. Layout
                // managers that are not LinearLayoutManager (GridLayoutManager is one) never
                // trigger it.
                if (manager instanceof LinearLayoutManager && manager.getItemCount() > 0
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    } else if (mOnBothRefreshListener != null) {
                        mOnBothRefreshListener.onLoadMore();
                    }
                }
            }
        });
        // Pull-down stays off until setMode turns it on for TOP or BOTH.
        setEnabled(false);
    }

    /** The RecyclerView inside. */
    public RecyclerView real() {
        return mRecyclerView;
    }

    /** Ends the pull-down refresh animation once the data has arrived. */
    public void onRefreshCompleted() {
        // Nothing else here stops the spinner, so every pull-down needs a later call to this
        // method.
        setRefreshing(false);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    void setMode(RecyclerMode mode) {
        // A null mode is treated as NONE.
        mMode = mode == null ? RecyclerMode.NONE : mode;
        // Enabling covers only the pull gesture; load-more is gated by mMode in the scroll
        // listener.
        setEnabled(mMode == RecyclerMode.TOP || mMode == RecyclerMode.BOTH);
    }

    /**
     * Package-private, like the other setters, so they are set through RecyclerViewManager.into().
     */
    void setOnBothRefreshListener(OnBothRefreshListener listener) {
        mOnBothRefreshListener = listener;
    }

    void setOnPullDownListener(OnPullDownListener listener) {
        mOnPullDownListener = listener;
    }

    void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }
}
