/*
 * Shows one live-scene channel, picked by tagid, as a news list that can be pulled to refresh and
 * paged further. The first load, a refresh and a load-more each call the presenter's
 * requestNewsList with tagid and the base class's mPage. The presenter answers through
 * handleLiveList, which replaces the rows on a refresh or appends them otherwise; hideLoading then
 * closes the refresh layout. A NavRefreshEvent carrying the same id scrolls the list to the top
 * and starts a refresh. The more-data flag from the last result decides whether load-more stays
 * enabled.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.di.component.AppComponent;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.statistic.StatisticTracker;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.news.DaggerLiveNavItemComponent;
import net.dravator.mainclient.di.module.news.LiveNavItemModule;
import net.dravator.mainclient.mvp.common.event.NavRefreshEvent;
import net.dravator.mainclient.mvp.model.event.FinishRefreshEvent;
import net.dravator.mainclient.mvp.contract.news.LiveNavItemContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SceneMianEntity;
import net.dravator.mainclient.mvp.presenter.news.LiveNavItemPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import page.RefreshablePage;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.XHClassicsWithMixFooter;
import net.dravator.mainclient.mvp.ui.widget.headview.FocusHeadPageLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveNavItemFragment extends BaseStandardRecycleFragment<LiveNavItemPresenter>
        implements LiveNavItemContract.View, RefreshablePage {

    /**
     * Created in getRecyclerAdapter; initWidget, showMessage and the result handlers dereference
     * it without a null check.
     */
    private LiveNewsListAdapter mAdapter;

    /**
     * 是否推荐新闻
     */
    private CommentEnums.RecommendType news_recommend = CommentEnums.RecommendType.NONE;

    /**
     * Channel id read from the "tagId" argument, 0 when absent; it is sent with every request,
     * matched against NavRefreshEvent ids and used in the play tag and statistics.
     */
    int tagid;

    ListRefreshHeader listRefreshHeader;


    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Spacing from lay_8, also drawn before the first item and after the last.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .spaceResId(R.dimen.lay_8)
                .showLastDivider()
                .showFirstDivider()
                .build();
    }

    /**
     * More-data flag from the latest non-null result; it stays false until the first result
     * arrives.
     */
    private boolean listHasMoreData;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_newshome_recycler_view;
    }


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new LiveNewsListAdapter(mContext);
        return mAdapter;
    }

    @Override
    protected String getVideoPlayTag() {
        // Gives each channel its own play tag, e.g. tagid 12 gives "LiveNavItemFragment12"; with
        // tagid 0 or below every instance shares the bare class name.
        if (tagid > 0) {
            return LiveNavItemFragment.class.getSimpleName() + tagid;
        }
        return LiveNavItemFragment.class.getSimpleName();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerLiveNavItemComponent.builder().appComponent(appComponent)
                .liveNavItemModule(new LiveNavItemModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // tagid is only assigned in initWidget, so this request sends whatever value it holds at
        // that point.
        mPresenter.requestNewsList(mContext, tagid, mPage);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        listRefreshHeader = new ListRefreshHeader(getContext());
        mRefreshLayout.setRefreshHeader(listRefreshHeader);

        XHClassicsWithMixFooter mixFooter = new XHClassicsWithMixFooter(getContext());
        mixFooter.setMix(true);
        mRefreshLayout.setRefreshFooter(mixFooter);
        setRecylerMode(RecyclerMode.BOTTOM);

        // getArguments() must be non-null here, or this line throws NullPointerException.
        tagid = getArguments().getInt("tagId", 0);

        mAdapter.setIsRecommend(news_recommend);
        mAdapter.setFromTiype("tab-scene");
        mAdapter.setHomeList(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

        // Only a refresh announces that it has finished; a load-more posts nothing.
        if (isRefresh) {
            EventBus.getDefault().post(new FinishRefreshEvent());
        }
        // Works out the no-more-data state from the last result before the layout is closed, so
        // the footer shows the right state.
        noMoreData = !listHasMoreData();
        finishRefreshLayoutWithNoMoreData();
    }

    @Override
    public void showMessage(String message) {
        // With an empty list the error shows in the empty layout, with the server message when
        // there is one; otherwise the empty layout is hidden and a toast shows the message, or the
        // network string when it is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    public void onClick(View v) {

    }

    protected boolean listHasMoreData() {
        return listHasMoreData;
    }


    private int mLastSmallestScreenWidthDp;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int smallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        // Rows are resized only when the smallest width actually changed and the new orientation
        // is portrait. mLastSmallestScreenWidthDp starts at 0, so the first change with a non-zero
        // width always counts as a change.
        if (smallestScreenWidthDp != mLastSmallestScreenWidthDp) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mAdapter != null) {
                    mAdapter.reSizeParam();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        mLastSmallestScreenWidthDp = smallestScreenWidthDp;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavRefreshEvent event) {
        // Every channel fragment receives the event; only the one whose tagid matches the nav item
        // reacts.
        if (event.navItem.getId() == tagid) {
            mRecyclerView.stopScroll();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefreshPage() {
        onRefresh(mRefreshLayout);
    }

    public void onReviewLeastClick(View view) {

    }

    @Override
    public void handleLiveList(BaseResult<SceneMianEntity> result) {
        if (result != null) {
            listHasMoreData = result.hasMoreDatas();
            // Only a non-empty scene list is shown; a null or empty one falls to the else branch.
            if (result.getData() != null && result.getData().getScenelist() != null && result.getData().getScenelist().size() != 0) {
                if (result.getData() != null) {
                    // On the last page a blank NewsEntity with the ANDROID_EX_DEDLINE show type is
                    // added to the end of the list, so the adapter gets an end row, and load-more
                    // is turned off.
                    if (!result.hasMoreDatas()) {
                        NewsEntity empty = new NewsEntity();
                        empty.setShowtype(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode());
                        result.getData().getScenelist().add(empty);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // A refresh replaces the whole list; a load-more appends this page to it.
                    if (isRefresh) {
                        mEmptyLayout.setErrorType(4);
                        mAdapter.replaceData(result.getData().getScenelist());
                    } else {
                        mAdapter.addData(result.getData().getScenelist());
                    }
                }
            } else {
                // An empty refresh shows error type 5 only when nothing is displayed yet; an empty
                // load-more just shows a no-more-data toast.
                if (isRefresh) {
                    if (mAdapter.getItemCount() == 0) {
                        mEmptyLayout.setErrorType(5);
                    }
                } else {
                    HToast.show(R.string.no_more_data);
                }
            }
        }
        // Runs for every result. When the result is null the flag keeps its previous value.
        mRefreshLayout.setEnableLoadMore(listHasMoreData());
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // getItem may return null for a position out of range, so the router is called only for a
        // real entity.
        NewsEntity newsEntity = (NewsEntity) mAdapter.getItem(position);
        if (newsEntity != null) {
            // The source label and the channel id, as a string, go along with the article.
            NewsLinkRouter.openNews(mContext, newsEntity, "现场", tagid + "");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // super.onRefresh runs first, so any paging state it resets is what this request sends.
        super.onRefresh(refreshLayout);
        mPresenter.requestNewsList(mContext, tagid, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.requestNewsList(mContext, tagid, mPage);
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        // Page pause is recorded under "live_channel" with the channel id as its key.
        StatisticTracker.getInstance().trackPagePause("live_channel", String.valueOf(tagid));
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().onPageResume();
    }


}
