/*
 * Base fragment for news list screens that adds paging, header-video autoplay, empty states and
 * sharing on top of a recycler-view fragment. The scroll listener installed in initWidget drives
 * most of it: each scroll may start a load-more, release the shared player once its item leaves
 * the screen, and stop header videos that are almost hidden. When scrolling comes to rest, it
 * picks header videos to play. isLoadRequestIng and beforeLastVisibleItem keep load-more requests
 * from overlapping, and onRefresh resets both. Lifecycle callbacks release the global
 * GSYVideoManager player only when its play tag equals getVideoPlayTag().
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.mvp.BasePresenter2;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.model.event.NoticeEvent;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.location.SystemLocationHelper;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.NewsItemHelper;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.banner.featuredvideo.CarouselPageView;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.video.EmptyControlVideo;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseStandardRecycleFragment<P extends BasePresenter2>
        extends HBaseRecyclerViewFragment<P>
        implements BaseNewsListAdapter.NewsListEventListener {

    /**
     * Updated on every onScrolled call; onScrolled compares them with the global player's play
     * position to decide whether the playing item has left the screen.
     */
    protected int firstVisibleItem, lastVisibleItem;
    /**
     * Set in onLoadMore and cleared only in finishRefreshLayoutWithNoMoreData and onRefresh; while
     * it is true, every further load-more call returns at once.
     */
    protected boolean isLoadRequestIng = false;
    /**
     * Last state passed to onScrollStateChanged. Load-more fires only while this equals
     * SCROLL_STATE_DRAGGING, so items revealed during settling after a fling do not start a
     * request.
     */
    protected int recycleViewScrollState = 0;
    /**
     * Highest last-visible position seen since the last refresh. The load-more check runs only
     * when the last visible item moves past it, so scrolling back up never retriggers it.
     */
    protected int beforeLastVisibleItem;
    /**
     * Created on the first share and reused afterwards; onActivityResult forwards results to it
     * while it exists.
     */
    protected ShareBoardDialog dialog;
    /**
     * Each empty-state view is inflated on first use and cached, so its click listener is attached
     * only once.
     */
    protected View emptyNoData,emptyLoading,emptyNoNet;
    /**
     * Both this and isViewCreated must be true before fragmentIsVisible records a browse.
     */
    protected boolean isUiVisible=false;
    /**
     * Snapshot of the global player's playing state, taken in onPause.
     */
    private boolean isPlaying=false;
    protected boolean isViewCreated=false;
    boolean isUserTouching = false;
    /**
     * Set by onScreenSizeChange and consumed by refreshForSwitchScreen, which clears it on the
     * next onResume.
     */
    private boolean isSwitchScreenSize;
    /**
     * Smallest screen width from the previous configuration change. It starts at 0, so the first
     * change always counts as different.
     */
    private int mLastSmallestScreenWidthDp;

    /**
     * Records a browse only once both flags are set. If the visibility hint arrives before the
     * view exists, the call from setUserVisibleHint does nothing and the later one from
     * onViewCreated records it.
     */
    private void fragmentIsVisible() {
        if (isUiVisible && isViewCreated)
            StatisticTracker.getInstance().trackBrowsePage();
    }

    /**
     * 监听recyclerview视图状态和播放头视频播放状态
     * 判断是否需要播放，或暂停，或终止
     *
     * @param recyclerView view
     */
    private void handleVideoPlayback(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Subclasses that keep the default false get no autoplay. The check runs before any cast
        // to LinearLayoutManager.
        if (!needAutoPlayFeaturedVideo()) {
            return;
        }
        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        EmptyControlVideo autoPlayVideo = null;
        View autoPlayView = null;
        // 遍历所有可见的控件，同时只允许播放一个头视频
        for (int ii = firstVisibleItemPosition; ii <= lastVisibleItemPosition; ii++) {
            View itemView = layoutManager.findViewByPosition(ii);
            if (itemView != null && recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                ChannelHeader channelHeader = getChannelHeaderView(itemView);
                // 频道头部视频
                if (channelHeader != null) {
                    // Each channel header that passes the 60% test resumes on its own; only
                    // carousel videos are limited to one. Example: a 500px header with 320px
                    // visible gives 320 > 300, so it resumes.
                    Rect rect = new Rect();
                    channelHeader.getLocalVisibleRect(rect);
                    // 如果播放View还有超过60%在当前屏幕上显示（例如：只剩下40%在屏幕顶部、或40%在底部），则尝试播放
                    boolean hasVisiblePart = rect.height() > (channelHeader.getHeight() * 0.6);
                    if (hasVisiblePart) {
                        channelHeader.resumeVideo();
                    }
                }
                // 播放头视频（条目类型504）
                else if (((BaseQuickAdapter) recyclerView.getAdapter()).getItemViewType(ii) == 504) {
                    CarouselPageView carouselView = itemView.findViewById(R.id.carousel_view);
                    if (carouselView != null) {
                        View headerView = carouselView.getCurrentItemView();
                        if (headerView != null) {
                            EmptyControlVideo headerVideoPALyer = headerView.findViewById(R.id.videoPlayer);
                            if (headerVideoPALyer != null) {
                                Rect rect = new Rect();
                                itemView.getLocalVisibleRect(rect);
                                // 如果播放View还有超过80%在当前屏幕上显示（例如：只剩下20%在屏幕顶部、或20%在底部），则尝试播放
                                boolean hasVisiblePart = rect.height() > (itemView.getHeight() * 0.8);
                                if (hasVisiblePart) {
                                    // 遇到多个头视频时，只播放最顶部一个
                                    if (autoPlayVideo == null || itemView.getTop() < autoPlayView.getTop()) {
                                        autoPlayVideo = headerVideoPALyer;
                                        autoPlayView = itemView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Already-playing videos are left alone so they do not restart. Otherwise every other
        // player is released first, so only the chosen one plays.
        if (autoPlayVideo != null) {
            if (!autoPlayVideo.isInPlayingState()) {
                GSYVideoManager.releaseAllVideos();
                autoPlayVideo.startPlayLogic();
            }
        }
    }

    /**
     * Runs on every onScrolled call and, unlike playback and release, is not gated by
     * needAutoPlayFeaturedVideo.
     */
    private void handleVideoStop(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        for (int ii = firstVisibleItemPosition; ii <= lastVisibleItemPosition; ii++) {
            View itemView = layoutManager.findViewByPosition(ii);
            if (itemView != null && recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                BaseQuickAdapter channelAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
                Rect rect = new Rect();
                itemView.getLocalVisibleRect(rect);
                //如果播放View只有不到20%在当前屏幕上显示，则尝试终止
                boolean hasVisiblePart = rect.height() < (itemView.getHeight() * 0.2);

                if (hasVisiblePart) {
                    // 头视频（条目类型504）
                    if (channelAdapter.getItemViewType(ii) == 504) {
                        CarouselPageView carouselView = itemView.findViewById(R.id.carousel_view);
                        if (carouselView != null) {
                            View headerView = carouselView.getCurrentItemView();
                            if (headerView != null) {
                                EmptyControlVideo headerVideoPALyer = headerView.findViewById(R.id.videoPlayer);
                                if (headerVideoPALyer != null) {
                                    if (headerVideoPALyer.isInPlayingState()) {
                                        headerVideoPALyer.release();
                                    }
                                }
                            }
                        }
                    } else {
                        // Any visible item whose type is not 504 has its direct ChannelHeader
                        // child stopped, if it has one.
                        ChannelHeader channelHeader = getChannelHeaderView(itemView);
                        if (channelHeader != null) {
                            channelHeader.stopVideos();
                        }
                    }
                }
            }
        }
    }

    /**
     * Default off. Overriding it to true enables both handleVideoPlayback and handleVideoRelease.
     */
    protected boolean needAutoPlayFeaturedVideo() {
        return false;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Records a browse on every lazy load, independently of the visibility-based record in
        // fragmentIsVisible.
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(requireContext(), mAdapter);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Only a BaseNewsListAdapter routes support and share clicks back to this fragment and
        // tags its players with this list's play tag.
        if (mAdapter instanceof BaseNewsListAdapter) {
            ((BaseNewsListAdapter) mAdapter).setNewsListEventCallBack(this);
            ((BaseNewsListAdapter) mAdapter).setVideoTag(getVideoPlayTag());
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Compared with the dy of the latest onScrolled only. A negative dy from scrolling up
            // never exceeds it.
            private final int scrollThreshold = 30;
            private int scrollDy;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
                firstVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (lastVisibleItem != beforeLastVisibleItem && lastVisibleItem > beforeLastVisibleItem) {
                    beforeLastVisibleItem = lastVisibleItem;
                    // Example: with 40 items and last visible position 33, 33 + 7 >= 40 triggers
                    // loading; at position 32 it does not. The request also waits while the
                    // refresh layout is refreshing or loading, or when there is no more data.
                    if (!isLoadRequestIng && (lastVisibleItem + 7) >= mAdapter.getItemCount()
                            && !noMoreData && recycleViewScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                            && mRefreshLayout.getState() != RefreshState.Refreshing
                            && mRefreshLayout.getState() != RefreshState.Loading) {
                        onLoadMore(mRefreshLayout);
                    }
                }

                // A position of 0 or more means the global player is playing some item.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //不小于0说明有播放，再对比对应的播放列表TAG
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Matching tags keeps this listener from releasing a player that belongs to
                    // another list.
                    if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoPlayTag())) {
                        // The player is released only if its item is outside the visible range, it
                        // is not in full screen, and it is actually playing.
                        if ((position < firstVisibleItem || position > lastVisibleItem)
                                && !GSYVideoManager.isFullState((Activity) mContext)
                                && GSYVideoManager.instance().isPlaying()) {
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
                handleVideoStop(recyclerView);
            }

            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recycleViewScrollState = newState;
                // 停止滚动时尝试播放头视频，快速滑动时隐藏悬浮窗
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handleVideoPlayback(recyclerView);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (scrollDy > scrollThreshold) {
                        FloatingViewManager.getInstance().hide();
                    }
                }
            }
        });
    }

    /**
     * Looks only at direct children and returns the first ChannelHeader found. It returns null for
     * a null or non-group view.
     */
    public ChannelHeader getChannelHeaderView(View recycleView) {
        if (recycleView == null) {
            return null;
        } else if (recycleView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) recycleView;
            for (int ii = 0; ii < group.getChildCount(); ii++) {
                View childAt = group.getChildAt(ii);
                if (childAt instanceof ChannelHeader) {
                    return (ChannelHeader) childAt;
                }
            }
        }
        return null;
    }

    /**
     * 点击空白列表
     */
    protected void onClickNoData(){
        // Re-enables the load-more that showNoData turned off, and shows the loading view so the
        // empty list displays progress during the refresh.
        mRefreshLayout.setEnableLoadMore(true);
        showEmptyLoading();
        onRefresh(mRefreshLayout);
    }

    /**
     * 切换横竖屏尺寸的改变回调
     */
    protected void onScreenSizeChange() {
        // Resizes adapter parameters, then rebinds every item at the new size. The flag makes the
        // next onResume trigger a delayed refresh.
        isSwitchScreenSize = true;
        if (mAdapter != null) {
            if (mAdapter instanceof BaseNewsListAdapter) {
                ((BaseNewsListAdapter) mAdapter).reSizeParam();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Releases only carousel videos in items of type 504 that are currently playing. Channel
     * headers are not touched here.
     */
    public void handleVideoRelease(RecyclerView recyclerView) {
        if (!needAutoPlayFeaturedVideo()) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

        // 遍历所有可见的控件，释放所有的头视频
        for (int ii = firstVisibleItemPosition; ii <= lastVisibleItemPosition; ii++) {
            View itemView = layoutManager.findViewByPosition(ii);
            if (itemView != null && recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                if (((BaseQuickAdapter) recyclerView.getAdapter()).getItemViewType(ii) == 504) {
                    CarouselPageView carouselView = itemView.findViewById(R.id.carousel_view);
                    if (carouselView != null) {
                        View headerView = carouselView.getCurrentItemView();
                        if (headerView != null) {
                            EmptyControlVideo headerVideoPALyer = headerView.findViewById(R.id.videoPlayer);
                            if (headerVideoPALyer != null) {
                                if (headerVideoPALyer.isInPlayingState()) {
                                    headerVideoPALyer.release();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // Guards against overlapping requests. The flag is set after the base call starts loading
        // and is cleared when the loading finishes.
        if (isLoadRequestIng)
            return;
        super.onLoadMore(refreshLayout);
        isLoadRequestIng = true;
    }

    @Override
    protected void finishRefreshLayoutWithNoMoreData() {
        // Clearing the flag first lets the next scroll request a page. After a refresh that found
        // more data, resetting no-more-data lets the footer load again.
        isLoadRequestIng = false;
        super.finishRefreshLayoutWithNoMoreData();
        if (isRefresh && !noMoreData) {
            mRefreshLayout.resetNoMoreData();
        }
    }

    /**
     * 回调接口
     * 喜欢事件
     *
     * @param newsItem 新闻
     * @param position 索引
     */
    @Override
    public void onNewsListItemSupport(NewsEntity newsItem, int position) {
        // Passes the fragment, item and position to NewsItemHelper, which handles the support
        // action.
        NewsItemHelper.bindNewsItem(this, newsItem, position);
    }

    /**
     * 回调接口
     * 分享事件
     *
     * @param newsItem 新闻
     */
    @Override
    public void onNewsListItemShare(NewsEntity newsItem) {
        performNewsShare(newsItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library receives the result first; then the open share dialog, if any,
        // receives it.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);

        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(NoticeEvent noticeEvent) {
        // Acts only when both the title and the content are non-empty.
        if (noticeEvent != null && !TextUtils.isEmpty(noticeEvent.getTitle())
                && !TextUtils.isEmpty(noticeEvent.getContent()) && mAdapter instanceof BaseNewsListAdapter) {
            if (mAdapter instanceof BaseNewsListAdapter) {
                ((BaseNewsListAdapter) mAdapter).updataVoteStatus(noticeEvent.getTitle(),noticeEvent.getContent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLikeEvent(TokenTimeEvent tokenTimeEvent) {
        // Passes the event's token and time to the adapter's support handler.
        if (tokenTimeEvent != null) {
            if (mAdapter instanceof BaseNewsListAdapter) {
                ((BaseNewsListAdapter) mAdapter).onNewsDetailSupportClick(tokenTimeEvent.getToken(), tokenTimeEvent.getTime());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(WebPageEvent webPageEvent) {
        if (webPageEvent != null ) {
            // Rebinds the whole list on any page event, whatever it contains.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUiVisible=true;
            fragmentIsVisible();
        } else {
            isUiVisible=false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the visibility hint came first, this call is the one that records the browse.
        isViewCreated=true;
        fragmentIsVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the global player only when this list owns it, then releases this list's
        // visible carousel videos.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
        handleVideoRelease(mRecyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes a pending screen-size switch by scheduling a refresh.
        refreshForSwitchScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoBaseManager gsyVideoManager = GSYVideoManager.instance();
        isPlaying = gsyVideoManager.isPlaying();
        // A video that is floating or shown in the small window keeps playing. Otherwise a video
        // this list is playing is released.
        if (!SmallWinManager.getInstance().isFloating()
                && !SmallWinManager.getInstance().isActive()) {
            if(isPlaying && gsyVideoManager.getPlayTag().equals(getVideoPlayTag())) {
                GSYVideoManager.releaseAllVideos();
            }
        }
        handleVideoRelease(mRecyclerView);
    }

    /**
     * Must differ between lists, because the global player's tag is matched against it to decide
     * ownership.
     */
    protected abstract String getVideoPlayTag();

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clears paging state so that load-more can trigger again from the top after new data
        // arrives.
        isLoadRequestIng = false;
        beforeLastVisibleItem = 0;
        // The release applies only when no small window is floating or active and this list owns
        // the player.
        if (!SmallWinManager.getInstance().isFloating()
                && !SmallWinManager.getInstance().isActive()
                && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
        handleVideoRelease(mRecyclerView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int smallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        // Example: a change of smallest width while in portrait triggers onScreenSizeChange; in
        // landscape nothing happens. The width is stored either way, so the next change is
        // compared with the current value.
        if (smallestScreenWidthDp != mLastSmallestScreenWidthDp) {
            int orientation = newConfig.orientation;
            switch (orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    onScreenSizeChange();
                    break;
            }
        }
        mLastSmallestScreenWidthDp = smallestScreenWidthDp;
    }

    protected void showNoData() {
        // Clears the list so the empty view becomes visible, and disables load-more until the user
        // retries.
        mAdapter.setList(new ArrayList<>());
        if (emptyNoData == null) {
            emptyNoData = getLayoutInflater().inflate(R.layout.layout_empty_no_data, null, false);
            emptyNoData.setOnClickListener(v -> {
                onClickNoData();
            });
        }
        // A view can have only one parent, so the cached view is detached before it is attached to
        // the adapter again.
        ViewGroup parent = (ViewGroup) emptyNoData.getParent();
        if (parent != null) {
            parent.removeView(emptyNoData);
        }
        mAdapter.setEmptyView(emptyNoData);
        mRefreshLayout.setEnableLoadMore(false);
    }

    protected void showEmptyLoading() {
        if (emptyLoading == null) {
            emptyLoading = getLayoutInflater().inflate(R.layout.layout_empty_loading, null, false);
        }
        ViewGroup parent = (ViewGroup) emptyLoading.getParent();
        if (parent != null) {
            parent.removeView(emptyLoading);
        }
        mAdapter.setEmptyView(emptyLoading);
    }

    /**
     * An empty errorMsg keeps the text shown last time. The retry click re-enables load-more and
     * refreshes without showing the loading view.
     */
    protected void showNoNet(String errorMsg) {
        mAdapter.setList(new ArrayList<>());
        if (emptyNoNet == null) {
            emptyNoNet = getLayoutInflater().inflate(R.layout.layout_empty_no_network, null, false);
            emptyNoNet.setOnClickListener(v -> {
                mRefreshLayout.setEnableLoadMore(true);
                onRefresh(mRefreshLayout);
            });
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            ((TextView) emptyNoNet.findViewById(R.id.tvEmptyNoNetWork)).setText(errorMsg);
        }
        ViewGroup parent = (ViewGroup) emptyNoNet.getParent();
        if (parent != null) {
            parent.removeView(emptyNoNet);
        }
        mAdapter.setEmptyView(emptyNoNet);
        mRefreshLayout.setEnableLoadMore(false);
    }

    protected void performNewsShare(NewsEntity newsItem) {
        if (newsItem == null) {
            return;
        }
        // Copies the list item's share-related fields into a fresh detail entity for the dialog.
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setId(newsItem.getId());
        detailEntity.setTopic(newsItem.getTopic());
        detailEntity.setShowtype(newsItem.getShowtype());
        detailEntity.setShareurl(newsItem.getShareurl());
        detailEntity.setShareImage(newsItem.getShareImage());
        detailEntity.setSummary(newsItem.getSummary());
        detailEntity.setNewstype(newsItem.getNewstype());
        detailEntity.setImglist(newsItem.getImglist());
        detailEntity.setIsPartNews(newsItem.getIsPartNews());
        detailEntity.setOpenPlayBillShare(newsItem.getOpenPlayBillShare());
        detailEntity.setColumnnames(newsItem.getColumnnames());
        detailEntity.setRelaseDateTimeStamp(newsItem.getRelaseDateTimeStamp());

        // The builder's poster flag comes from the first shared item only, so the flag is set
        // again for every item before the dialog is shown.
        if(dialog == null) {
           dialog = new ShareBoardDialog.Builder((Activity) mContext)
                    .withFragment(this)
                    .withNeedCollection(false)
                    .withNeedShowFontSizeBar(false)
                    .withNeedShowPoster(newsItem.getOpenPlayBillShare() == 1)
                    .build();
        }
        dialog.setDetailEntity(detailEntity);
        dialog.setNeedShowPoster(newsItem.getOpenPlayBillShare()==1);
        dialog.show();
    }

    protected void refreshForSwitchScreen() {
        if (isSwitchScreenSize && mRefreshLayout != null) {
            // Triggers an automatic refresh after a 500 ms delay. The flag below is cleared even
            // when the layout is null.
            mRefreshLayout.autoRefresh(500);
        }
        isSwitchScreenSize = false;
    }

    @SuppressLint("CheckResult")
    protected void requestLocationPermission() {
        final String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        try {
            // If both location permissions are already granted, location starts immediately
            // without a prompt.
            if (PermissionUtils.isGranted(permissions)) {
                SystemLocationHelper.startLocation();
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(requireActivity());
            // The combined result is granted only when every requested permission is granted, so
            // location starts only then.
            rxPermissions
                    .requestEachCombined(permissions)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            SystemLocationHelper.startLocation();
                        }
                    });
        } catch (Exception ee) {
            // Exceptions are printed and swallowed. For example, requireActivity throws when the
            // fragment is detached.
            ee.printStackTrace();
        }
    }
}
