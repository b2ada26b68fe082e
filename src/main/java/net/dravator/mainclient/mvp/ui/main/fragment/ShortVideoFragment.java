/*
 * Shows one channel's short videos in a paged list with pull-to-refresh, loaded through the news
 * presenter and its view contract. initData gives the channel to the presenter and starts a
 * refresh. onRefresh and onLoadMore each ask the presenter for a page, and the rows come back
 * through handleHomeNewsList into the base class's list loading. Tapping a row opens the video
 * recommend screen. The share action builds a share dialog and keeps it in a field so that
 * activity results can be passed to it.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.List;
import java.util.Map;

import helper.NewsHomeViewHelper;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.news.DaggerNewsHomeFragmentComponent;
import net.dravator.mainclient.di.module.news.NewsHomeModule;
import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.event.NavChildEvent;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.presenter.news.NewsHomePresenter;
import net.dravator.mainclient.mvp.ui.main.adapter.ShortVideoAdapter;
import net.dravator.mainclient.mvp.ui.video.activity.VideoRecommendActivity;
import net.dravator.mainclient.mvp.ui.widget.MySmartRefreshLayout;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ShortVideoFragment extends BaseAdvFragment<NewsHomePresenter> implements NewsHomeContract.View {

    /**
     * Set inside getRecyclerAdapter; initWidget, handleNewsStaticInfo and showMessage all use it
     * after that.
     */
    private ShortVideoAdapter mAdapter;
    /**
     * The most recent share dialog, kept so onActivityResult can pass results to it; null until
     * the first share.
     */
    ShareBoardDialog dialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_newshome_recycler_view;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The module receives this fragment as the contract view, and injectShortVideo fills in
        // mPresenter before any request is made.
        DaggerNewsHomeFragmentComponent.builder().component(appComponent).newsHomeModule(new NewsHomeModule(this)).build().injectShortVideo(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Creates the adapter, stores it in the field and returns it to the base class in one
        // expression, so both hold the same instance.
        return mAdapter = new ShortVideoAdapter(mContext);
    }

    @Override
    public void handleHomeNewsList(NewsMainEntity result, boolean success) {
        // A null result and a result with null data both become a null list here.
        List list = result == null ? null : result.getData();
        // An empty page on refresh shows the no-data view; on load more it returns and the items
        // already shown stay.
        if(list == null || list.isEmpty()) {
            if(isRefresh) {
                showNoData();
            }
            return;
        }
        loadListDataForShow(list, isRefresh);
    }

    @Override
    public void handleHomeRecommend(NewsMainEntity result) {

    }

    @Override
    public void handleSupport(BaseResponse result) {
        NewsHomeViewHelper.handleSupport(this, result);
    }

    @Override
    public void handleTopNews(NewsTopEntity result) {
        NewsHomeViewHelper.handleTopNews(this, result);
    }

    @Override
    public void handleAdData() {
        loadAdData();
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> result) {
        mAdapter.setInfoMap(result);
    }

    @Override
    public void handleTradeSubList(BaseResponse result) {
        NewsHomeViewHelper.handleTradeSubList(this, result);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no channel set, the presenter keeps its own parameters, but the first refresh below
        // still runs.
        if (channelNavBean != null) {
            mPresenter.setParams(channelNavBean);
        }
        // Starts the first load by calling onRefresh directly, without the refresh header
        // animation.
        onRefresh(mRefreshLayout);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        if (AppCacheUtils.isSkinEnabled()) {
            if (mRefreshLayout instanceof MySmartRefreshLayout) {
            }
        }
        // The tag from getVideoPlayTag is handed to the adapter for the video players it creates.
        mAdapter.setVideoTag(getVideoPlayTag());
        mAdapter.setListener(new ShortVideoAdapter.ShortVideoActionListener() {
            @Override
            public void onItemPositioned(NewsEntity entity, int position) {

            }

            @Override
            public void onShare(NewsEntity entity) {
                // Copies only the fields the share dialog needs into a new detail entity.
                NewsDetailEntity mShareShortVideoEntity = new NewsDetailEntity();
                mShareShortVideoEntity.setId(entity.getId());
                mShareShortVideoEntity.setTopic(entity.getTopic());
                mShareShortVideoEntity.setShareurl(entity.getShareurl());
                mShareShortVideoEntity.setShareImage(entity.getShareImage());
                mShareShortVideoEntity.setSummary(entity.getSummary());
                mShareShortVideoEntity.setNewstype(entity.getNewstype());
                // mContext must be an Activity for this cast to succeed. Operation items and
                // toolbars are hidden, so the dialog offers only share targets.
                dialog = new ShareBoardDialog.Builder((Activity) mContext).withFragment(ShortVideoFragment.this)
                        .setOperationItemsVisible(false)
                        .setToolBarsVisible(false)
                        .withDetailEntity(mShareShortVideoEntity)
                        .build();
                dialog.show();
            }
        });
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Posts ToggleEvent only when the load that just ended was a refresh, not a load more.
        if(isRefresh) {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Override
    public void showMessage(String message) {
        // With no rows on screen, the full no-network view shows the message. Otherwise a toast
        // shows it, or the default network string when the message is null.
        if (mAdapter.getItemCount() == 0) {
            showNoNet(message);
        } else {
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavChildEvent entity) {
        // Only the fragment whose channel id equals the event's channel scrolls back and
        // refreshes.
        if (entity.navChild.getId().equals(channelNavBean.getId())) {
            // Stops any fling first so the jump to the top is not overridden by scrolling that is
            // still under way.
            mRecyclerView.stopScroll();
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            // autoRefresh shows the header and triggers onRefresh, which reloads the first page.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Ignores a second tap that comes too soon, so the video screen does not open twice.
        if (!DoubleUtils.isFastDoubleClick()) {
            // Closes the small floating player before the full video screen opens.
            SmallWinManager.getInstance().dismiss();
            NewsEntity newsEntity = (NewsEntity) adapter.getData().get(position);
            VideoRecommendActivity.show(getActivity(), newsEntity);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // false marks a load-more request; mPage is read after the super call, so any page change
        // the base class makes is included.
        mPresenter.requestNewsList(false, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // true marks a refresh request.
        mPresenter.requestNewsList(true, mPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticTracker.getInstance().logEvent("video_recommend");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once a share has created a dialog.
        if (null != dialog) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

}
