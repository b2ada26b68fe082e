/*
 * Shows a paged news list for one column, whose id and title come from the launching intent, with
 * inline video playback and a share dialog. The presenter fetches pages through getIndustrySubData
 * with columnId and the inherited mPage, and each result comes back through handleTradeSubList.
 * That method replaces the list on refresh and appends to it otherwise. Video control relies on a
 * per-column tag: scroll, lifecycle and refresh callbacks pause, resume or release the global
 * player only when its tag matches this list's tag. EventBus events push vote and like changes
 * into the adapter. initWidget relies on mAdapter having already been created by
 * getRecyclerAdapter.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.di.component.news.DaggerTradeSubListComponent;
import net.dravator.mainclient.di.module.news.TradeSubListModule;
import net.dravator.mainclient.mvp.contract.news.TradeSubListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.event.NoticeEvent;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.presenter.news.TradeSubListPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.NewsItemHelper;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/news/trade_sub_list")
public class TradeSubListActivity extends HBaseRecyclerViewActivity<TradeSubListPresenter> implements TradeSubListContract.View, BaseNewsListAdapter.NewsListEventListener {
    /**
     * Latest RecyclerView scroll state, written by the scroll listener set up in initWidget.
     */
    protected int recycleViewScrollState = 0;
    /**
     * Kept after the first share so that onActivityResult can forward results to it; null until
     * performNewsShare first runs.
     */
    protected ShareBoardDialog dialog;
    private String columnId;
    private String name;
    /**
     * Assigned in getRecyclerAdapter; the other methods use it without a null check.
     */
    LiveNewsListAdapter mAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.common_base_recycler_view;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the contract view, and the injected presenter
        // reports back through handleTradeSubList and showMessage.
        DaggerTradeSubListComponent
                .builder()
                .appComponent(appComponent)
                .tradeSubListModule(new TradeSubListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Passes mAdapter, so this gets a null adapter if it runs before getRecyclerAdapter
        // assigns the field.
        return DividerFactory.createSmallDivider(this, mAdapter);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new LiveNewsListAdapter(this);
        // Routes item support and share taps to onNewsListItemSupport and onNewsListItemShare.
        mAdapter.setNewsListEventCallBack(this);
        return mAdapter;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Either extra may be absent. A null or empty columnId makes getGsyPlayTag fall back to
        // the bare class name.
        columnId = getIntent().getStringExtra("columnid");
        name = getIntent().getStringExtra("name");
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setTitle(name);
        mTitleBar.getTitle().setTypeface(Typeface.create(mTitleBar.getTitle().getTypeface(), Typeface.BOLD));
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requests the first page.
        mPresenter.getIndustrySubData(columnId, mPage);
        mAdapter.setColumnName(name);
        // Uses the same tag that the lifecycle and scroll checks compare against, so the player
        // state of this list is recognised.
        mAdapter.setVideoTag(getGsyPlayTag());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The threshold is in pixels, like dy. The floating view hides only when a fling
            // settles after a last downward step of more than 30 px; a slow or upward scroll
            // leaves it shown.
            private final int scrollThreshold = 30;
            private int scrollDy;
            int firstVisiblePosition;
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recycleViewScrollState = newState;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (scrollDy > scrollThreshold) {
                            FloatingViewManager.getInstance().hide();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Holds only the most recent delta, not a running total, so the settling check
                // tests the last frame's movement.
                scrollDy = dy;
                firstVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // A negative play position is treated as no item playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())
                            && (position < firstVisiblePosition || position > lastVisiblePosition)) {
                        // Full-screen playback is left alone. After a release, every row is
                        // rebound.
                        if (!GSYVideoManager.isFullState(TradeSubListActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Shown while the first page loads; handleTradeSubList hides it again.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent(getResources().getString(R.string.list_news_nodata));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share SDK first, then to the dialog if one has been built.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the small window is floating or active, so playback that has moved there
        // is not paused or resumed by this screen.
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive()) {
            if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
                GSYVideoManager.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive()) {
            if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
                GSYVideoManager.onPause();
            }
        }
    }

    /**
     * For columnId "12" this returns "TradeSubListActivity12". Each column gets its own tag, so
     * two instances of this screen for different columns do not control each other's player.
     */
    private String getGsyPlayTag() {

        if (!TextUtils.isEmpty(columnId)) {
            return TradeSubListActivity.class.getSimpleName() + columnId;
        } else {
            return TradeSubListActivity.class.getSimpleName();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only if the global player currently belongs to this list.
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
        mAdapter.setInfoMap(map);
    }

    @Override
    public void handleTradeSubList(BaseResponse<NewsMainEntity> response) {
        // Hidden first. It is shown again only when a refresh returns nothing and the adapter is
        // empty.
        mEmptyLayout.setVisibility(View.GONE);
        if (response.getData() == null || response.getData().getData() == null || response.getData().getData().size() == 0) {
            // isRefresh is inherited. An empty refresh keeps any existing items, and an empty
            // load-more only shows a toast.
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            ArrayList<NewsEntity> list = response.getData().getData();
            if (isRefresh) {
                // A refresh replaces the rows, and a load-more appends the page.
                mAdapter.setList(list);
            } else {
                mAdapter.addData(list);
            }
        }
        // Only non-empty pages are reported, under the label "list".
        if (response.getData() != null && response.getData().getData() != null && !response.getData().getData().isEmpty()) {
            NewsStatUtils.reportNewsList(response.getData().getData(), "list");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        super.onItemClick(baseQuickAdapter, view, position);
        // Items of any other type are ignored. The router also receives the column name and id.
        if (mAdapter.getItem(position) instanceof NewsEntity) {
            NewsLinkRouter.openNews(this, (NewsEntity) mAdapter.getItem(position), name, columnId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(NoticeEvent event) {
        // Events missing a title or content are dropped. Both strings are passed to the adapter's
        // vote update.
        if (event != null && !TextUtils.isEmpty(event.getTitle()) && !TextUtils.isEmpty(event.getContent())) {
            if (mAdapter instanceof BaseNewsListAdapter) {
                if (mAdapter instanceof BaseNewsListAdapter) {
                    mAdapter.updataVoteStatus(event.getTitle(), event.getContent());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLikeEvent(TokenTimeEvent event) {
        // Forwards the event's token and time to the adapter's support handler.
        if (event != null && mAdapter instanceof BaseNewsListAdapter) {
            ((BaseNewsListAdapter) mAdapter).onNewsDetailSupportClick(event.getToken(), event.getTime());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Uses mPage as left by the base onLoadMore.
        mPresenter.getIndustrySubData(columnId, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Under the same small-window guard, a video playing in this list is released before the
        // rows are reloaded.
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive()) {
            if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
                GSYVideoManager.releaseAllVideos();
            }
        }
        // Uses mPage as left by the base onRefresh.
        mPresenter.getIndustrySubData(columnId, mPage);
    }


    @Override
    public void showLoading() {

    }


    @Override
    public void showMessage(String message) {
        // With no rows, the error goes to the empty layout, keeping its default text when the
        // message is empty. With rows, the layout is hidden and a toast is shown, falling back to
        // the network string when the message is null.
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
    public void killMyself() {

    }

    @Override
    public void onNewsListItemSupport(NewsEntity newsEntity, int position) {
        // Support handling is delegated, with the item's position passed along.
        NewsItemHelper.bindNewsItem(TradeSubListActivity.this, newsEntity, position);
    }

    @Override
    public void onNewsListItemShare(NewsEntity newsEntity) {
        performNewsShare(newsEntity);
    }


    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * Copies the fields used for sharing into a new NewsDetailEntity, which is what the dialog
     * takes. A null entity does nothing.
     */
    protected void performNewsShare(NewsEntity entity) {
        if (entity == null) {
            return;
        }
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setId(entity.getId());
        detailEntity.setTopic(entity.getTopic());
        detailEntity.setShareurl(entity.getShareurl());
        detailEntity.setShareImage(entity.getShareImage());
        detailEntity.setSummary(entity.getSummary());
        detailEntity.setNewstype(entity.getNewstype());
        detailEntity.setShowtype(entity.getShowtype());
        detailEntity.setImglist(entity.getImglist());
        detailEntity.setIsPartNews(entity.getIsPartNews());
        detailEntity.setOpenPlayBillShare(entity.getOpenPlayBillShare());
        detailEntity.setColumnnames(entity.getColumnnames());
        detailEntity.setRelaseDateTimeStamp(entity.getRelaseDateTimeStamp());
        // The dialog is built once and reused. setNeedShowPoster below updates the playbill
        // switch for each later entity.
        if (dialog == null) {
            dialog = new ShareBoardDialog.Builder(this)
                    .withNeedCollection(false)
                    .withNeedShowFontSizeBar(false)
                    .withNeedShowPoster(entity.getOpenPlayBillShare() == 1)
                    .build();
        }
        dialog.setDetailEntity(detailEntity);
        // The poster option is on only when getOpenPlayBillShare equals 1.
        dialog.setNeedShowPoster(entity.getOpenPlayBillShare() == 1);
        dialog.show();
    }
}
