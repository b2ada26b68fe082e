/*
 * Shows a list of youth news that can switch between a general feed and a followed-content feed,
 * chosen from a horizontal two-item tab strip. Picking a tab sets currentMode, and each refresh,
 * load-more or empty-layout click sends the request for that mode to the presenter. Results come
 * back through handleGetYouthIndex or handleGetYouthMyAttention. Each result is deduplicated
 * against the shared uniqueEntities/resultList state, so paging replaces the adapter contents with
 * the whole list gathered so far. In the general feed, a recommendation block saved by
 * handleRecommendOrderList is placed into the list at its stored slot.
 */
package net.dravator.mainclient.mvp.ui.youth.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import net.dravator.mainclient.app.utils.FastClickUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import page.RefreshablePage;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

import org.greenrobot.eventbus.EventBus;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.di.component.youth.YouthNewsListComponentImpl;
import net.dravator.mainclient.di.module.youth.YouthNewsListModule;
import net.dravator.mainclient.mvp.contract.youth.YouthNewsListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderRecommendList;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.youth.YouthNavEntity;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.presenter.youth.YouthNewsListPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.YouthChannelListAdapter;
import net.dravator.mainclient.mvp.ui.main.fragment.BaseAdvFragment;
import net.dravator.mainclient.mvp.ui.search.activity.SearchChinaHotWebLinkActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthListAdapter;

public class YouthNewsListFragment extends BaseAdvFragment<YouthNewsListPresenter> implements YouthNewsListContract.View, RefreshablePage {

    public static String BUNDLE_MODE = "BUNDLE_MODE";//模式

    /**
     * A value of -1 means no feed is chosen, and fetechDataByType then sends no request; the tab
     * entities set it to 1 or 2.
     */
    int currentMode = -1;
    /**
     * A zero-based slot in the news list where orderRecommendList is inserted; it is never below
     * 0.
     */
    int recommendListPosition = 0;
    OrderRecommendList orderRecommendList;

    /**
     * Holds the deduplicated list rebuilt by removeDuplicate, and addRecommendData measures slot
     * validity against its size.
     */
    List<NewsEntity> resultList = new ArrayList<>();
    /**
     * A LinkedHashSet keeps the first-seen order, so deduplication does not reorder items across
     * pages.
     */
    HashSet<NewsEntity> uniqueEntities = new LinkedHashSet<>();

    @BindView(R.id.rv_live_channel)
    RecyclerView rvLiveChannel;
    @BindView(R.id.ibtnMoreAttention)
    ImageView ivMoreAttention;

    private YouthChannelListAdapter channelListAdapter;
    private int currentSupportPosition;

