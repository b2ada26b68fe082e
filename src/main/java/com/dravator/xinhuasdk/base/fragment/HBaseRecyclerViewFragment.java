package com.dravator.xinhuasdk.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

/**
 * Fragment of a paged, refreshable list (content fragment_base_recycler_view unless
 * getContentLayoutId names another with the ids recyclerView and refreshLayout). The title bar and
 * divider are hidden. Paging: onRefresh restarts at page 1, onLoadMore moves to the next page;
 * the subclass loads mPage, the view reports the last page through noMoreData, and hideLoading
 * ends the refresh or load-more animation accordingly.
 */
public abstract class HBaseRecyclerViewFragment<P extends BasePresenter2> extends HBaseTitleFragment<P>
        implements OnRefreshLoadMoreListener, OnItemClickListener, IView {

    protected BaseQuickAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;

    /**
     * Page to request next: 1 after a refresh, one more after each load-more.
     */
    protected int mPage = 1;

    /**
     * Whether the last trigger was a refresh (true) or a load-more; hideLoading finishes that one.
     */
    protected boolean isRefresh = true;

    protected RecyclerMode mRecyclerMode = RecyclerMode.BOTH;

    protected boolean noMoreData = false;

    protected abstract BaseQuickAdapter getRecyclerAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    /**
     * Set noMoreData first, or the "no more data" footer will not appear.
     */
    protected void finishRefreshLayoutWithNoMoreData() {
        if (mRefreshLayout == null) return;
        if (isRefresh) {
            if (noMoreData) {
                mRefreshLayout.finishRefreshWithNoMoreData();
            } else {
                mRefreshLayout.finishRefresh();
            }
        } else {
            if (noMoreData) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        if (mTitleBar != null) mTitleBar.setVisibility(View.GONE);
        if (mViewDivider != null) mViewDivider.setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        mAdapter = getRecyclerAdapter();
        mAdapter.setOnItemClickListener(this);

        RecyclerView.ItemDecoration itemDecoration = getDividerItemDecoration();
        if (itemDecoration != null)
            mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);

        if (mRefreshLayout != null) {
            // Load-more starts only from a drag, not when the end of the list is reached.
            mRefreshLayout.setEnableAutoLoadMore(false);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
            setRecylerMode(mRecyclerMode);
        }
    }

    /**
     * Returning null adds no decoration.
     */
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
    }

    //获取布局管理器
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    /**
     * Resets paging; overrides load the data after calling super.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefresh = true;
        mPage = 1;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefresh = false;
        mPage++;
    }

    protected void setRecylerMode(RecyclerMode mode) {
        this.mRecyclerMode = mode;
        if (mRefreshLayout == null) return;
        mRefreshLayout.setEnableRefresh(mode == RecyclerMode.BOTH || mode == RecyclerMode.TOP);
        mRefreshLayout.setEnableLoadMore(mode == RecyclerMode.BOTH || mode == RecyclerMode.BOTTOM);
    }

    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        finishRefreshLayoutWithNoMoreData();
    }

    @Override
    public void showMessage(@NonNull String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void noMoreData(boolean noMore) {
        this.noMoreData = noMore;
    }

    /**
     * A tap on the state cover reloads from page 1.
     */
    @Override
    protected void onClickEmptyLayout() {
        onRefresh(mRefreshLayout);
    }
}
