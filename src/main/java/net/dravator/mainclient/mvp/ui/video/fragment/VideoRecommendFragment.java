/*
 * Shows a vertical list of recommended short videos, seeded with the entity passed in the
 * arguments, and plays the item that counts as current. initData asks the presenter for page 1.
 * handleAttentionRecommend puts the seed first on the first batch, drops items already shown,
 * reports and appends the rest, then requests static info, which comes back through
 * handleNewsStaticInfo. The field firstVisible is shared by the scroll listener, startPlay and the
 * adapter's action listener, and decides which item plays and which items show a mask.
 * Subscription changes arrive from the presenter (handleOrderColumns) or as an EventBus
 * WebPageEvent.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.news.DaggerVideoRecommendComponent;
import net.dravator.mainclient.di.module.news.VideoRecommendModule;
import net.dravator.mainclient.mvp.contract.news.VideoRecommendContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.news.VideoRecommendPresenter;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.video.adapter.VideoRecommendNewAdapter;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.video.LiveAttentionGSYPlayer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

/**
 * 短视频 推荐fragment
 */
public class VideoRecommendFragment extends HBaseRecyclerViewFragment<VideoRecommendPresenter> implements VideoRecommendContract.View {
    /**
     * Argument key for the Serializable seed NewsEntity written by newInstance and read in
     * initBundle.
     */
    public static final String KEY_NEWS_ENTITY = "KEY_NEWS_ENTITY";

    /**
     * Created in getRecyclerAdapter; most callbacks below dereference it without a null check.
     */
    private VideoRecommendNewAdapter mAdapter;
    /**
     * Kept after onShareClicked so onActivityResult can forward results to the share board.
     */
    ShareBoardDialog dialog;
    /**
     * Seed entity from the arguments, or null when the key is absent. Its id, column id and column
     * type feed every recommendation request.
     */
    NewsEntity newsEntity;
    RelativeLayout title_bar;
    ImageView back;
    /**
     * Last scroll direction: -1 until the first non-zero dy, then UP or DOWN.
     */
    int scrollStatus = -1;
    private static final int UP = 1;
    private static final int DOWN = 2;
    /**
     * Adapter position of the item treated as current; 0 at start, which is where the seed is
     * inserted.
     */
    public int firstVisible = 0;

