/*
 * Collects an adapter, layout manager, decoration, mode and listeners through chained setters,
 * then applies them all to a RefreshRecyclerView in into(). Nothing reaches the view before into()
 * runs. into() wraps the adapter in a RefreshRecyclerViewAdapter and gives the inner RecyclerView
 * the layout manager, span lookup and decoration before the adapter. Only then does it hand the
 * mode and listeners to the outer view.
 */
package net.dravator.mainclient.v4video.widget.refresh_recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RefreshRecyclerViewAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener.OnBothRefreshListener;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener.OnLoadMoreListener;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener.OnPullDownListener;

/**
 * Sets up a RefreshRecyclerView: RecyclerViewManager.with(adapter, layoutManager)...into(view, context).
 */
public class RecyclerViewManager {

    private final RecyclerView.Adapter mAdapter;
    private final RecyclerView.LayoutManager mLayoutManager;
    /**
     * Only one decoration is kept; calling addItemDecoration again replaces the earlier one here.
     */
    private RecyclerView.ItemDecoration mItemDecoration;
    /**
     * NONE unless setMode is called, which leaves both pull-down and load-more off.
     */
    private RecyclerMode mMode = RecyclerMode.NONE;
    private RefreshRecyclerViewAdapter.OnItemClickListener mOnItemClickListener;
    private OnBothRefreshListener mOnBothRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnPullDownListener mOnPullDownListener;

    /**
     * Private; instances come only from with().
     */
    private RecyclerViewManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        mAdapter = adapter;
        mLayoutManager = layoutManager;
    }

    public static RecyclerViewManager with(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RecyclerViewManager(adapter, layoutManager);
    }

    public RecyclerViewManager addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mItemDecoration = itemDecoration;
        return this;
    }

    public RecyclerViewManager setMode(RecyclerMode mode) {
        mMode = mode;
        return this;
    }

    public RecyclerViewManager setOnItemClickListener(RefreshRecyclerViewAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public RecyclerViewManager setOnBothRefreshListener(OnBothRefreshListener listener) {
        mOnBothRefreshListener = listener;
        return this;
    }

    public RecyclerViewManager setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        return this;
    }

    public RecyclerViewManager setOnPullDownListener(OnPullDownListener listener) {
        mOnPullDownListener = listener;
        return this;
    }

    public void into(RefreshRecyclerView refreshRecyclerView, Context context) {
        // The item click listener goes to the wrapper, not to the caller's adapter.
        RefreshRecyclerViewAdapter adapter = new RefreshRecyclerViewAdapter(mAdapter);
        adapter.setOnItemClickListener(mOnItemClickListener);
        RecyclerView recyclerView = refreshRecyclerView.real();
        recyclerView.setLayoutManager(mLayoutManager);
        // A GridLayoutManager gets a HeaderSpanSizeLookUp built from the wrapper adapter and the
        // grid's span count, set before the adapter is attached.
        if (mLayoutManager instanceof android.support.v7.widget.GridLayoutManager) {
            android.support.v7.widget.GridLayoutManager grid = (android.support.v7.widget.GridLayoutManager) mLayoutManager;
            grid.setSpanSizeLookup(new HeaderSpanSizeLookUp(adapter, grid.getSpanCount()));
        }
        if (mItemDecoration != null) {
            // Decorations add up on the RecyclerView, so calling into() twice on the same view
            // draws this one twice.
            recyclerView.addItemDecoration(mItemDecoration);
        }
        recyclerView.setAdapter(adapter);
        // The mode decides whether pull-down is enabled on the outer view.
        refreshRecyclerView.setMode(mMode);
        // Null listeners are passed on as well and clear any the view held before.
        refreshRecyclerView.setOnBothRefreshListener(mOnBothRefreshListener);
        refreshRecyclerView.setOnLoadMoreListener(mOnLoadMoreListener);
        refreshRecyclerView.setOnPullDownListener(mOnPullDownListener);
    }
}
