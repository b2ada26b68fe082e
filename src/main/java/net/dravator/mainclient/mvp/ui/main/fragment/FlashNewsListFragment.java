/*
 * Shows a paged list of flash news items for one channel, with a subtitle view that follows the
 * first visible item. The channel id travels in the arguments bundle from newInstance to
 * initBundle. initData, onRefresh and onLoadMore then ask the injected presenter for a page,
 * passing the last shown item as the paging cursor on load-more and null otherwise. The presenter
 * answers through handleFlashNewsList, handleNewsStaticInfo and handleColumnNewsListEntity, which
 * fill the adapter, the per-item static info and the column entity passed to an optional listener.
 * The paging state (mPage, isRefresh) and the empty-state view are inherited from the base
 * fragment.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.di.component.main.DaggerFlashNewsListComponent;
import net.dravator.mainclient.di.module.main.FlashNewsListModule;
import net.dravator.mainclient.mvp.contract.main.FlashNewsListContract;
import net.dravator.mainclient.mvp.model.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.presenter.main.FlashNewsListPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.FlashNewsListAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.FlashNewsSubTitleDecoration;
import net.dravator.mainclient.mvp.ui.widget.FlashNewsSubTitleView;

import flashnews.FlashNewsItem;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Presenter callbacks, the adapter's share taps and the subtitle view's first-visible-item changes
 * all route back into this fragment through these interfaces.
 */
public class FlashNewsListFragment extends BaseStandardRecycleFragment<FlashNewsListPresenter> implements FlashNewsListContract.View, FlashNewsListAdapter.ShareListener, FlashNewsSubTitleView.OnDataChangeListener {
    private String mChannelId;
    /**
     * Assigned only in getRecyclerAdapter; this typed reference is used for the header, the share
     * listener and the info map.
     */
    private FlashNewsListAdapter mNewsAdapter;
    @BindView(R.id.flash_sub_title_container)
    FlashNewsSubTitleView mSubTitleView;
    private OnReceiveDataListener onReceiveDataListener;
    /**
     * Latest column entity from the presenter, replaced on every page and exposed through
     * getColumnNewsListEntity.
     */
    private ColumnNewsListEntity mColumnNewsListEntity;

