/*
 * Shows a paged news list for one column, whose id, type and name arrive as intent extras, with
 * inline video playback and sharing. initWidget reads the extras and asks the presenter for the
 * first page. onRefresh and onLoadMore ask again with the base class's mPage. handleTradeSubList
 * merges each reply through removeDuplicate and gives the adapter the whole merged list, then
 * requests static info for those items. Video handling is keyed by a tag built from the column id,
 * so scrolling, pause, resume and destroy touch the shared GSY player only while it plays this
 * list's tag.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.news.DaggerLocalSubListComponent;
import net.dravator.mainclient.di.module.news.LocalSubListModule;
import net.dravator.mainclient.mvp.contract.news.LocalSubListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.presenter.news.LocalSubListPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.NewsItemHelper;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/news/local_sub_list")
public class LocalSubListActivity extends HBaseRecyclerViewActivity<LocalSubListPresenter> implements LocalSubListContract.View, BaseNewsListAdapter.NewsListEventListener {

    @Override
    public int getContentLayoutId() {
        return R.layout.common_base_recycler_view;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.shape_item_decoration)
                .margin(SizeUtils.dp2px(16))
                .build();
    }

    LiveNewsListAdapter mAdapter;
    /**
     * resultList is the merged list handed to the adapter. uniqueNews is a LinkedHashSet held as a
     * HashSet, so it drops entities that NewsEntity equality treats as repeats while keeping
     * first-arrival order.
     */
    List<NewsEntity> resultList = new ArrayList<>();
    HashSet uniqueNews = new LinkedHashSet();

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Kept in a typed field so other methods can reach LiveNewsListAdapter methods.
        // Registering this activity as callback routes item share and support taps to
        // onNewsListItemShare and onNewsListItemSupport.
        mAdapter = new LiveNewsListAdapter(this);
        mAdapter.setNewsListEventCallBack(this);
        return mAdapter;
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
        mAdapter.setInfoMap(map);
    }

    /**
     * For a non-empty page, replaces the adapter data with everything merged so far, so each
     * load-more redraws all loaded items. An empty page on refresh clears both the set and the
     * list and shows error type 5 if no rows remain. An empty page on load-more leaves the list
     * untouched.
     */
    @Override
    public void handleTradeSubList(BaseResponse<NewsMainEntity> baseResponse) {
        mEmptyLayout.setVisibility(View.GONE);
        if (baseResponse.getData() != null && baseResponse.getData().getData() != null && baseResponse.getData().getData().size() != 0) {
            List<NewsEntity> mList = removeDuplicate(baseResponse.getData().getData(), isRefresh);
            mAdapter.replaceData(mList);
            mPresenter.getNewsStaticInfo(mList);
        } else {
            if (isRefresh) {
                uniqueNews.clear();
                resultList.clear();
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            }
        }
        // noMoreData becomes true only on a load-more whose reply has no data wrapper or reports
        // no more data. Any refresh sets it back to false, so a refresh always re-enables paging.
        if (!isRefresh && (baseResponse.getData() == null || baseResponse.getData().noMoreData())) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
    }

    @Override
    public void killMyself() {

    }

    protected ShareBoardDialog dialog;

    private String columnId;
    private String columnType;
    private String name;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Missing extras stay null. A null or empty columnId makes getGsyPlayTag fall back to the
        // bare class name.
        columnId = getIntent().getStringExtra("columnid");
        columnType = getIntent().getStringExtra("columntype");
        name = getIntent().getStringExtra("name");
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setTitle(name);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftBtnOnClickListen(view -> finish());
        mPresenter.getLocalSubList(columnId, columnType, mPage);
        mAdapter.setColumnName(name);
        // The adapter's players use the same tag that the scroll listener and lifecycle methods
        // compare against.
        mAdapter.setVideoTag(getGsyPlayTag());
        // Releases the playing video of this list once its item scrolls out of view
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            int lastVisible, firstVisible;

            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                super.onScrolled(mRecyclerView, dx, dy);
                // Casts to LinearLayoutManager, so the list must keep that layout manager or this
                // throws.
                firstVisible = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisible = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // A negative play position means nothing is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Releases only this list's video, only when its row is out of the visible
                    // range, and never in fullscreen. Example: playing at 3 with rows 5..12
                    // visible releases it. The redraw then resets that row's player view.
                    if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())
                            && (position < firstVisible || position > lastVisible)
                            && !GSYVideoManager.isFullState(LocalSubListActivity.this)) {
                        GSYVideoManager.releaseAllVideos();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Shown until the first reply hides it in handleTradeSubList.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent(getResources().getString(R.string.list_news_nodata));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLocalSubListComponent
                .builder()
                .setComponent(appComponent)
                .setModule(new LocalSubListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // With no rows, switches to error type 1 and shows the message only if it is non-empty.
        // With rows, hides the layout and toasts instead, using a fallback string for a null
        // message.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show( message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClick(adapter, view, position);
        // Passes the column name and id along with the tapped entity to the router.
        NewsLinkRouter.openNews(this, (NewsEntity)mAdapter.getItem(position), name, columnId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the activity result forwarded. The dialog gets it too, but only once
        // a share has created it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies the list entity's share-related fields into a NewsDetailEntity, the type the share
     * dialog takes. A null entity does nothing.
     */
    protected void performNewsShare(NewsEntity entity) {
        if (entity == null) {
            return;
        }
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId(entity.getId());
        newsDetailEntity.setTopic(entity.getTopic());
        newsDetailEntity.setShowtype(entity.getShowtype());
        newsDetailEntity.setShareurl(entity.getShareurl());
        newsDetailEntity.setShareImage(entity.getShareImage());
        newsDetailEntity.setSummary(entity.getSummary());
        newsDetailEntity.setNewstype(entity.getNewstype());
        newsDetailEntity.setImglist(entity.getImglist());
        newsDetailEntity.setIsPartNews(entity.getIsPartNews());
        newsDetailEntity.setOpenPlayBillShare(entity.getOpenPlayBillShare());
        newsDetailEntity.setColumnnames(entity.getColumnnames());
        newsDetailEntity.setRelaseDateTimeStamp(entity.getRelaseDateTimeStamp());
        // Built once and reused, so the poster flag given to the builder reflects only the first
        // share.
        if (dialog == null) {
            dialog = new ShareBoardDialog.Builder(this)
                    .withNeedCollection(false)
                    .withNeedShowFontSizeBar(false)
                    .withNeedShowPoster(entity.getOpenPlayBillShare() == 1)
                    .build();
        }
        dialog.setDetailEntity(newsDetailEntity);
        // Re-applies the poster flag on every share. A value of 1 shows the poster, and any other
        // value hides it.
        dialog.setNeedShowPoster(entity.getOpenPlayBillShare() == 1 ? true : false);
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the channel event with columnId on every pause.
        StatisticTracker.getInstance().logEventWithValue("home_page_child_channel", columnId);
        // While the small-window manager is floating or active, video is left running. Otherwise
        // only this list's player is paused.
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive()) {
            if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
                GSYVideoManager.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().trackBrowsePage();
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive()) {
            if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
                GSYVideoManager.onResume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only when the shared player carries this list's tag, so a player belonging to
        // another screen is not stopped.
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, the adapter resizes and then redraws every row.
        if (mAdapter != null) {
            mAdapter.reSizeParam();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Requests with mPage as left by the base-class call above.
        mPresenter.getLocalSubList(columnId, columnType, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        mPresenter.getLocalSubList(columnId, columnType, mPage);
    }


    @Override
    public void onNewsListItemShare(NewsEntity entity) {
        performNewsShare(entity);
    }

    @Override
    public void onNewsListItemSupport(NewsEntity detailEntity, int position) {
        // Delegates the support action for this item and position to NewsItemHelper.
        NewsItemHelper.bindNewsItem(this, detailEntity, position);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavChildEntity event) {
        if (event != null) {
            // Both event types go to the adapter's matching updateSubscribeState overload on the
            // main thread.
            mAdapter.updateSubscribeState(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEntity event) {
        if (event != null) {
            mAdapter.updateSubscribeState(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLikeEvent(TokenTimeEvent event) {
        if (event != null) {
            if (mAdapter instanceof BaseNewsListAdapter) {
                ((BaseNewsListAdapter) mAdapter).onNewsDetailSupportClick(event.getToken(), event.getTime());
            }
        }
    }

    /**
     * Example: columnId "12" gives "LocalSubListActivity12", while a null or empty id gives
     * "LocalSubListActivity". Lists for different columns therefore get different tags.
     */
    private String getGsyPlayTag() {
        if (!TextUtils.isEmpty(columnId)) {
            return LocalSubListActivity.class.getSimpleName() + columnId;
        } else {
            return LocalSubListActivity.class.getSimpleName();
        }
    }

    // Merges the page into the de-duplicated list, keeping insertion order
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> datalist, boolean isRefresh) {
        // On refresh, both collections are rebuilt from this page alone. On load-more, the page is
        // added to the set, which skips entities already there, and the list is rebuilt from the
        // whole set. Example: a set of A,B plus page B,C gives A,B,C. The field resultList itself
        // is returned, not a copy.
        try {
            if (isRefresh) {
                uniqueNews.clear();
                resultList.clear();
                uniqueNews.addAll(datalist);
                resultList.addAll(uniqueNews);
            } else {
                uniqueNews.addAll(datalist);
                resultList.clear();
                resultList.addAll(uniqueNews);
            }
            return resultList;

        } catch (Exception e) {
            // On any exception, the raw page is returned unmerged.
            return datalist;
        }
    }
}
