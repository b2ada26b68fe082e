/*
 * Shows one youth news feed chosen by the mode argument: mode 1 asks the presenter for youth news
 * and mode 2 for the followed feed. Refresh, load-more and empty-layout clicks all go through
 * fetechDataByType. The presenter answers through the handle callbacks, which pass each page
 * through removeDuplicate and give the adapter the whole list gathered since the last refresh. A
 * recommendation block stored by handleRecommendOrderList is put back after each load-more page. A
 * like is sent through the presenter, and the tapped row is kept so that handleSupport can raise
 * that row's count.
 */
package net.dravator.mainclient.mvp.ui.youth.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import net.dravator.mainclient.app.utils.FastClickUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import page.RefreshablePage;


import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.di.component.youth.YouthNewsListComponentImpl;
import net.dravator.mainclient.di.module.youth.YouthNewsListModule;
import net.dravator.mainclient.mvp.contract.youth.YouthNewsListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderRecommendList;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.SignalEvent4;
import net.dravator.mainclient.mvp.presenter.youth.YouthNewsListPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.fragment.BaseAdvFragment;
import net.dravator.mainclient.mvp.ui.search.activity.SearchChinaHotWebLinkActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthListAdapter;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

public class NewYouthListFragment extends BaseAdvFragment<YouthNewsListPresenter> implements YouthNewsListContract.View, RefreshablePage {
    /**
     * Argument key for the feed mode, written by newInstance and read in initBundle.
     */
    public static String BUNDLE_MODE = "BUNDLE_MODE";
    /**
     * -1 means no mode has been read yet; fetechDataByType sends no request for it.
     */
    int currentMode = -1;
    /**
     * Row of the last like tap, read when the like response reaches handleSupport.
     */
    private int currentSupportPosition;
    /**
     * Index and entries of the last recommendation block, kept so load-more can insert the block
     * again after replacing the list.
     */
    int recommendListPosition = 0;
    List<RecommendOrderEntity> recommendList;
    List<NewsEntity> resultList = new ArrayList<>();
    /**
     * Holds every news item shown since the last refresh: the LinkedHashSet drops repeats and
     * keeps first-seen order, and resultList is the ordered list built from it for the adapter.
     */
    HashSet<NewsEntity> seenNewsSet = new LinkedHashSet<>();

    private void fetechDataByType(int mode) {
        // Any mode other than 1 or 2, including 0 from a missing argument, sends no request.
        if (mode == -1) return;
        if (mode == 1) {
            mPresenter.getYouthNews(mPage);
        } else if (mode == 2) {
            mPresenter.getYouthAttention(mPage);
        }
    }

    /**
     * The mode goes through the arguments so it survives the fragment being recreated from saved
     * state.
     */
    public static NewYouthListFragment newInstance(int mode) {
        NewYouthListFragment fragment = new NewYouthListFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the list is at its top, scrolling to 0 brings a block just inserted at index 0 into
     * view instead of leaving it above the first visible row.
     */
    private void restoreScrollPositionAfterAdAdded() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void autoRefresh() {
        onRefresh(mRefreshLayout);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_youth_recycler_view;
    }

    @Override
    public int getCurrentMode() {
        return currentMode;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_8)
                .colorResId(R.color.youth_list_divider)
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new YouthListAdapter(mContext);
    }

    @Override
    protected String getVideoPlayTag() {
        return YouthNewsListFragment.class.getSimpleName();
    }

