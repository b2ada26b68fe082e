/*
 * Shows search results for one query, category and time filter, all read from the fragment
 * arguments, in a paged list with pull-to-refresh turned off. On setup it either shows results
 * passed in earlier through setResultData or asks the presenter for a page. The presenter answers
 * through showSearchList, showNoData, showLoadMore and handleNewsStaticInfo. Each page goes
 * through removeDuplicate, whose shared ordered set holds every item seen since the last refresh,
 * so the adapter always gets the whole merged list. onPause pauses the shared video player only
 * when it is playing under this fragment's tag.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.base.utils.FastClickUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.di.component.search.DaggerSearchPageAndResultComponent;
import net.dravator.mainclient.di.module.search.SearchResultModule;
import net.dravator.mainclient.mvp.contract.search.SearchResultContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchResultEntity;
import net.dravator.mainclient.mvp.presenter.search.SearchResultPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.fragment.BaseStandardRecycleFragment;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthListAdapter;

import report.ChatNavigator;

import timber.log.Timber;

public class SearchResultFragment extends BaseStandardRecycleFragment<SearchResultPresenter> implements SearchResultContract.View {

    private int categoryId;
    /**
     * Results supplied by setResultData; if non-empty when initWidget runs, they are shown
     * directly and no search request is made.
     */
    private List<NewsEntity> newsEntityList;
    private YouthListAdapter mAdapter;

    private String searchWord;
    private int timeType;

    /**
     * Output list reused by removeDuplicate; the same instance is returned by every successful
     * call, so its contents change with each page.
     */
    List<NewsEntity> resultList = new ArrayList<>();
    /**
     * Every item seen since the last refresh; LinkedHashSet keeps first-seen order and drops items
     * equal to one already held.
     */
    HashSet linkedHashSet = new LinkedHashSet();
    private int currentSupportPosition;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(requireContext(), mAdapter).setFirstDividerEnabled(true);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new YouthListAdapter(mContext);
        mAdapter.setVideoTag(getVideoPlayTag());
        return mAdapter;
    }

    @Override
    protected String getVideoPlayTag() {
        return SearchResultFragment.class.getSimpleName();
    }

    @Override
    protected boolean needAutoPlayFeaturedVideo() {
        return true;
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> stringNewsStaticInfoEntityMap) {
        mAdapter.setInfoMap(stringNewsStaticInfoEntityMap);
    }

    @Override
    public void handleSupport(BaseResponse<Boolean> booleanBaseResponse) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The fragment must be created with an arguments Bundle holding these keys; the same three
        // values go into every search request.
        searchWord = getArguments().getString("searchWord");
        categoryId = getArguments().getInt("categoryId");
        timeType = getArguments().getInt("timeType");

        mRefreshLayout.setEnableRefresh(false);
        mEmptyLayout.setNoDataContent(getString(R.string.no_search_result));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
        mAdapter.setNewsListEventCallBack(this);

        // Preset results take priority: they are deduplicated as a refresh, which resets the
        // shared set, then shown, and only their static info is fetched; otherwise the current
        // page is requested.
        if (newsEntityList == null || newsEntityList.size() == 0) {
            mPresenter.getSearchList(timeType, searchWord, categoryId, mPage);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            List<NewsEntity> newsEntityListTemp = removeDuplicate(newsEntityList, true);
            mAdapter.replaceData(newsEntityListTemp);
            ((SearchResultPresenter) mPresenter).getNewsStaticInfo(newsEntityListTemp);
        }
        StatisticTracker.getInstance().reportSearchWithContent("0", searchWord, categoryId + "");
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        NewsEntity entity = (NewsEntity) adapter.getItem(position);
        if (entity != null) {
            NewsLinkRouter.openNews(mContext, entity, "搜索", categoryId + "");
            ChatNavigator.getInstance().onSearchResultClick(MainApplication.getInstance(), searchWord, entity);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            HToast.show(message);
        }
    }

    @Override
    public void showLoadMore(boolean hasMore) {
        mRefreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void showNoData(String msg) {
        // An empty list gets the no-data layout (error type 5), plus the message if one is given;
        // a list already showing items keeps them and only toasts, falling back to the
        // network_not_geili string when msg is null.
        if (mAdapter.getData().isEmpty()) {
            // 页面没数据，显示空布局
            mEmptyLayout.setErrorType(5);
            if (!TextUtils.isEmpty(msg)) {
                mEmptyLayout.setErrorMessage(msg);
            }
        } else {
            // 页面有数据，显示toast
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(msg == null ? getString(R.string.network_not_geili) : msg);
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getSearchList(timeType, searchWord, categoryId, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getSearchList(timeType, searchWord, categoryId, mPage);

    }

    @Override
    public void showSearchList(SearchResultEntity searchResultEntity) {

        mEmptyLayout.setVisibility(View.GONE);
        // An empty or missing page leaves current items alone; the empty layout comes back only
        // when a refresh finds nothing and the adapter is empty.
        if (searchResultEntity == null || searchResultEntity.getResultList() == null || searchResultEntity.getResultList().size() == 0) {
            if (isRefresh && mAdapter.getData().size() == 0) {
                //展示空页面
                mEmptyLayout.setErrorType(5);
            }
        } else {
            List<NewsEntity> newsEntityList = searchResultEntity.getResultList() == null ? new ArrayList<>() : searchResultEntity.getResultList();

            // On refresh the set is reset, so the page replaces the list; on load-more it is
            // merged, e.g. shown [A, B] plus page [B, C] gives [A, B, C], and that whole list
            // replaces the adapter data.
            if (isRefresh) {

                mAdapter.replaceData(removeDuplicate(newsEntityList, true));

            } else {
                mAdapter.replaceData(removeDuplicate(newsEntityList, false));
            }
            ((SearchResultPresenter) mPresenter).getNewsStaticInfo(newsEntityList);
            //上报统计
            NewsStatUtils.reportNewsList(newsEntityList, "list");
        }

    }


    /**
     * Deduplicates by the entities' equals and hashCode, keeping first-seen order, e.g. a refresh
     * with [A, B, A] yields [A, B]. If anything throws, the error is logged and the input list is
     * returned unchanged.
     */
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> newsEntityList, boolean isRefresh) {
        try {
            if (isRefresh) {
                linkedHashSet.clear();
                resultList.clear();
                linkedHashSet.addAll(newsEntityList);
                resultList.addAll(linkedHashSet);
            } else {
                linkedHashSet.addAll(newsEntityList);
                resultList.clear();
                resultList.addAll(linkedHashSet);
            }

            return resultList;
        } catch (Exception e) {
            Timber.e(e.toString());
        }
        return newsEntityList;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSearchPageAndResultComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .module(new SearchResultModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // While the small floating window is active, the video keeps playing.
        if (SmallWinManager.getInstance().isFloating()) {
            return;
        }
        // The player is shared; pausing only on a matching tag leaves a video started by another
        // screen running.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * Takes effect only if called before initWidget runs; later calls change nothing already
     * shown.
     */
    public void setResultData(List<NewsEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;
    }
}
