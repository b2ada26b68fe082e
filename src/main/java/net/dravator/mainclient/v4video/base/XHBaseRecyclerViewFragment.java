/*
 * Base fragment for screens built around a pull-to-refresh RecyclerView: initView finds the list,
 * an alert view and an empty-data image in the layout, and initData wires the subclass's adapter,
 * layout manager, divider, mode and listeners into that list through RecyclerViewManager.
 * Subclasses supply the adapter through getRecyclerAdapter and can override the other get methods
 * to change layout, divider, mode or listeners. initData uses mRefreshView, so initView has to
 * have run first. The fragment is its own item-click listener and its own default both-direction
 * refresh listener, so subclasses get refresh events by overriding onPullDown and onLoadMore.
 */
package net.dravator.mainclient.v4video.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import net.dravator.mainclient.widget.UIAlertView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerViewManager;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RefreshRecyclerView;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RefreshRecyclerViewAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener.OnBothRefreshListener;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener.OnLoadMoreListener;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.listener.OnPullDownListener;

/**
 * 类描述：抽象类，可继承这个Fragment，只要给 mRefreshView设置 adapter 就可以。
 */
public abstract class XHBaseRecyclerViewFragment<T> extends XHBaseFragment implements OnBothRefreshListener, RefreshRecyclerViewAdapter.OnItemClickListener {

    protected RefreshRecyclerView mRefreshView;
    protected BaseRecyclerAdapter<T> mAdapter;
    protected ImageView mNoDataTips;
    protected UIAlertView mNoticeAlertView;
    /**
     * Defaults to the runtime subclass's fully qualified class name, so each subclass gets its own
     * value.
     */
    protected String CACHE_NAME = getClass().getName();


    //fragment的布局layout id，子类可重写
    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }


    @Override
    protected void initView() {
        // A subclass that overrides getLayoutId needs a layout with these three ids, because the
        // casts here and later calls on these fields depend on them.
        mRefreshView = (RefreshRecyclerView) findViewById(R.id.refreshRecyclerView);
        mNoticeAlertView = (UIAlertView) findViewById(R.id.alertView);
        mNoDataTips = (ImageView) findViewById(R.id.no_data_tips);


    }

    @Override
    public void initData() {
        // Also kept in mAdapter so subclasses can look items up by position, for example in
        // onItemClick.
        mAdapter = getRecyclerAdapter();
        // Each builder argument comes from an overridable method, so a subclass changes one aspect
        // by overriding only the matching get method; by default the two single-direction
        // listeners are null.
        RecyclerViewManager.with(mAdapter, getLayoutManager())
                .addItemDecoration(getDividerItemDecoration())
                .setMode(getMode())
                .setOnItemClickListener(this)
                .setOnBothRefreshListener(getOnBothRefreshListener())
                .setOnLoadMoreListener(getOnLoadMoreListener())
                .setOnPullDownListener(getOnPullDownListener())
                .into(mRefreshView, mContext);
        mRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null
                        && getActivity().getCurrentFocus() != null) {
                }

            }
        });
    }


    //可创建 LinearLayoutManager、GridLayoutManager、StaggeredGridLayoutManager
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    //创建一个分割线
    protected DividerItemDecoration getDividerItemDecoration() {
        // A black line with width 2.0F; mContext must already be set when initData runs.
        return new DividerItemDecoration(mContext, 1,
                mContext.getResources().getColor(R.color.black), 2.0F);
    }

    //默认下拉和上拉刷新都开启
    protected RecyclerMode getMode() {
        return RecyclerMode.BOTH;
    }

    //返回一个刷新的监听器
    public OnBothRefreshListener getOnBothRefreshListener() {
        // Returning this routes refresh events to onPullDown and onLoadMore below, which
        // subclasses override.
        return this;
    }

    //返回一个顶部下拉刷新的监听器 可先getMode() 设置模式
    public OnPullDownListener getOnPullDownListener() {
        return null;
    }

    //返回一个底部上拉刷新的监听器 可先getMode() 设置模式
    public OnLoadMoreListener getOnLoadMoreListener() {
        return null;
    }

    /**
     * Empty by default; a subclass that keeps mode BOTH overrides these to fetch data.
     */
    @Override
    public void onPullDown() {
    }

    @Override
    public void onLoadMore() {
    }

    //子类继承设置recyclerView的适配器，这个适配器要继承自BaseRecyclerAdapter
    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();


    /**
     * Only valid after initView has assigned mNoDataTips.
     */
    public void hideNodataTips() {
        mNoDataTips.setVisibility(View.GONE);
    }

    public void showNodataTips() {
        mNoDataTips.setVisibility(View.VISIBLE);
    }




}