    /**
     * 获取列表视图
     */
    private View getViewByPosition(int position, int id) {
        // Finds the child with the given id inside the laid-out row at position, or returns null
        // when that row has no view, such as when it is off screen. Any exception during lookup is
        // printed and treated as not found.
        View itemView = null;
        RecyclerView.ViewHolder holder = null;
        try {
            itemView = mRecyclerView.getLayoutManager().findViewByPosition(position);
            holder = mRecyclerView.getChildViewHolder(itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (itemView == null || holder == null) {
            return null;
        }
        return holder.itemView.findViewById(id);
    }

    /**
     * The seed travels as an argument so it survives fragment recreation and is read back in
     * initBundle.
     */
    public static VideoRecommendFragment newInstance(NewsEntity entity) {
        VideoRecommendFragment instance = new VideoRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_NEWS_ENTITY, entity);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_video_recommand;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter, bound to this view through VideoRecommendModule. Nothing may use
        // mPresenter before this runs.
        DaggerVideoRecommendComponent.builder().appComponent(appComponent).videoRecommendModule(new VideoRecommendModule(this)).build().injectVideoRecommendFragment(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        newsEntity = (NewsEntity) bundle.getSerializable(KEY_NEWS_ENTITY);
        super.initBundle(bundle);
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(v -> getActivity().onBackPressed());
        // The title bar grows by the status bar height, and the same amount becomes top padding,
        // so its background sits behind the status bar while its content stays below it. Example:
        // a 120 px bar with a 72 px status bar becomes 192 px tall with 72 px of top padding.
        int statusHeight = StatusBarUtils.getStatusBarHeight(requireContext());
        ViewGroup.LayoutParams layoutParams = title_bar.getLayoutParams();
        layoutParams.height = layoutParams.height + statusHeight;
        title_bar.setLayoutParams(layoutParams);
        title_bar.setPadding(0, statusHeight, 0, 0);
    }

    /**
     * Merges oldData then newData into a LinkedHashSet, which keeps first-seen order and drops
     * entries equal under NewsEntity's equals/hashCode. It returns only the genuinely new items as
     * a subList view backed by newData, or null when newData is null or empty or everything was a
     * duplicate. Example: old [A,B] and new [B,C] give set [A,B,C]; newData becomes [A,B,C] and
     * the result is subList(2,3) = [C].
     */
    private List<NewsEntity> removeDuplicate(List<NewsEntity> oldData, List<NewsEntity> newData) {
        if (newData != null && newData.size() != 0) {
            List<NewsEntity> result = null;
            LinkedHashSet<NewsEntity> set = null;
            set = new LinkedHashSet<>();
            set.addAll(oldData);
            set.addAll(newData);
            // Side effect: newData now ends up holding either the whole merged list or nothing.
            // With old [A,B] and new [A,B], the set size 2 is not greater than 2, so newData stays
            // empty and null is returned.
            newData.clear();

            if (set.size() > oldData.size()) {
                newData.addAll(set);
                result = newData.subList(oldData.size(), newData.size());
            }

            return result;
        } else {
            return null;
        }
    }

    @Override
    public void handleAttentionRecommend(List<NewsEntity> newsEntityList, boolean hasRecords) {
        List<NewsEntity> realList;
        // On the first batch the seed is inserted at index 0 of the caller's list, so it becomes
        // row 0, which matches the initial firstVisible.
        if (mAdapter.getData().size() == 0) {
            newsEntityList.add(0, newsEntity);
        }
        // A null result means nothing new, so no exposure is reported and nothing is appended.
        realList = removeDuplicate(mAdapter.getData(), newsEntityList);
        if (realList != null) {
            for (NewsEntity news : realList) {
                // Each newly appended item is reported as exposed once; items filtered as
                // duplicates are not reported again.
                StatisticTracker.getInstance().reportNews("expose", news.getId());
            }
            mAdapter.addData(realList);
        }
        // After removeDuplicate, newsEntityList holds the merged list (or is empty), so static
        // info is requested for all loaded items, not just the new ones. The seed id must parse as
        // an integer here.
        mPresenter.getNewsStaticInfo(newsEntityList, Integer.valueOf(newsEntity.getId()));
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> infoMap) {
        // Replaces the adapter's info map wholesale with the latest response.
        mAdapter.setInfoMap(infoMap);
    }

    @Override
    public void handleOrderColumns(String columns, BaseResponse<NavChildEntity> response) {
        // The subscribed column id must parse as an integer. The adapter is always marked, but the
        // icon, the cache update, the points report and the toast happen only when the current
        // row's player view is laid out.
        mAdapter.markSubscribed(Integer.valueOf(columns));
        View itemView = getViewByPosition(firstVisible, R.id.gsy_video_view);
        if (itemView != null) {
            LiveAttentionGSYPlayer attentionVideoPlayer = (LiveAttentionGSYPlayer) itemView;
            attentionVideoPlayer.setAttentionIconState(true);
            // The subscription cache is keyed by the id in the response data and is skipped when
            // the response carries no data.
            if (response.getData() != null) {
                AppCacheUtils.updateSubscribe(response.getData().getId(), 1);
            }
            PointsBuryHelper.reportFocusAccount(getContext());
            HToast.show(R.string.subscribe_success);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The divider uses a half-unit dimension, and showLastDivider also draws one under the
        // final row.
        return new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_0_point_5)
                .colorResId(R.color.edittext_text_color)
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Built once for the recycler; the channel id is null when there is no seed.
        String channelId = newsEntity != null ? newsEntity.getChannelId() : null;
        mAdapter = new VideoRecommendNewAdapter(getActivity(), channelId);
        return mAdapter;
    }

    /**
     * Tag that identifies this fragment's playback in GSYVideoManager: the seed id, or the class's
     * simple name when the id is missing or empty. onPause and onResume compare the global play
     * tag with it.
     */
    protected String getVideoPlayTag() {
        if (newsEntity != null && !TextUtils.isEmpty(newsEntity.getId())) {
            return newsEntity.getId();
        }
        return VideoRecommendFragment.class.getSimpleName();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first page is requested only when a seed exists; its id and column type must parse
        // as integers.
        if (newsEntity != null) {
            mPresenter.getRecommendNewsForAttention(1, Integer.valueOf(newsEntity.getId()),
                    newsEntity.getColumnid(), Integer.valueOf(newsEntity.getColumntype()));
        }
        PointsBuryHelper.reportReadShortVideo(mContext);
        setRecylerMode(RecyclerMode.BOTTOM);
        // The adapter's players get the same tag that getVideoPlayTag returns, so the global play
        // tag can be matched in onPause and onResume.
        mAdapter.setVideoTag(getVideoPlayTag());
        mAdapter.setActionListener(new VideoRecommendNewAdapter.VideoActionListener() {

            @Override
            public void onVideoFinished(NewsEntity news, int position, boolean ended) {
                // Stops after the last item. Example: with 5 items, a finish at position 4 gives 4
                // + 1 == 5, so nothing follows.
                if (position + 1 == mAdapter.getData().size()) {
                    return;
                }
                if (ended) {
                    // The delay is 500 ms after a natural end and 200 ms otherwise; posting on the
                    // list runs the step on the main thread. The next row is scrolled in and
                    // auto-played, the finished row gets its mask back and the next row's mask is
                    // hidden.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(position + 1, true);
                            setMaskVisiable(position, View.VISIBLE);
                            setMaskVisiable(position + 1, View.GONE);
                        }
                    }, 500);
                } else {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(position + 1, true);
                            setMaskVisiable(position, View.VISIBLE);
                            setMaskVisiable(position + 1, View.GONE);
                        }
                    }, 200);
                }
            }

            @Override
            public void onStartClicked(int position) {
                // A tap on the current row is ignored. Otherwise startPlay scrolls to the tapped
                // row and makes it current without starting playback, since auto is false.
                if (position != firstVisible) {
                    startPlay(position, false);
                    setMaskVisiable(firstVisible, View.VISIBLE);
                    setMaskVisiable(position, View.GONE);
                }
            }

            @Override
            public void onShareClicked(NewsEntity entity) {
                // Copies into a NewsDetailEntity only the fields the share board reads, then keeps
                // the dialog in a field. The poster option is offered only when openPlayBillShare
                // is 1.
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
                dialog = new ShareBoardDialog.Builder((Activity) mContext)
                        .withFragment(VideoRecommendFragment.this)
                        .withNeedCollection(false)
                        .withNeedShowFontSizeBar(false)
                        .withDetailEntity(detailEntity)
                        .withNeedShowPoster(entity.getOpenPlayBillShare() == 1)
                        .build();
                dialog.show();
            }

            @Override
            public void onVideoReleased(NewsEntity news, int position) {
                // Asks the presenter to order the item's column; the result comes back through
                // handleOrderColumns.
                mPresenter.orderChannel(getActivity(), 0, String.valueOf(news.getColumnid()), 0);
            }

        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Once scrolling settles, the current row's player starts unless it is already
                // playing or auto-completed. onScrolled releases all players whenever the current
                // row changes, so this idle step is what starts the new row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mAdapter == null || mAdapter.getData().size() == 0) {
                        return;
                    } else {
                        View itemView = getViewByPosition(firstVisible, R.id.gsy_video_view);
                        if (itemView != null) {
                            LiveAttentionGSYPlayer gsyVideoPlayer = (LiveAttentionGSYPlayer) itemView;
                            if (gsyVideoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING
                                    || gsyVideoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                                return;
                            } else { // 播放器状态不是 2、6 时开始播放
                                // Music playback is paused before the video starts.
                                MusicPlayerController.pause();
                                gsyVideoPlayer.startPlay();
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mAdapter == null || mAdapter.getData().size() == 0) {
                    return;
                }
                if (dy == 0) {
                    return;
                }
                // A negative dy counts as UP and a positive dy as DOWN; dy of zero was filtered
                // out just above.
                if (dy < 0) {
                    scrollStatus = UP;
                } else {
                    scrollStatus = DOWN;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // The current row is the first completely visible one. NO_POSITION, when no row is
                // fully visible, keeps the previous current row.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (firstVisible == position) {
                    return;
                }
                firstVisible = position;
                // Every player is released before the masks swap; the idle handler restarts
                // playback. Example: firstVisible 3, scrolling DOWN until row 4 is first fully
                // visible, releases all, masks row 3 and unmasks row 4.
                GSYVideoManager.releaseAllVideos();
                if (scrollStatus == UP) {
                    setMaskVisiable(firstVisible + 1, View.VISIBLE);
                    setMaskVisiable(firstVisible, View.GONE);
                } else if (scrollStatus == DOWN) {
                    setMaskVisiable(firstVisible - 1, View.VISIBLE);
                    setMaskVisiable(firstVisible, View.GONE);
                }
            }
        });
    }

    /**
     * Does nothing when the row at position is not laid out.
     */
    private void setMaskVisiable(int position, int visibility) {
        View itemView = getViewByPosition(position, R.id.mask);
        if (itemView != null) {
            itemView.setVisibility(visibility);
        }
    }

    /**
     * Acts only on rows that are currently laid out. A row above the current one is reached with
     * smoothScrollToPosition. Otherwise the list scrolls by the row's top offset so its top meets
     * the list's top; for example, a row whose top is at 640 px scrolls by 640 px. Playback starts
     * only when auto is true.
     */
    private void startPlay(int position, boolean auto) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        View itemView = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView == null) { //比那里当前视图不可见的时候，处理的方式
            return;
        }

        if (position < firstVisible) {
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            int scrollY = itemView.getTop();
            mRecyclerView.smoothScrollBy(0, scrollY);
        }

        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(itemView);
        LiveGSYVideoPlayer gsyVideoPlayer = (LiveAttentionGSYPlayer) holder.itemView.findViewById(R.id.gsy_video_view);
        if (gsyVideoPlayer != null && auto) {
            MusicPlayerController.pause();
            gsyVideoPlayer.startPlay();
        }
        // firstVisible is updated whether or not playback was started.
        firstVisible = position;
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities the share board launched are forwarded to it.
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        HToast.show(message);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Opens the tapped item through NewsLinkRouter, passing its column id as a string and a
        // fixed label.
        NewsEntity entity = (NewsEntity) mAdapter.getItem(position);
        if (entity != null) {
            NewsLinkRouter.openNews(mContext, entity,
                    String.valueOf(entity.getColumnid()), "首页", true);
        }
    }

    @Override
    public void onDestroy() {
        // All GSY players are released before the base class tears down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The global player is paused only when the small window is neither floating nor active
        // and the global play tag is this fragment's tag, so playback owned elsewhere is left
        // alone.
        if (!SmallWinManager.getInstance().isFloating()
                && !SmallWinManager.getInstance().isActive()) {
            if (!GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                return;
            }
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same conditions as onPause, used to resume only the playback this fragment owns.
        if (!SmallWinManager.getInstance().isFloating()
                && !SmallWinManager.getInstance().isActive()) {
            if (!GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
                return;
            }
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh issues no new request here; it only delegates to the base class.
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The next page number, mPage, comes from the base class, and the same seed fields are
        // reused.
        mPresenter.getRecommendNewsForAttention(mPage, Integer.valueOf(newsEntity.getId()),
                newsEntity.getColumnid(), Integer.valueOf(newsEntity.getColumntype()));
    }

    @Override
    public void hideLoading() {
        // isRefresh picks which indicator to finish. The empty view is set only after a response,
        // so the empty layout cannot appear before data has loaded.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mAdapter.setEmptyView(R.layout.view_empty);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Delivered on the main thread. The event's url carries a column id as a decimal string and
     * must parse as an integer; a finished event marks the column subscribed, any other unmarks
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeChange(WebPageEvent event) {
        if (event == null || event.getUrl() == null) {
            return;
        }
        int columnId = Integer.valueOf(event.getUrl());
        // The adapter, the icon and the cache are updated only when that column's row is laid out;
        // otherwise the event has no effect.
        View itemView = getViewByPosition(mAdapter.findPositionByColumnId(columnId), R.id.gsy_video_view);
        if (itemView != null) {
            LiveAttentionGSYPlayer attentionVideoPlayer = (LiveAttentionGSYPlayer) itemView;
            if (event.isFinished()) {
                mAdapter.markSubscribed(columnId);
                attentionVideoPlayer.setAttentionIconState(true);
                AppCacheUtils.updateSubscribe(event.getUrl(), 1);
            } else {
                mAdapter.unmarkSubscribedByColumn(columnId);
                attentionVideoPlayer.setAttentionIconState(false);
                AppCacheUtils.updateSubscribe(event.getUrl(), 0);
            }
        }
    }
}
