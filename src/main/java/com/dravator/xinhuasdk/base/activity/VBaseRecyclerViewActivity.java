/*
 * Base activity that shows a paged list in a RecyclerView wrapped by a SmartRefreshLayout.
 * initWidget hides the inherited title bar and divider and finds the two views, either from a
 * BaseRecyclerViewBinding or by id in the root view. It then installs the subclass's adapter,
 * divider and layout manager and applies the current RecyclerMode. onRefresh and onLoadMore only
 * reset the page, direction and no-more flag, so subclasses must do the actual fetch. hideLoading
 * later closes the matching animation using isRefresh and noMoreData.
 */
package com.dravator.xinhuasdk.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import app.binding.BaseRecyclerViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import androidx.annotation.NonNull;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public abstract class VBaseRecyclerViewActivity<VB extends ViewBinding, P extends BasePresenter2> extends VBaseTitleActivity<VB, P> implements OnRefreshLoadMoreListener, OnItemClickListener, IView {

    /**
     * Adapter returned by getRecyclerAdapter; it is set in initWidget, and its item clicks reach
     * onItemClick.
     */
    protected BaseQuickAdapter mAdapter;
    protected RecyclerView mRecyclerView;


    /**
     * This can be null when the layout has no refreshLayout id; setRecylerMode needs it non-null.
     */
    protected SmartRefreshLayout mRefreshLayout;

    /**
     * Page to request: a refresh sets it to 1 and each load-more adds one, so a refresh followed
     * by two load-mores gives 3.
     */
    protected int mPage = 1;


    /**
     * Tells finishRefreshLayoutWithNoMoreData which animation to close: true after a
     * pull-to-refresh, false after a load-more.
     */
    protected boolean isRefresh = true;

    protected RecyclerMode mRecyclerMode = RecyclerMode.BOTH;

    /**
     * Set through noMoreData(), and cleared at the start of every refresh and load-more.
     */
    protected boolean noMoreData = false;


    protected abstract BaseQuickAdapter getRecyclerAdapter();

    /**
     * Closes whichever gesture started the request. When noMoreData is true it uses the
     * no-more-data variant, so the layout stops offering further loads.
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
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        // The typed binding fields are used when available; otherwise findViewById may return null
        // if the layout lacks these ids.
        if (viewBinding instanceof BaseRecyclerViewBinding) {
            BaseRecyclerViewBinding recyclerViewBinding = (BaseRecyclerViewBinding) viewBinding;
            mRecyclerView = recyclerViewBinding.recyclerView;
            mRefreshLayout = recyclerViewBinding.refreshLayout;
        } else {
            View view = viewBinding.getRoot();
            mRecyclerView = view.findViewById(R.id.recyclerView);
            mRefreshLayout = view.findViewById(R.id.refreshLayout);
        }

        // getRecyclerAdapter must return a non-null adapter, because the listener is set on it
        // right away.
        mAdapter = getRecyclerAdapter();
        mAdapter.setOnItemClickListener(this);

        RecyclerView.ItemDecoration itemDecoration = getDividerItemDecoration();
        // An override may return null to get no divider.
        if (itemDecoration != null)
            mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);

        if (mRefreshLayout != null) {
            // With auto load-more off, reaching the bottom of the list does not fetch the next
            // page by itself; the user has to pull up.
            mRefreshLayout.setEnableAutoLoadMore(false);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
            // Applies the mode already held in mRecyclerMode, so a subclass that changes the field
            // before initWidget sees it take effect here.
            setRecylerMode(mRecyclerMode);
        }

    }

    /**
     * Adds a vertical divider line by default; override to change it or return null for none.
     */
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        return itemDecoration;
    }

    //获取布局管理器
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }


    /**
     * Does nothing here; subclasses override it to handle clicks.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }

    /**
     * Only resets paging state; an override should call super and then load page 1.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefresh = true;
        mPage = 1;
    }

    /**
     * Only advances the page; an override should call super and then load mPage.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefresh = false;
        mPage++;
    }

    protected void setRecylerMode(RecyclerMode mode) {
        this.mRecyclerMode = mode;
        // BOTH enables both gestures, TOP only refresh, BOTTOM only load-more, and any other mode
        // disables both.
        if (mode == RecyclerMode.BOTH) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
        } else if (mode == RecyclerMode.TOP) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
        } else if (mode == RecyclerMode.BOTTOM) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        // Closes the refresh or load-more animation instead of hiding a separate loading view.
        finishRefreshLayoutWithNoMoreData();
    }

    @Override
    public void showMessage(String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void launchActivity(Intent intent) {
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

    @Override
    protected void onClickEmptyLayout() {
        // A tap on the empty layout runs the same reset as pull-to-refresh, which sets the page
        // back to 1.
        onRefresh(mRefreshLayout);
    }
}