    /**
     * Stores the mode under BUNDLE_MODE and the parcelable entity under the "entity" key of the
     * arguments bundle.
     */
    public static YouthNewsListFragment newInstance(int mode, NavChildEntity entity) {
        YouthNewsListFragment fragment = new YouthNewsListFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_MODE, mode);
        args.putParcelable("entity",entity);
        fragment.setArguments(args);
        return fragment;
    }

    private void restoreScrollPositionAfterAdAdded() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void autoRefresh() {
        mRefreshLayout.autoRefresh();
    }

    private void deDuplicationRecommend() {
        List<?> newsEntities = mAdapter.getData();
        if (newsEntities == null || newsEntities.size() == 0) {
            return;
        }
        for (int i = 0; i < newsEntities.size(); i++) {
            if (newsEntities.get(i) instanceof OrderRecommendList) {
                mAdapter.remove(i);
            }
        }
    }

    /**
     * Removes any earlier copy of the block first, so it appears at most once. It then inserts the
     * block at recommendListPosition when that slot lies inside the list, or appends it when the
     * slot equals the size. For example, slot 2 with 10 items inserts at index 2, and slot 10
     * appends. A slot past the end leaves the block out.
     */
    private List<? super MultiItemEntity> addRecommendData(List<? super MultiItemEntity> newsEntities) {
        if (orderRecommendList != null) {
            if (newsEntities.contains(orderRecommendList)) {
                newsEntities.remove(orderRecommendList);
            }
            if (recommendListPosition < resultList.size()) {
                newsEntities.add(recommendListPosition, orderRecommendList);
            } else if (recommendListPosition == resultList.size()) {
                newsEntities.add(orderRecommendList);
            }
        }
        return newsEntities;

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_youth;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The tab items are type 1 (general feed) and type 2 (followed content), and these types
        // become currentMode when a tab is picked.
        setRecylerMode(RecyclerMode.BOTTOM);


        ivMoreAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/youth/attention/more")
                        .navigation();
            }
        });

        channelListAdapter = new YouthChannelListAdapter();
        List<YouthNavEntity> entities = new ArrayList<>();
        entities.add(new YouthNavEntity("青年",1));
        entities.add(new YouthNavEntity("我的关注",2));
        channelListAdapter.setList(entities);
        rvLiveChannel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvLiveChannel.setAdapter(channelListAdapter);

        channelListAdapter.setOnItemClickListener((adapter, view, position) -> {
            channelListAdapter.setSelectedPosition(position);
            onTabSelect(position);
        });
        // Selects the first tab at startup, which sets currentMode to 1 and starts a refresh.
        onTabSelect(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fetechDataByType(currentMode);
    }

    @Override
    public int getCurrentMode() {
        return currentMode;
    }

    // 1: youth news, 2: my attention
    private void fetechDataByType(int mode) {
        if (mode == -1) {
            return;
        }
        if (mode == 1) {
            mPresenter.getYouthNews(mPage);
        } else if (mode == 2) {
            mPresenter.getYouthAttention(mPage);
        }
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        fetechDataByType(currentMode);
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        currentMode = savedInstanceState.getInt(BUNDLE_MODE);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        BaseNewsListAdapter baseNewsListAdapter = new YouthListAdapter(mContext);
        baseNewsListAdapter.setShowTime(false);
        return baseNewsListAdapter;
    }

    @Override
    protected String getVideoPlayTag() {
        return YouthNewsListFragment.class.getSimpleName();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        YouthNewsListComponentImpl.builder()
                .appComponent(appComponent)
                .youthNewsListModule(new YouthNewsListModule(this))
                .build()
                .injectYouthNewsListFragment(this);
    }

    @Override
    public void setData(Object data) {

    }


    /**
     * With isClean, the set and list are reset to just this batch. Otherwise the batch is added to
     * the set and the list is rebuilt from the whole set, so the returned list holds every unique
     * item loaded so far. Equality depends on NewsEntity's equals and hashCode. The returned list
     * is the resultList field itself, not a copy.
     */
    @Override
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> newsList, boolean isClean) { //去重
        try {
            if (isClean) {
                uniqueEntities.clear();
                resultList.clear();
                uniqueEntities.addAll(newsList);
                resultList.addAll(uniqueEntities);
            } else {
                uniqueEntities.addAll(newsList);
                resultList.clear();
                resultList.addAll(uniqueEntities);
            }
            newsList = resultList;
        } catch (Exception e) {

        }
        return newsList;
    }


    @Override
    public void handleGetYouthIndex(NewsMainEntity news) {
        mEmptyLoad.showSuccess();
        ArrayList<NewsEntity> newsEntities = news == null ? null : news.getData();
        // On refresh, a non-empty result shows the floating ad and replaces the list; an empty
        // result clears the list and shows the no-data state.
        if (isRefresh) {
            if (newsEntities != null && !newsEntities.isEmpty()) {
                showAdv();
                List<NewsEntity> uniqueNews = removeDuplicate(newsEntities, true);
                // The result is copied so that inserting the recommendation block does not change
                // resultList.
                List<? super MultiItemEntity> entities = addRecommendData(new ArrayList<>(uniqueNews));

                mAdapter.setList(entities);
            } else {
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    showNoData();
                }
            }
        } else {
            // On load-more, an empty page leaves the list unchanged, and a non-empty one replaces
            // it with the full accumulated list.
            if (newsEntities != null && !newsEntities.isEmpty()) {
                List<NewsEntity> uniqueNews = removeDuplicate(newsEntities, false);
                List<? super MultiItemEntity> entities = addRecommendData(new ArrayList<>(uniqueNews));
                mAdapter.setList(entities);
            }
        }
    }

    /**
     * Follows the same refresh and load-more rules as the general feed, but adds no recommendation
     * block and no ad.
     */
    @Override
    public void handleGetYouthMyAttention(List<NewsEntity> newsEntities) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (newsEntities != null && !newsEntities.isEmpty()) {
                newsEntities = removeDuplicate(newsEntities, true);


                mAdapter.setList(newsEntities);

            } else {
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    showNoData();
                }
            }
        } else {
            if (newsEntities != null && !newsEntities.isEmpty()) {
                newsEntities = removeDuplicate(newsEntities, false);

                mAdapter.setList(newsEntities);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        fetechDataByType(currentMode);
    }

    @Override
    public void onRefreshPage() {
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        fetechDataByType(currentMode);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Taps that come too soon after the previous one are dropped before any item is read.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        MultiItemEntity entity = (MultiItemEntity) mAdapter.getItem(position);
        if (entity instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) entity;
            if(newsEntity.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_LIVE_APPINT_BANNER.getCode())){
                return;           //青年列表里的直播，点击不跳转
            }
            // Hot-search items open a rankings web page. The URL comes from the cached app config
            // when one is set, and the built-in address is used otherwise.
            if(newsEntity.getNewstype().equals(ArticleEnums.ArticleType.YOUTH_HOT_SEARCH.getCode())) {
                //去AppConfig中取青年热点排行榜链接
                AppConfigEntity config = AppCacheUtils.getAppConfig(MainApplication.getInstance());
                String youthSearchUrl = "https://rankings.example/vh512/youthRankings";
                if(null != config && null != config.getAppSdkConfig()
                        && !TextUtils.isEmpty(config.getAppSdkConfig().getChinaSoHotYouthH5Url())){
                    youthSearchUrl = config.getAppSdkConfig().getChinaSoHotYouthH5Url();
                }
                SearchChinaHotWebLinkActivity.launchSelf(mContext,youthSearchUrl,true);
                return;
            }

            if(newsEntity.getShowtype().equals(VipEnums.ArticleType.TOPIC_ROLLING.getCode())){
                return; //青年列表里的滚动，点击不跳转
            }
            // Items that reach this point after the live-banner, hot-search and rolling-topic
            // checks are sent to the general news router.
            NewsLinkRouter.openNews(mContext, newsEntity);
        }
    }

    @Override
    public void handleRecommendOrderList(List<RecommendOrderEntity> attentionList, int index) {
         recommendListPosition = index - 1;
         recommendListPosition = recommendListPosition<0?0:recommendListPosition;
        orderRecommendList = new OrderRecommendList();
        orderRecommendList.setAttentionEntities(attentionList);
    }

    @Override
    public void hideLoading(){
        super.hideLoading();
        // The toggle event is posted only when loading ends during a refresh, not during
        // load-more.
        if (isRefresh) {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    /**
     * Switching tabs ends any loading indicator, takes the new mode from the tapped item's type
     * and refreshes. Tab 0 calls show() and every other tab calls hind().
     */
    public void onTabSelect(int position) {
        if (channelListAdapter != null) {
            hideLoading();
            currentMode = channelListAdapter.getItem(position).getType();
            onRefresh(mRefreshLayout);
        }
        if (position == 0){
            show();
        }else {
            hind();
        }
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> infoMap) {
        ((YouthListAdapter)mAdapter).setInfoMap(infoMap);
    }

    @Override
    public void handleSupport(BaseResponse<Boolean> response) {

    }

    public void showAdv() {
        // The floating ad is shown only in the general feed when isYouthMe is false, and only if
        // the config enables it and gives both a cover and a link.
        if (currentMode == 1 && !isYouthMe) {
                AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(requireContext().getApplicationContext());
                if (appConfigEntity != null){
                    if (appConfigEntity.youthFloatAdvEnable() && !StringUtils.isEmpty(appConfigEntity.getYouthFloatAdvCover())
                            && !StringUtils.isEmpty(appConfigEntity.getYouthFloatAdvLink())) {
                        showYouthAdv(appConfigEntity.getYouthFloatAdvLink(), appConfigEntity.getYouthFloatAdvCover());
                    }
                }
        }
    }
}
