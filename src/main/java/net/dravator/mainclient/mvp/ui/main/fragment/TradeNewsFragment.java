/*
 * Shows one channel's news feed, with an optional banner header and an optional sub-channel grid
 * header above the list. Pull-to-refresh and load-more ask the presenter for a page through
 * requestNewsList, and the presenter answers through handleHomeNewsList, which rebuilds the
 * headers on a refresh and hands the items to the list. EventBus subscribers can jump the list to
 * the top and start a refresh, or patch a single item's support count in place. initWidget must
 * run before any list response arrives, because it creates the header views that
 * handleHomeNewsList and showLocalSubChannel use, and initData then starts the first refresh. The
 * inherited isRefresh flag decides whether a response replaces the list or is appended to it.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.di.component.news.DaggerNewsHomeFragmentComponent;
import net.dravator.mainclient.di.module.news.NewsHomeModule;
import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.event.NavChildEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent9;
import net.dravator.mainclient.mvp.model.event.TimeRangeEvent;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.presenter.news.NewsHomePresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.AreaNewsListAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;
import net.dravator.mainclient.mvp.ui.widget.subjecttitle.SubjectGridTitleAdapter;
import net.dravator.mainclient.mvp.ui.widget.subjecttitle.SubjectTitleRecycleView;
import net.dravator.statistic.StatisticTracker;
import helper.NewsHomeViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TradeNewsFragment extends BaseAdvFragment<NewsHomePresenter> implements NewsHomeContract.View, SubjectGridTitleAdapter.OnSubItemClickListener {

    /**
     * Created in getRecyclerAdapter; every later method uses it without a null check, except the
     * support-count subscriber.
     */
    private AreaNewsListAdapter mAdapter;
    /**
     * Passed to the adapter in initWidget; no shown code changes it from NONE.
     */
    private CommentEnums.RecommendType news_recommend = CommentEnums.RecommendType.NONE;
    /**
     * Holds only the most recent page from handleHomeNewsList, and is null when the response
     * itself was null.
     */
    List<NewsEntity> newsEntityList;
    private int currentSupportPosition;
    private ChannelHeader channelHeader;
    private int mLastSmallestScreenWidthDp;

    /**
     * Grid header views, inflated once in initWidget and reused across refreshes; the fold
     * button's tag is 0 when collapsed and 1 when expanded.
     */
    private View themeGridHeadView;
    private SubjectTitleRecycleView themeGridList;
    private RelativeLayout themeGridFolder;
    private ImageView themeGridBtnFold;
    private Drawable topDrawable;
    private Drawable downDrawable;
    /**
     * Built from the latest refresh that had list data or an empty first load; subItemClick
     * indexes straight into it, and it is null when the response had no child list.
     */
    private List<NavChildEntity> localSubChannels;

    /**
     * A null entity leaves the header as it was. The grid header is added to the adapter only when
     * at least one sub-channel survives filtering, and the fold button is always reset to
     * collapsed.
     */
    private void showLocalSubChannel(NewsMainEntity newsMainEntity) {
        if (newsMainEntity == null) {
            return;
        }
        localSubChannels = getSubChannelBeans(newsMainEntity.getData_childlist());
        if (localSubChannels == null || localSubChannels.isEmpty()) {
            themeGridHeadView.setVisibility(View.GONE);
        } else {
            // 显示子栏目导航
            themeGridHeadView.setVisibility(View.VISIBLE);
            if (themeGridList != null) {
                themeGridList.setData(localSubChannels);
                themeGridList.setPadding(0, 0, 0, 0);
            }
            // For example, 9 sub-channels show the fold bar and 8 hide it.
            if (localSubChannels.size() > 8) {//返回的多余一行,则加上滚前按钮
                themeGridFolder.setVisibility(View.VISIBLE);
                if (themeGridBtnFold != null) {
                    themeGridBtnFold.setTag(0);
                    themeGridBtnFold.setImageDrawable(downDrawable);
                }
            } else {
                themeGridFolder.setVisibility(View.GONE);
            }
            // 更新头
            mAdapter.addHeaderView(themeGridHeadView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEvent(SignalEvent9 signalEvent) {
        if (signalEvent == null) {
            return;
        }
        // Stopping the fling first keeps it from moving the list again after the jump to position
        // 0.
        mRecyclerView.stopScroll();
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (lm != null) {
            lm.scrollToPositionWithOffset(0, 0);
        }
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSupportChangedSubscribe(TimeRangeEvent timeRangeEvent) {
        if (timeRangeEvent == null) {
            return;
        }
        if (mAdapter == null || mAdapter.getData() == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            NewsEntity item = (NewsEntity) mAdapter.getData().get(i);
            if (String.valueOf(timeRangeEvent.getStartTime()).equals(item.getId())) {
                Map<String, NewsStaticInfoEntity> infoMap = mAdapter.getInfoMap();
                if (infoMap == null || !infoMap.containsKey(item.getId())) {
                    return;
                }
                NewsStaticInfoEntity staticInfoEntity = infoMap.get(item.getId());
                if (staticInfoEntity != null) {
                    staticInfoEntity.setSupportCount(timeRangeEvent.getEndTime());
                    // Adapter positions include headers, so data index 2 with 2 headers refreshes
                    // adapter position 4.
                    mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                }
                return;
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_newshome_recycler_view;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(requireContext(), mAdapter);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new AreaNewsListAdapter(mContext);
        return mAdapter;
    }

    /**
     * Returns null for a null or empty input. Otherwise null entries and entries without a grouped
     * category id are skipped, and each bean keeps its original index. For example, [A(id 5), B(no
     * id), C(id 7)] gives two beans whose positions are 0 and 2.
     */
    public List<NavChildEntity> getSubChannelBeans(List<NewsEntity> result) {
        if (result == null || result.size() == 0) {
            return null;
        }
        List<NavChildEntity> beans = new ArrayList<>();
        for (int i = 0, size = result.size(); i < size; i++) {
            NewsEntity nav = result.get(i);
            if (nav != null) {
                if (TextUtils.isEmpty(nav.getGroupedCategoryId())) {
                    continue;
                }
                NavChildEntity bean = new NavChildEntity("", "", 0);
                bean.setId(nav.getGroupedCategoryId() + "");
                bean.setName(nav.getTopic());
                bean.setDetailPosInListView(i);
                beans.add(bean);
            }
        }
        return beans;
    }

    @Override
    public void handleAdData() {
        loadAdData();
    }

    @Override
    public void handleHomeNewsList(NewsMainEntity newsMainEntity, boolean isAd) {
        newsEntityList = newsMainEntity == null ? null : newsMainEntity.getData();
        ArrayList<NewsEntity> secondBarList = newsMainEntity == null ? null : newsMainEntity.getDataScroll();
        // Runs even when the main list is empty, so the banner list is always computed before the
        // branch below.
        ArrayList<NewsEntity> jpushAdBannerNews = insertScrollAdData(secondBarList);
        if (newsEntityList == null || newsEntityList.isEmpty()) {
            // On an empty refresh, the grid header is built from this response only if no header
            // exists yet; otherwise the stored localSubChannels are redrawn instead of this
            // response's child list.
            if (isRefresh) {
                if (mAdapter.getHeaderLayoutCount() == 0) {
                    showLocalSubChannel(newsMainEntity);
                } else {
                    if (themeGridList != null) {
                        themeGridList.setData(localSubChannels);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                showNoData();
            } else {
                // An empty load-more page only shows a toast and leaves the list and headers
                // untouched.
                HToast.show(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                // Clearing the banner and removing every header before re-adding them keeps the
                // order fixed: banner first, then the grid.
                channelHeader.setNewsList(new ArrayList<NewsEntity>(), isAd);
                mAdapter.removeAllHeaderView();
            }
            if (isRefresh) {
                // The banner header is added back only when the banner list has entries, so a
                // refresh without banners drops it.
                if (null != jpushAdBannerNews && jpushAdBannerNews.size() > 0) {
                    mAdapter.addHeaderView(channelHeader);
                    channelHeader.setNewsList(jpushAdBannerNews, isAd);
                    NewsStatUtils.reportNewsList(jpushAdBannerNews, "shuffling");
                }
                showLocalSubChannel(newsMainEntity);
                loadListDataForShow(newsEntityList, true);
            } else {
                loadListDataForShow(newsEntityList, false);
            }
            // Every non-empty page is reported, both refreshes and load-more.
            NewsStatUtils.reportNewsList(newsEntityList, "list");
        }
    }

    @Override
    public void handleHomeRecommend(NewsMainEntity newsMainEntity) {

    }
    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
        // Supplies the support counts that OnSupportChangedSubscribe later edits in place.
        mAdapter.setInfoMap(map);
    }

    @Override
    public void handleSupport(BaseResponse<Boolean> response) {

    }

    @Override
    public void handleTopNews(NewsTopEntity newsTopEntity) {
        NewsHomeViewHelper.handleTopNews(this, newsTopEntity);
    }

    @Override
    public void handleTradeSubList(BaseResponse response) {
        NewsHomeViewHelper.handleTradeSubList(this, response);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // ToggleEvent is posted only when a refresh finishes, not after load-more.
        if (isRefresh) {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Parameters are set before the first request, so that request targets this channel; with
        // no channel bean the presenter keeps its current parameters.
        if (channelNavBean != null) {
            mPresenter.setParams(channelNavBean);
        }
        onRefresh(mRefreshLayout);
    }

    @Override
    public void initWidget(Bundle rootView) {
        super.initWidget(rootView);
        // Lets the headers stay visible while the empty or no-data view is shown.
        mAdapter.setHeaderWithEmptyEnable(true);
        channelHeader = new ChannelHeader(requireActivity(), null);
        channelHeader.setChannelNavBean(channelNavBean);
        mAdapter.setIsRecommend(news_recommend);
        mAdapter.setFromTiype("tab-home");
        mAdapter.setHomeList(true);
        // 1.添加themeGrid
        themeGridHeadView = LayoutInflater.from(mContext).
                inflate(R.layout.sub_item_title_grid_layout, null);
        // Stays invisible until showLocalSubChannel switches it to VISIBLE or GONE.
        themeGridHeadView.setVisibility(View.INVISIBLE);
        themeGridHeadView.setFocusableInTouchMode(false);
        themeGridHeadView.requestFocus();
        themeGridList = themeGridHeadView.findViewById(R.id.gvTitle);
        themeGridList.setFocusableInTouchMode(false);
        themeGridList.requestFocus();
        themeGridList.setTitleClickListener(this);
        themeGridFolder = themeGridHeadView.findViewById(R.id.rl_folder);
        themeGridFolder.setOnClickListener(null);
        themeGridFolder.setFocusableInTouchMode(false);
        themeGridFolder.requestFocus();
        themeGridBtnFold = themeGridHeadView.findViewById(R.id.btnFoldClick);
        themeGridBtnFold.setTag(0);
        topDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_double_arrow_top_blue);
        downDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_double_arrow_down_blue);
        // Expanding adds 35dp of bottom padding under the grid, which leaves room for the fold
        // bar; collapsing removes the padding again.
        themeGridBtnFold.setOnClickListener(view -> {
            if ((Integer) (view.getTag()) == 0) {
                if (themeGridList != null) {
                    themeGridList.setExpanded(true);
                    themeGridList.setPadding(0, 0, 0, ToastUtils2.dp2px(mContext, 35.0F));
                }
                view.setTag(1);
                themeGridBtnFold.setImageDrawable(topDrawable);
            } else {
                if (themeGridList != null) {
                    themeGridList.setExpanded(false);
                    themeGridList.setPadding(0, 0, 0, 0);
                }
                view.setTag(0);
                themeGridBtnFold.setImageDrawable(downDrawable);
            }
        });
    }

    @Override
    protected void onChannelPause() {
        super.onChannelPause();
        if (channelHeader != null) {
            // The banner header is cleared when the channel is left and refreshed when it comes
            // back, paired with onChannelResume below.
            channelHeader.clear();
        }
    }

    @Override
    protected void onChannelResume() {
        super.onChannelResume();
        if (channelHeader != null) {
            channelHeader.refresh();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Records the new smallest width in dp on each configuration change.
        mLastSmallestScreenWidthDp = newConfig.smallestScreenWidthDp;
    }

    // 通知更新分类
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavChildEvent event) {
        // Reacts only to events for this channel's id, then does the same scroll-to-top and
        // refresh as updataEvent.
        if (event.navChild.getId().equals(channelNavBean.getId())) {
            mRecyclerView.stopScroll();
            LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (lm != null) {
                lm.scrollToPositionWithOffset(0, 0);
            }
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The position from the click is used directly with getItem, on the adapter's data items.
        NewsEntity newsEntity = (NewsEntity) mAdapter.getItem(position);
        if (newsEntity == null) return;
        // Items with the live-appointment banner show type ignore taps.
        if (newsEntity.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_LIVE_APPINT_BANNER.getCode())) {
            return;
        }
        //判断短视频
        boolean isVideoNews = NewsLinkRouter.isVideoColumnNews(newsEntity);
        if (isVideoNews) {
            // Short-video items open the short-video screen with the whole entity passed as a
            // serializable extra; every other item goes through NewsLinkRouter with the home
            // source label and the channel id, or an empty id when there is no channel.
            ARouter.getInstance().build("/video/shortVideoRecyclerActivity").withSerializable("KEY_NEWS_ENTITY", newsEntity).navigation();
        } else {
            NewsLinkRouter.openNews(mContext, newsEntity, "首页", channelNavBean != null ? channelNavBean.getId() : "");
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // A page view is tracked both on lazy load and each time the pager shows this page again.
        StatisticTracker.getInstance().trackBrowsePage();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Passing false makes the presenter load the next page; mPage comes from the base class.
        mPresenter.requestNewsList(false, mPage);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        if (channelNavBean != null) {
            // Logs this channel's id each time the pager leaves the page.
            StatisticTracker.getInstance().logEventWithValue("home_page_channel", channelNavBean.getId());
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Passing true requests the first page; handleHomeNewsList then replaces the list and
        // rebuilds the headers.
        mPresenter.requestNewsList(true, mPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view for NewsHomeModule, which
        // supplies mPresenter before any request is made.
        DaggerNewsHomeFragmentComponent.builder().component(appComponent).newsHomeModule(new NewsHomeModule(this)).build().injectTradeNews((this));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message) {
        // With nothing in the adapter, the full-page no-network view is shown; otherwise a toast
        // is shown, with a default network-error string when the message is null.
        if (mAdapter.getItemCount() == 0) {
            showNoNet(message);
        } else {
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void subItemClick(int position) {
        // The position indexes localSubChannels directly, so it must match the list that was last
        // given to themeGridList.
        NavChildEntity s = localSubChannels.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("name", s.getName());
        bundle.putString("columnid", s.getId());
        // The sub-channel's name and id go to the trade sub-list screen under the keys "name" and
        // "columnid".
        RouteNavigator.navigateTo(mContext, "/news/trade_sub_list", bundle);
    }

}
