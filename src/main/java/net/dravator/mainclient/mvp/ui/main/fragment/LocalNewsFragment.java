/*
 * Shows a channel's local news as a refreshable RecyclerView list, with an optional carousel
 * header and a local-service header above it. The channel comes from the fragment arguments. The
 * presenter is asked for a page on start, on pull-to-refresh, on load-more and when the empty
 * layout is tapped, and each result returns through handleHomeNewsList. On a refresh,
 * getSubChannelBeans inserts a title row before each run of items that share a column id, and
 * returns matching sub-channel entries for the service header. Clicks on those entries scroll the
 * list to the title rows. Tapping a row opens either a column sub-list or the news detail screen.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.news.FragmentComponentBuilder;
import net.dravator.mainclient.di.module.news.LocalNewsModule;
import net.dravator.mainclient.mvp.contract.news.LocalNewsContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsIsSupportEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.presenter.news.LocalNewsPresenter;
import net.dravator.mainclient.mvp.event.channel.ChannelSelectEvent;
import net.dravator.mainclient.mvp.router.nav.NewsDetailNavigator;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.common.types.ModuleTypes;
import net.dravator.mainclient.mvp.common.types.NewsShowTypeHolder;
import net.dravator.mainclient.mvp.ui.main.adapter.AreaNewsListAdapter;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.headview.FocusHeadPageLayout;
import net.dravator.mainclient.mvp.ui.widget.headview.LocalServiceHeadView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalNewsFragment extends BaseAdvFragment<LocalNewsPresenter> implements LocalNewsContract.View, FocusHeadPageLayout.ReviewLeastClickListener,
        LocalServiceHeadView.SubGroupItemListener {
    /**
     * Carousel header; it is attached only when a refresh returns scroll data.
     */
    FocusHeadPageLayout headView;
    ListRefreshHeader listRefreshHeader;
    /**
     * Local-service header; it is re-attached on every refresh that returns data, after the
     * carousel.
     */
    LocalServiceHeadView service;
    private AreaNewsListAdapter mAdapter;
    /**
     * Passed to the adapter once, in initWidget, and never changed here.
     */
    private ModuleTypes.RecommendState news_recommend = ModuleTypes.RecommendState.NONE;
    /**
     * Copied from each result's hasMoreDatas and returned by listHasMoreData to decide whether
     * load-more stays enabled.
     */
    private boolean listHasMore;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_newshome_recycler_view;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.lay_8)
                .colorResId(R.color.list_news_item_bg)
                .showLastDivider()
                .showFirstDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new AreaNewsListAdapter(mContext);
        return mAdapter;
    }


    /**
     * Works on the caller's list in place: a title row is inserted before the first item and
     * before each item whose column id differs from its predecessor's, and one NavChildEntity is
     * returned per title row, holding that row's index. Items that are null or have a column id of
     * zero or less get no title and never start a new run. For column ids [5,5,7], the list
     * becomes [T5,5,5,T7,7] and the entries hold positions 0 and 3. The result is null for a null
     * or empty list.
     */
    public List<NavChildEntity> getSubChannelBeans(List<NewsEntity> mlist) {
        if (mlist == null || mlist.size() == 0)
            return null;
        List<NavChildEntity> mChildEntityList = new ArrayList<>();
        int size = mlist.size();
        // Starts at 1 so every item has a predecessor to compare with; after the insert at index
        // 0, the first real item sits at index 1 and matches the title before it.
        int i = 1;
        if (mlist.get(0) != null && mlist.get(0).getColumnid() > 0) {
            NavChildEntity bean = new NavChildEntity("", "", 0);
            bean.setId(mlist.get(0).getColumnid() + "");
            bean.setName(mlist.get(0).getColumnname());
            bean.setColumnType(mlist.get(0).getColumntype());
            bean.setDetailPosInListView(0);
            NewsEntity entity = new NewsEntity();
            entity.setShowtype(NewsShowTypeHolder.NewsShowType.ANDROID_EX_AREA_TITLE_ROW.getType());
            entity.setColumnname(mlist.get(0).getColumnname());
            entity.setId(channelNavBean.getId());
            entity.setColumnid(mlist.get(0).getColumnid());
            entity.setColumntype(mlist.get(0).getColumntype());
            entity.setGroupedCategoryId(mlist.get(0).getGroupedCategoryId());
            mlist.add(0, entity);
            mChildEntityList.add(bean);
        }
        // Uses the size from before any insertion, so a single-item input returns at most its one
        // title entry.
        if (size <= 1) {
            return mChildEntityList;
        }
        // Re-reads mlist.size() each pass because every insertion lengthens the list.
        while (i < mlist.size()) {
            NewsEntity childentity = mlist.get(i);
            if (childentity == null || childentity.getColumnid() <= 0) {
                i++;
                continue;
            }
            NewsEntity oldchildentity = mlist.get(i - 1);
            // After a title is inserted at i and i is advanced, the item that started the run sits
            // behind a title with the same column id, so this check skips it instead of inserting
            // a second title.
            if (oldchildentity == null || oldchildentity.getColumnid() <= 0 || childentity.getColumnid() == oldchildentity.getColumnid()) {
                i++;
                continue;
            }
            NavChildEntity bean = new NavChildEntity("", "", 0);
            bean.setId(childentity.getColumnid() + "");
            bean.setName(childentity.getColumnname());
            bean.setColumnType(childentity.getColumntype());
            // Index in the adapter data, without the header offset; subItemClick adds that offset.
            bean.setDetailPosInListView(i);
            mChildEntityList.add(bean);
            NewsEntity entity = new NewsEntity();
            entity.setColumnname(mlist.get(i).getColumnname());
            entity.setShowtype(NewsShowTypeHolder.NewsShowType.ANDROID_EX_AREA_TITLE_ROW.getType());
            entity.setId(channelNavBean.getId());
            entity.setColumnid(mlist.get(i).getColumnid());
            entity.setColumntype(mlist.get(i).getColumntype());
            entity.setGroupedCategoryId(mlist.get(i).getGroupedCategoryId());
            mlist.add(i, entity);
            i++;
        }
        return mChildEntityList;
    }

    @Override
    public void handleHomeNewsList(BaseResult<NewsMainEntity> result) {
        mEmptyLayout.setVisibility(View.GONE);
        // Recorded before the emptiness check, so load-more state follows the server even when the
        // page has no items.
        listHasMore = result.hasMoreDatas();
        // A page counts as non-empty when it has either news items or service entries.
        if (result.getData() != null
                && (result.getData().getData() != null && result.getData().getData().size() != 0
                || result.getData().getData_service() != null && result.getData().getData_service().size() != 0)) {
            if (result != null && result.isSuccState() && result.getData() != null) {
                // Service-only pages get an empty news list, so the headers are still rebuilt and
                // the old rows replaced.
                ArrayList<NewsEntity> resultList = result.getData().getData() != null ? result.getData().getData() : new ArrayList<NewsEntity>();
                if (isRefresh) {
                    headView.reset();
                    //单图广告
                    setAdvData(result.getData().getData_floatadv());
                    System.gc();
                    // Headers are removed and re-added in a fixed order, carousel before service,
                    // so header count and positions stay consistent for subItemClick.
                    mAdapter.removeAllHeaderView();
                    //轮播图
                    if (result.getData().getDataScroll() != null && result.getData().getDataScroll().size() > 0) {
                        mAdapter.addHeaderView(headView);
                        headView.setViewPagerVisiable(View.VISIBLE);
                        headView.setScrollData(result.getData().getDataScroll(), channelNavBean.getId());
                    }

                    // Must run before replaceData because it inserts the title rows into
                    // resultList itself.
                    List<NavChildEntity> mChildrensHeadBeans = getSubChannelBeans(resultList);
                    mAdapter.addHeaderView(service);
                    service.setServiceData(result.getData().getData_service(), mChildrensHeadBeans, channelNavBean.getId(), channelNavBean.getName());
                    mAdapter.replaceData(resultList);
                } else {
                    mAdapter.addData(resultList);
                }
                mRefreshLayout.setEnableLoadMore(listHasMoreData());
            }
        } else if (isRefresh) {
            // The empty-state error is shown only when nothing is already on screen; otherwise the
            // old list stays.
            if (mAdapter.getItemCount() == 0) {
                mEmptyLayout.setErrorType(5);
            }
        } else {
            // An empty load-more page only shows a "no more data" toast.
            HToast.show(R.string.no_more_data);
        }
    }

    public void initData() {
        // The channel is expected under the "entity" argument; without it no request is made.
        NavChildEntity tv = getArguments().getParcelable("entity");
        this.channelNavBean = tv;
        if (channelNavBean != null)
            mPresenter.requestLocalList(channelNavBean, mPage);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        listRefreshHeader = new ListRefreshHeader(getContext());
        mRefreshLayout.setRefreshHeader((RefreshHeader) listRefreshHeader);
        // Called before the header views below are created.
        initData();
        headView = new FocusHeadPageLayout(mContext, null);
        headView.setFocusableInTouchMode(false);
        headView.setOnReviewLeastClick(this);
        service = new LocalServiceHeadView(mContext);
        service.setSubGroupItemListener(this);
        service.setFocusableInTouchMode(false);
        mAdapter.setIsRecommend(news_recommend);
        mAdapter.setFromTiype("tab-home");


        // The empty layout is shown while loading and hidden again by handleHomeNewsList when a
        // result arrives.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent(getResources().getString(R.string.list_news_nodata));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
        mEmptyLayout.setErrorImag(R.mipmap.ic_tip_network_fail);
    }

    @Override
    protected boolean listHasMoreData() {
        return listHasMore;
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Tapping the empty layout re-runs the refresh path, so the presenter request goes through
        // onRefresh.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        FragmentComponentBuilder
                .builder()
                .appComponent(appComponent)
                .module(new LocalNewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void showMessage(String message) {
        // With no rows on screen, the error is shown in the empty layout, using the message only
        // when it is non-empty. With rows present, a toast is shown instead, falling back to a
        // network string when the message is null.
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
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Request completion, success or failure, is handed to the base class's listRequestFinish.
        listRequestFinish();
    }

    @Override
    public void killMyself() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelSelectEvent event) {
        // Reacts only when the selected channel id matches this fragment's channel. It stops any
        // fling first, so the jump to the top is not overridden, then triggers a refresh.
        if (event.navBean.getId().equals(channelNavBean.getId())) {
            mRecyclerView.stopScroll();
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void handleSupport(BaseResult<Boolean> result) {
        LocalNewsContract.View.super.handleSupport(result);
    }

    @Override
    public void handleIsSupport(BaseResult<NewsIsSupportEntity> result) {
        LocalNewsContract.View.super.handleIsSupport(result);
    }

    @Override
    public void handleStoreNews(BaseResult result, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != headView) {
            headView.resume();
        }
    }

    @Override
    public void onReviewLeastClick(View view) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != headView) {
            headView.pause();
        }
    }

    @Override
    public void subItemClick(int position) {
        // The position is an index into the adapter data; adding the header count turns it into a
        // RecyclerView position, so the matching title row lands at the top.
        int position_head = mAdapter.getHeaderLayoutCount();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(position + position_head, 0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // mPage is read after super.onRefresh returns.
        mPresenter.requestLocalList(channelNavBean, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NewsEntity newsEntity = (NewsEntity) mAdapter.getItem(position);
        if (newsEntity == null) return;
        // Title rows open the column sub-list, carrying the column name, grouped category id and
        // the channel's id under "columnid". Live-appointment banner rows do nothing here. Every
        // other row opens the detail screen, tagged with the channel id, or "" when there is no
        // channel.
        if (newsEntity.getShowtype().equals(NewsShowTypeHolder.NewsShowType.ANDROID_EX_AREA_TITLE_ROW.getType())) {
            Bundle bundle = new Bundle();
            bundle.putString("name", newsEntity.getColumnname());
            bundle.putString("Groupedcategoryid", newsEntity.getGroupedCategoryId());
            bundle.putString("columnid", this.channelNavBean.getId());
            RouteNavigator.navigateTo(mContext, "/news/local_sub_list", bundle);
        } else if (!newsEntity.getShowtype().equals(NewsShowTypeHolder.NewsShowType.ANDROID_EX_LIVE_APPINT_BANNER.getType())) {
            NewsDetailNavigator.open(mContext, newsEntity, "首页", channelNavBean != null ? channelNavBean.getId() : "");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // As in onRefresh, the page number is read after the base class has handled load-more.
        mPresenter.requestLocalList(channelNavBean, mPage);
    }
}