    /**
     * The channel id is stored under the same key that initBundle reads, so the two strings must
     * stay equal.
     */
    public static FlashNewsListFragment newInstance(String channelId) {
        FlashNewsListFragment fragment = new FlashNewsListFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CHANNEL_ID", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no arguments, mChannelId stays null and that null is passed to every presenter
        // request.
        if (bundle != null) {
            mChannelId = bundle.getString("BUNDLE_KEY_CHANNEL_ID");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first page is requested with a null cursor item, the same way as a refresh.
        mPresenter.getFlashNewsList(mChannelId, mPage, null);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_flash_news_list;
    }

    @Override
    protected String getVideoPlayTag() {
        return FlashNewsListFragment.class.getSimpleName();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The decoration is given the subtitle view, so this relies on mSubTitleView already being
        // bound.
        return new FlashNewsSubTitleDecoration(mContext, mSubTitleView);
    }

    public ColumnNewsListEntity getColumnNewsListEntity() {
        return mColumnNewsListEntity;
    }

    public OnReceiveDataListener getOnReceiveDataListener() {
        return onReceiveDataListener;
    }

    public void setOnReceiveDataListener(OnReceiveDataListener onReceiveDataListener) {
        this.onReceiveDataListener = onReceiveDataListener;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Registers for first-visible-item changes, which are handled in onDataChanged.
        mSubTitleView.setOnDataChangeListener(this);
        View view = new View(mContext);
        // A full-width header 1 px tall; it counts in getHeaderLayoutCount, which onLoadMore
        // subtracts.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mNewsAdapter.addHeaderView(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataChanged(int firstVisibleItem) {
        // The position comes from the subtitle view; an item with no news entity leaves the
        // current subtitle unchanged.
        FlashNewsItem flashNewsItem = (FlashNewsItem) mAdapter.getItem(firstVisibleItem);
        if (flashNewsItem != null && flashNewsItem.getNewsEntity() != null) {
            mSubTitleView.setSubTitle(flashNewsItem.getNewsEntity());
        }
    }

    @Override
    public void handleColumnNewsListEntity(ColumnNewsListEntity entity,int index) {
        // The entity is always stored, but the listener is told only for index 1, so later pages
        // update the getter without a callback.
        mColumnNewsListEntity = entity;
        if (onReceiveDataListener != null && index == 1) {
            onReceiveDataListener.onReceiveData(entity);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Clicks that arrive too soon after a previous one are dropped, so one tap cannot open the
        // news twice.
        if (!DoubleUtils.isFastDoubleClick()) {
            FlashNewsItem flashNewsItem = (FlashNewsItem) mAdapter.getItem(position);
            if (flashNewsItem != null && flashNewsItem.getNewsEntity() != null) {
                NewsLinkRouter.openNews(mContext, flashNewsItem.getNewsEntity());
            }
        }
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Because mNewsAdapter is assigned only here, initWidget's header insert and
        // handleNewsStaticInfo depend on this having run first.
        mNewsAdapter = new FlashNewsListAdapter(mContext);
        mNewsAdapter.setShareListener(this);
        return mNewsAdapter;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // This picks the last data item as the cursor for the next page. If the count holds the
        // one header from initWidget plus ten items, getItemCount is 11 and the index is 11 - 1 -
        // 1 = 9.
        FlashNewsItem flashNewsItem = (FlashNewsItem) mNewsAdapter.getItem(mNewsAdapter.getItemCount() - 1 - mNewsAdapter.getHeaderLayoutCount());
        mPresenter.getFlashNewsList(mChannelId, mPage, flashNewsItem);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh drops the cursor and asks again for the page number the base class has set.
        mPresenter.getFlashNewsList(mChannelId, mPage, null);
    }

    @Override
    public void handleFlashNewsList(List<FlashNewsItem> data) {
        if (data != null && !data.isEmpty()) {
            // when the new page starts with a flash news item, refresh the last shown item
            if (mAdapter.getItemCount() > 0 && TextUtils.equals(data.get(0).getType(), VipEnums.ArticleType.ANDROID_EX_FLASH_NEWS_ITEM.getCode())) {
                // Passes 0 as the change payload, so only the last row is rebound and its bind
                // code receives that payload.
                mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1, 0);
            }
            // On refresh the subtitle is reset to the first new item and the list is replaced. On
            // load-more, scrolling is stopped before the page is appended.
            if (isRefresh) {
                mSubTitleView.setSubTitle(data.get(0).getNewsEntity());
                mAdapter.replaceData(data);
            } else {
                mRecyclerView.stopScroll();
                mAdapter.addData(data);
            }
        } else {
            // An empty answer clears the list and shows the empty state on refresh, but on
            // load-more it only toasts that there is no more data.
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getData().isEmpty()) {
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
        if (data != null && !data.isEmpty()) {
            // Only non-empty pages are reported to the news stats.
            NewsStatUtils.reportNewsWrappers(data);
        }

    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> infoMap) {
        // Replaces the adapter's static info map with the presenter's latest map.
        mNewsAdapter.setInfoMap(infoMap);
    }

    @Override
    public void onShareClick(NewsEntity newsEntity) {
        // Share taps from a row go to the inherited share flow.
        performNewsShare(newsEntity);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNoData(String msg) {
        // With nothing listed, a full-page no-network state shows msg or its default text. When
        // rows are already shown, the list stays visible and msg is toasted, or the
        // network_not_geili string when msg is null.
        if (mAdapter.getData().isEmpty()) {
            if (!TextUtils.isEmpty(msg)) {
                mEmptyLoad.showNoNetWork(msg);
            } else {
                mEmptyLoad.showNoNetWork();
            }
        } else {
            mEmptyLoad.showSuccess();
            HToast.show(msg != null ? msg : mContext.getString(R.string.network_not_geili));
        }
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            HToast.show(message);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    public interface OnReceiveDataListener {

        void onReceiveData(ColumnNewsListEntity entity);

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Dagger builds the component from the app component and a module that holds this view,
        // then injects this fragment.
        DaggerFlashNewsListComponent
                .builder()
                .component(appComponent)
                .module(new FlashNewsListModule(this))
                .build()
                .injectFlashNewsListFragment(this);
    }
}