    @Override
    public void handleGetYouthIndex(NewsMainEntity newsMainEntity) {
        // showSuccess runs even for empty data, and showNoData can then switch to the empty state.
        mEmptyLoad.showSuccess();
        ArrayList<NewsEntity> data = newsMainEntity == null ? null : newsMainEntity.getData();
        if (isRefresh) {
            // On a refresh with no data the list is cleared. The count check still matters because
            // getItemCount can include header, footer or empty views.
            if (data == null || data.isEmpty()) {
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    showNoData();
                }
            } else {
                // The float ad is offered only when a refresh brings data, and showAdv further
                // limits it to mode 1.
                showAdv();
                mAdapter.setList(removeDuplicate(data, true));
            }
        } else if (data != null && !data.isEmpty()) {
            // removeDuplicate returns everything since the last refresh, so setList replaces the
            // rows with the old items plus the new ones, minus repeats.
            mAdapter.setList(removeDuplicate(data, false));
            // re-insert the recommendation block that setList dropped
            if (recommendList != null && !recommendList.isEmpty()) {
                OrderRecommendList orderRecommendList = new OrderRecommendList();
                orderRecommendList.setAttentionEntities(recommendList);
                // The block goes back at the index fixed when it first arrived.
                mAdapter.addData(this.recommendListPosition, orderRecommendList);
            }
        }
    }

    @Override
    public void handleGetYouthMyAttention(List<NewsEntity> data) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (data == null || data.isEmpty()) {
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    showNoData();
                }
            } else {
                mAdapter.setList(removeDuplicate(data, true));
            }
        } else if (data != null && !data.isEmpty()) {
            mAdapter.setList(removeDuplicate(data, false));
        }
    }

    /**
     * Stats keyed by news id go to the adapter, and handleSupport later reads the adapter's map to
     * raise like counts.
     */
    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> newsStaticInfo) {
        ((YouthListAdapter) mAdapter).setInfoMap(newsStaticInfo);
    }

    @Override
    public void handleRecommendOrderList(List<RecommendOrderEntity> recommendOrderEntities, int positon) {
        // The incoming position is one-based: 3 becomes index 2, and 0 or 1 become 0. An empty
        // adapter also forces 0, because any other index would be past the end.
        int positon2 = positon - 1;
        if (positon - 1 < 0) {
            positon2 = 0;
        }
        if (mAdapter.getData().size() == 0) {
            positon2 = 0;
        }
        // Stored even when null or empty, so load-more then stops re-inserting an older block.
        this.recommendList = recommendOrderEntities;
        this.recommendListPosition = positon2;
        if (recommendOrderEntities != null && recommendOrderEntities.size() > 0) {
            OrderRecommendList orderRecommendList = new OrderRecommendList();
            orderRecommendList.setAttentionEntities(recommendOrderEntities);
            mAdapter.addData(positon2, orderRecommendList);
            // Only an insertion at the top can land above the viewport, so only then is the scroll
            // position restored.
            if (positon2 == 0) {
                restoreScrollPositionAfterAdAdded();
            }
        }
    }

    @Override
    public void handleSupport(BaseResponse<Boolean> booleanBaseResponse) {
        // If the row at the stored index is not a news item, nothing is changed.
        if (mAdapter.getItem(currentSupportPosition) instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) mAdapter.getItem(currentSupportPosition);
            Map<String, NewsStaticInfoEntity> infoMap = ((YouthListAdapter) mAdapter).getInfoMap();
            if (infoMap != null && infoMap.containsKey(newsEntity.getId())) {
                NewsStaticInfoEntity newsStaticInfoEntity = infoMap.get(newsEntity.getId());
                if (newsStaticInfoEntity != null) {
                    long supportCount = newsStaticInfoEntity.getSupportCount();
                    // The count is raised by one locally rather than fetched again, and the 1002
                    // payload asks the adapter for a partial rebind of that row.
                    newsStaticInfoEntity.setSupportCount(supportCount + 1);
                    mAdapter.notifyItemChanged(currentSupportPosition, Integer.valueOf(1002));
                }
            }
            // The id is recorded as liked even when the map has no stats entry for it.
            UserStateManager.getInstance().addSupportNews(newsEntity.getId());
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // After a refresh load ends, SignalEvent4 tells YouthMainFragment to stop its outer
        // pull-to-refresh animation.
        if (isRefresh) {
            EventBus.getDefault().post(new SignalEvent4());
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getInt yields 0 when the key is absent, and mode 0 fetches nothing.
        currentMode = bundle.getInt(BUNDLE_MODE);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The first page is requested with the mode read in initBundle.
        fetechDataByType(currentMode);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    /**
     * The youth float ad from showAdv takes the youth path in BaseAdvFragment.
     */
    @Override
    protected boolean isYouth() {
        return true;
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        fetechDataByType(currentMode);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The guard comes after super, so the base handling still runs on rapid repeat taps and
        // only the navigation below is skipped.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getItem(position);
        if (multiItemEntity instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) multiItemEntity;
            // Banner rows do nothing on tap.
            if (!newsEntity.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_LIVE_APPINT_BANNER.getCode())) {
                if (newsEntity.getNewstype().equals(ArticleEnums.ArticleType.YOUTH_HOT_SEARCH.getCode())) {
                    // Hot-search rows open a web page. Its address comes from the app config when
                    // that value is set, and otherwise from a built-in default.
                    AppConfigEntity appCache = AppCacheUtils.getAppConfig(MainApplication.getInstance());
                    String url = "https://h.youthnews.example/vh512/youthRankings";
                    if (appCache != null && appCache.getAppSdkConfig() != null && !TextUtils.isEmpty(appCache.getAppSdkConfig().getChinaSoHotYouthH5Url())) {
                        url = appCache.getAppSdkConfig().getChinaSoHotYouthH5Url();
                    }
                    SearchChinaHotWebLinkActivity.launchSelf(mContext, url, true);
                } else {
                    // Rolling-topic rows are not opened on tap.
                    if (newsEntity.getShowtype().equals(VipEnums.ArticleType.TOPIC_ROLLING.getCode())) {
                        return;
                    }
                    NewsLinkRouter.openNews(mContext, newsEntity);
                }
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        fetechDataByType(currentMode);
    }

    @Override
    public void onNewsListItemSupport(NewsEntity news, int position) {
        // An empty id is sent as 0, and a non-empty id is parsed as a long, so it must be numeric.
        mPresenter.support(TextUtils.isEmpty(news.getId()) ? 0L : Long.parseLong(news.getId()));
        currentSupportPosition = position;
        // Tracking needs both id and type. Likes without them still go to the presenter but are
        // not tracked.
        if (!TextUtils.isEmpty(news.getId()) && !TextUtils.isEmpty(news.getNewstype())) {
            StatisticTracker.getInstance().trackLike(news.getId(), news.getNewstype(), NewsStatUtils.getLikeSource(news.getNewstype()));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // super runs first, so any refresh state the base class keeps, such as the page number, is
        // updated before the request goes out.
        super.onRefresh(refreshLayout);
        fetechDataByType(currentMode);
    }

    @Override
    public void onRefreshPage() {
        // Called by YouthMainFragment when its outer refresh is pulled while this page is shown.
        onRefresh(mRefreshLayout);
    }

    // keeps the order of first appearance while dropping items already shown
    @Override
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> list, boolean clean) {
        // When clean is true the method starts over from the given page; otherwise the page is
        // merged into everything kept so far. Example: a refresh with [A, B] gives [A, B], and a
        // next page [B, C] then gives [A, B, C]. Sameness is whatever NewsEntity's equals and
        // hashCode define.
        try {
            if (clean) {
                seenNewsSet.clear();
                resultList.clear();
                seenNewsSet.addAll(list);
                resultList.addAll(seenNewsSet);
            } else {
                seenNewsSet.addAll(list);
                resultList.clear();
                resultList.addAll(seenNewsSet);
            }
            // The returned list is the resultList field itself, rebuilt on each call.
            return resultList;
        } catch (Exception e) {
        }
        // If anything throws, the page is returned as given, without removing repeats.
        return list;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the injection component with this fragment handed to the module, then injects
        // this fragment's fields.
        YouthNewsListComponentImpl.builder().appComponent(appComponent)
                .youthNewsListModule(new YouthNewsListModule(this)).build().injectNewYouthListFragment(this);
    }

    public void showAdv() {
        // Only mode 1 shows the float ad, and only when the config enables it and gives both a
        // cover and a link.
        if (currentMode != 1) return;
        AppConfigEntity appCache = AppCacheUtils.getAppConfig(requireContext().getApplicationContext());
        if (appCache != null && appCache.youthFloatAdvEnable() && !StringUtils.isEmpty(appCache.getYouthFloatAdvCover())
                && !StringUtils.isEmpty(appCache.getYouthFloatAdvLink())) {
            showYouthAdv(appCache.getYouthFloatAdvLink(), appCache.getYouthFloatAdvCover());
        }
    }
}
