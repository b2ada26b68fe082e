/*
 * Shows one special zone: a header with the zone's image and description, a paged news list, a
 * share button, and a custom title bar that fades in as the list scrolls. The flow runs like this.
 * initWidget builds the empty layout and the header, sizes the status-bar spacer and adds the
 * scroll listeners. initData reads a NewsEntity from the intent, takes its id and asks the
 * presenter for the zone detail and the first page of news. The presenter answers through
 * handleShortPlayDetail and handleNewsList, which fill the header and the adapter. Scrolling
 * drives three things: toolbar alpha, load-more near the end of the list, and autoplay or release
 * of videos in carousel items and channel headers.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.di.component.news.SpecialAreaCollectionComponent2;
import net.dravator.mainclient.di.module.news.SpecialAreaCollectionModule;
import net.dravator.mainclient.mvp.contract.news.SpecialAreaCollectionContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.presenter.news.SpecialAreaCollectionPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.banner.featuredvideo.CarouselPageView;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;
import net.dravator.mainclient.mvp.ui.widget.video.EmptyControlVideo;

/**
 * The router opens this screen by this path; callers are expected to put a serializable NewsEntity
 * under the extra key "newsEntity", which initData reads.
 */
@Route(path = "/news/SpecialAreaCollectionActivity")
public class SpecialAreaCollectionActivity extends HBaseRecyclerViewActivity<SpecialAreaCollectionPresenter> implements SpecialAreaCollectionContract.View {

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Not bound by ButterKnife; it is inflated in initHeader and added to the adapter as its
     * header view.
     */
    View layout_header;
    @BindView(R.id.ib_back)
    ImageView ivBack;
    @BindView(R.id.view_status)
    View view_status;
    @BindView(R.id.view_title_bar_bg)
    View view_title_bar_bg;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.ll_title_bar)
    View llTitleBar;
    /**
     * Zone id string copied from the intent's NewsEntity; it stays null when no entity was passed,
     * and getZoneId then turns it into 0.
     */
    String id;
    /**
     * Set by handleShortPlayDetail, even to null; share returns early while it is null.
     */
    SpecialZoneDetailEntity specialZoneDetailEntity;

    /**
     * Running sum of every dy seen by the header scroll listener; it is never reset, so it tracks
     * the list's offset from its top.
     */
    private int totalScrolledY = 0;
    /**
     * 44dp in pixels, the scroll distance at which the title bar becomes fully opaque; e.g. 132px
     * on a 3x-density screen.
     */
    private final int MAX_SCROLL_THRESHOLD = SizeUtils.dp2px(44f);

    /**
     * Clamps scrollY into 0..threshold and divides; with a 132px threshold, scrollY 66 gives 0.5,
     * -10 gives 0 and 300 gives 1.
     */
    private float calculateToolbarAlpha(int scrollY) {
        // 线性计算透明度：0.0~1.0（0=完全透明，1=完全不透明）
        return Math.min(Math.max(0, scrollY), MAX_SCROLL_THRESHOLD) / (float) MAX_SCROLL_THRESHOLD;
    }

    /**
     * Any parse failure, including a null or non-numeric id, is logged and mapped to zone id 0.
     */
    private long getZoneId(String id) {
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Overridable switch; returning false turns off both handleVideoPlayback and
     * handleVideoRelease.
     */
    protected boolean needAutoPlayFeaturedVideo() {
        return true;
    }

    /**
     * 视频自动播放控制
     */
    private void handleVideoPlayback(RecyclerView mRecyclerView) {
        if (!needAutoPlayFeaturedVideo()) {
            return;
        }
        // Walks every visible position. An item whose direct child is a ChannelHeader resumes its
        // video once more than 60% of the header shows. An item of view type 504 offers the video
        // on the carousel's current page, and the topmost such item that is more than 80% visible
        // is chosen. The cast assumes the list uses a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        View topView = null;
        EmptyControlVideo topVideo = null;
        for (int i = first; i <= last; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }

            // The adapter must be a BaseQuickAdapter because getItemViewType is called on that
            // type below.
            if (!(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                continue;
            }

            BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
            ChannelHeader header = getChannelHeaderView(view);
            boolean visible = false;
            if (header != null) {
                Rect rect = new Rect();
                header.getLocalVisibleRect(rect);
                // Example: a header 500px tall with 320px of its local rect on screen gives 320 >
                // 300, so it resumes.
                visible = rect.height() > header.getHeight() * 0.6;
                if (visible) {
                    header.resumeVideo();
                }
            } else if (adapter.getItemViewType(i) == 504) {
                // 查找 Carousel ViewPager
                CarouselPageView viewPager = view.findViewById(R.id.carousel_view);
                // A carousel with no current page view, or a page with no video player, is skipped
                // with no candidate.
                if (viewPager != null) {
                    View currentChild = viewPager.getCurrentItemView();
                    if (currentChild == null) {
                        continue;
                    }

                    EmptyControlVideo videoPlayer = currentChild.findViewById(R.id.videoPlayer);
                    if (videoPlayer == null) {
                        continue;
                    }

                    Rect rect = new Rect();
                    view.getLocalVisibleRect(rect);
                    // Example: an item 600px tall needs more than 480px showing to qualify.
                    visible = rect.height() > view.getHeight() * 0.8;
                    // A smaller getTop means higher on screen, so the item nearest the top wins
                    // among several qualifying carousels.
                    if (visible && (topView == null || view.getTop() < topView.getTop())) {
                        // 以最上面的为准
                        topView = view;
                        topVideo = videoPlayer;
                    }
                }
            }
        }
        // Everything else is released first so only one video plays, and an already playing video
        // is left alone rather than restarted.
        if (topVideo != null && !topVideo.isInPlayingState()) {
            // 停止所有视频
            GSYVideoManager.releaseAllVideos();
            topVideo.startPlayLogic();
        }
    }

    /**
     * Called once from initWidget; keeps per-listener state (lastDy) alongside the activity's
     * scroll fields for load-more and video handling.
     */
    private void initRecycleViewPlayAutoPlay() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // In pixels; a fling whose last dy is at or below this is treated as a small move or
            // bounce.
            private final int minPlayScrollDy = 30; // 小于这个值认为是小幅滑动或回弹
            private int lastDy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // onScrolled reads this so that load-more only fires while the user is actively
                // dragging.
                recycleViewScrollState = newState; // 保存当前状态

                // Autoplay is chosen only once scrolling has fully stopped, so passing items do
                // not start videos.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止时，这里就是关键点
                    handleVideoPlayback(recyclerView);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 准备拖拽
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 惯性滑动距离较大时隐藏悬浮窗
                    if (lastDy > minPlayScrollDy) {
                        // Only a positive lastDy counts, so only a downward fling faster than 30px
                        // per frame hides the floating view.
                        FloatingViewManager.getInstance().hide();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept for onScrollStateChanged, which sees no dy of its own.
                lastDy = dy;
                firstVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Acts only when the last visible position reaches a new maximum; onRefresh sets
                // the maximum back to 0. Example: last visible 13 and 20 items gives 13 + 7 >= 20,
                // so the next page is requested if more data exists and the user is dragging.
                if (lastVisibleItem != beforeLastVisibleItem && lastVisibleItem > beforeLastVisibleItem) {
                    beforeLastVisibleItem = lastVisibleItem;

                    if (!isLoadRequestIng) {
                        if ((lastVisibleItem + 7) >= mAdapter.getItemCount()) {
                            if (!noMoreData) {
                                if (recycleViewScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                    // Skips the request while the refresh layout is already
                                    // refreshing or loading, so two page requests do not overlap.
                                    if (mRefreshLayout.getState() != RefreshState.Refreshing && mRefreshLayout.getState() != RefreshState.Loading) {
                                        onLoadMore(mRefreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
                // A position of 0 or more means GSYVideoManager holds a list-bound player. It is
                // released only when it belongs to this screen's tag, has scrolled out of the
                // visible range, is not full screen and is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoPlayTag())) {
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //滑出屏幕上方或下方，且未全屏时释放
                            if (!GSYVideoManager.isFullState(SpecialAreaCollectionActivity.this)) {
                                if (GSYVideoManager.instance().isPlaying()) {
                                    GSYVideoManager.releaseAllVideos();
                                }
                            }
                        }
                    }
                }

                // Runs on every scroll event, so items that drop below 20% visible stop at once
                // rather than waiting for idle.
                SpecialAreaCollectionActivity.this.handleVideoStop(recyclerView);
            }
        });
    }

    /**
     * 视频自动停止控制
     */
    private void handleVideoStop(RecyclerView mRecyclerView) {
        // Mirrors handleVideoPlayback. An item counts as scrolled away when under 20% of its
        // height shows; e.g. 90px of a 500px item is below 100. Type 504 items then release their
        // current carousel video if it is playing, and other items with a ChannelHeader call
        // stopVideos. Unlike playback, this does not check needAutoPlayFeaturedVideo.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }

            if (!(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                continue;
            }

            BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
            Rect bounds = new Rect();
            view.getLocalVisibleRect(bounds);
            if (bounds.height() < view.getHeight() * 0.2) {
                boolean isHeaderView = adapter.getItemViewType(i) == 504;
                if (isHeaderView) {
                    // 查找 Carousel ViewPager
                    CarouselPageView viewPager = view.findViewById(R.id.carousel_view);
                    if (viewPager != null) {
                        View currentChild = viewPager.getCurrentItemView();
                        if (currentChild != null) {
                            EmptyControlVideo videoPlayer = currentChild.findViewById(R.id.videoPlayer);
                            if (videoPlayer != null && videoPlayer.isInPlayingState()) {
                                videoPlayer.release();
                            }
                        }
                    }
                } else {
                    ChannelHeader header = getChannelHeaderView(view);
                    if (header != null) {
                        header.stopVideos();
                    }
                }
            }
        }
    }

    /**
     * Releases the playing carousel video of every visible type-504 item regardless of how much of
     * it shows. It does nothing when autoplay is off or the list is null; ChannelHeader items are
     * not touched here.
     */
    public void handleVideoRelease(RecyclerView mRecyclerView) {
        if (!needAutoPlayFeaturedVideo()) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }

            if (!(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                continue;
            }

            BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
            boolean isHeaderView = adapter.getItemViewType(i) == 504;
            if (isHeaderView) {
                // 查找 Carousel ViewPager
                CarouselPageView viewPager = view.findViewById(R.id.carousel_view);
                if (viewPager != null) {
                    View currentChild = viewPager.getCurrentItemView();
                    if (currentChild != null) {
                        EmptyControlVideo videoPlayer = currentChild.findViewById(R.id.videoPlayer);
                        if (videoPlayer != null && videoPlayer.isInPlayingState()) {
                            videoPlayer.release();
                        }
                    }
                }
            }
        }
    }

    /**
     * Compared with GSYVideoManager's play tag in onScrolled so that only players started under
     * this screen's tag are released there; subclasses may override it.
     */
    protected String getVideoPlayTag() {
        return SpecialAreaCollectionActivity.class.getSimpleName();
    }

    /**
     * Looks only at direct children and returns the first ChannelHeader found; a non-ViewGroup
     * view or a view with no such child gives null.
     */
    public ChannelHeader getChannelHeaderView(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ChannelHeader) {
                    return (ChannelHeader) child;
                }
            }
        }
        return null;
    }

    // 简化去重逻辑复用性好一点，
    LinkedHashSet<NewsEntity> uniqueNewsSet = new LinkedHashSet<>();

    /**
     * Reused output list for removeDuplicate. The LinkedHashSet above it keeps every item seen
     * since the last refresh in arrival order, and duplicates are judged by NewsEntity's equals
     * and hashCode.
     */
    List<NewsEntity> resultList = new ArrayList<>();

    // 去重并保持顺序
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> newsList, boolean isRefresh) {
        // Returns the whole deduplicated list so far, not just the new page. A refresh restarts
        // the set from newsList; load-more adds the page to the set and rebuilds resultList.
        // Example: set A,B,C plus page B,D returns A,B,C,D. If anything throws, the input list is
        // returned unchanged.
        try {
            if (isRefresh) {
                // 用 LinkedHashSet 去重并保持顺序
                uniqueNewsSet.clear();
                resultList.clear();
                uniqueNewsSet.addAll(newsList);
                resultList.addAll(uniqueNewsSet);
            } else {
                // 去重并保持顺序
                uniqueNewsSet.addAll(newsList);
                resultList.clear();
                resultList.addAll(uniqueNewsSet);
            }
            newsList = resultList;
        } catch (Exception e) {
        }
        return newsList;
    }

    /**
     * Created in getRecyclerAdapter; initHeader and handleNewsList use it, so it must exist before
     * initWidget calls initHeader.
     */
    private BaseNewsListAdapter mAdapter;

    /**
     * Both point into layout_header and are assigned in initHeader; handleShortPlayDetail writes
     * the zone image and description into them.
     */
    ImageView iv_head_bg;
    TextView tv_content;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_special_area_colletion;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_title_fm;
    }


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new BaseNewsListAdapter(this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Built after getRecyclerAdapter has set mAdapter, since the divider is created with it.
        return DividerFactory.createSmallDivider(this, mAdapter);
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // The empty or error view is attached over fl_content; reload switches it to error type 2
        // and then reloads through onClickEmptyLayout, the same path initEmptyLayout uses.
        return EmptyLoad.startBuilder()
                .setContext(fl_content)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View view) {
                        mEmptyLayout.setErrorType(2);
                        onClickEmptyLayout();
                    }
                }).build();
    }

    @Override
    public void handleNewsList(List<NewsEntity> newsEntities, boolean isEmpty) {
        // An empty or null result clears the list and shows error type 5 only on refresh; on
        // load-more the current list is kept. A non-empty page is deduplicated and the full
        // accumulated list replaces the adapter data. An empty adapter always calls
        // noMoreData(false); otherwise the isEmpty flag is passed through.
        mEmptyLayout.dismiss();
        if (null == newsEntities || newsEntities.isEmpty()) {
            if (isRefresh) {
                mAdapter.setList(new ArrayList<>());
                mEmptyLayout.setErrorType(5);
            }
        } else {
           List<NewsEntity> newsEntityList = removeDuplicate(newsEntities, isRefresh);
            mAdapter.setList(newsEntityList);
        }
        if (mAdapter.getData().isEmpty()) {
            noMoreData(false);
        } else {
            noMoreData(isEmpty);
        }

    }

    private void initHeader() {
        // Inflated with no parent; it is added as a header only if the adapter has none yet, and
        // initWidget calls this once.
        layout_header = LayoutInflater.from(this).inflate(R.layout.layout_header_special_area_collection, null);
        if (mAdapter.getHeaderLayoutCount() == 0) {
            mAdapter.addHeaderView(layout_header);
        }

        iv_head_bg = layout_header.findViewById(R.id.iv_head_bg);
        tv_content = layout_header.findViewById(R.id.tv_content);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too soon after the first so the share dialog is
                // not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    // 防止连续点击
                    return;
                }
                share();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title bar alpha follows the accumulated offset rather than the first visible
                // item.
                totalScrolledY += dy;
                float alpha = calculateToolbarAlpha(totalScrolledY);
                view_title_bar_bg.setAlpha(alpha);
                view_status.setAlpha(alpha);
                // Past 40% opacity the bar is light enough that the icons, title and status bar
                // switch to dark. With a 132px threshold that happens once more than about 53px
                // have been scrolled.
                if (alpha > 0.4f) {
                    ColorStateList colorStateList = ColorStateList.valueOf(Color.BLACK);
                    ivBack.setImageTintList(colorStateList);
                    iv_share.setImageTintList(colorStateList);
                    ivTitle.setTextColor(Color.BLACK);
                    StatusBarUtils.setStatusBarLightMode(SpecialAreaCollectionActivity.this, true);
                } else {
                    ColorStateList colorStateList = ColorStateList.valueOf(Color.WHITE);
                    ivBack.setImageTintList(colorStateList);
                    iv_share.setImageTintList(colorStateList);
                    ivTitle.setTextColor(Color.WHITE);
                    StatusBarUtils.setStatusBarLightMode(SpecialAreaCollectionActivity.this, false);
                }
            }
        });
    }

    /**
     * 分享窗口弹出
     */
    private void share() {
        // Both the intent's NewsEntity and the loaded zone detail are required. Id, news type and
        // open type come from the entity; title, image, link and summary come from the zone
        // detail.
        if (newsEntity == null) {
            return;
        }
        if (specialZoneDetailEntity == null) {
            return;
        }
        NewsDetailEntity newsSubjectEntity = new NewsDetailEntity();
        newsSubjectEntity.setId(newsEntity.getId());
        newsSubjectEntity.setNewstype(newsEntity.getNewstype());
        newsSubjectEntity.setTopic(specialZoneDetailEntity.getName());
        newsSubjectEntity.setOpentype(newsEntity.getOpentype());
        newsSubjectEntity.setShareImage(specialZoneDetailEntity.getShareImg());
        newsSubjectEntity.setShareurl(specialZoneDetailEntity.getShareUrl());
        newsSubjectEntity.setSummary(specialZoneDetailEntity.getDescription());

        // The share board offers the WeChat, Moments, QQ, Qzone and SMS targets, and hides copy
        // link, Weibo, email, download and report.
        new ShareBoardDialog.Builder(this)
                .withNeedCopyLink(false)
                .withNeedShareWeiXin(true)
                .withNeedShareCircle(true)
                .withNeedShareQQ(true)
                .withNeedShareZone(true)
                .withNeedShareWeiBo(false)
                .setShowSms(true)
                .showEmail(false)
                .showDownload(false)
                .withNeedShowReport(false)
                .withDetailEntity(newsSubjectEntity)
                .build().show();

    }

    @Override
    protected void initEmptyLayout() {
        // Tapping the layout sets error type 2 before reloading, the same sequence as the
        // EmptyLoad reload callback.
        mEmptyLayout = findViewById(R.id.error_empty_layout_fm);
        mEmptyLayout.setDrawableNetErr(R.mipmap.ic_tip_network_fail);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        });
    }

    /**
     * Read from the intent in initData; it supplies the zone id and the share fields.
     */
    NewsEntity newsEntity;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The extra is read only when the intent, its extras and the value are all present;
        // otherwise newsEntity stays null and id stays null.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("newsEntity") != null) {
            newsEntity = (NewsEntity) getIntent().getExtras().getSerializable("newsEntity");
        }
        if (newsEntity != null) {
            id = newsEntity.getId();
        }
        // Detail and the first page are requested together; an unparsable id sends zone id 0 for
        // the detail while the raw id string goes to the news request.
        long zondId = getZoneId(id);
        mPresenter.getShortPlayDetail(zondId);
        mPresenter.getNewsList(id, mPage);
    }

    @Override
    public void handleShortPlayDetail(SpecialZoneDetailEntity specialZoneDetailEntity) {
        // Stored before the null check so a failed detail load also disables share.
        this.specialZoneDetailEntity = specialZoneDetailEntity;
        if (specialZoneDetailEntity != null) {
            // The description is cleared first so stale text from a previous load is not left
            // showing when the new description is empty.
            tv_content.setText("");
            ivTitle.setText(specialZoneDetailEntity.getName());
            ivTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(specialZoneDetailEntity.getDescription())) {
                if (tv_content.getVisibility() != View.VISIBLE) {
                    tv_content.setVisibility(View.VISIBLE);
                }
            } else {
                tv_content.setVisibility(View.GONE);
            }
            tv_content.setText(specialZoneDetailEntity.getDescription());
            // The same drawable serves as placeholder and error image, so the header never shows
            // blank while loading or on failure.
            Glide.with(this)
                    .load(specialZoneDetailEntity.getZoneImg())
                    .placeholder(R.mipmap.bg_special_area_header)
                    .error(R.mipmap.bg_special_area_header)
                    .into(iv_head_bg);
        } else {
            ivTitle.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWidget(@Nullable Bundle savedInstanceState) {
        // super runs first because mAdapter and mRecyclerView come from the base setup. The header
        // listener is added before the autoplay listener. The base title bar is hidden, and the
        // spacer view takes the status bar's height so the custom bar sits below it.
        super.initWidget(savedInstanceState);
        initEmptyLayout();
        initHeader();
        mTitleBar.setVisibility(View.GONE);

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarLightMode(this, false);
        // 适配沉浸式标题栏
        ViewGroup.LayoutParams layoutParams = view_status.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        view_status.setLayoutParams(layoutParams);

        // The refresh layout may load more at the list end, in addition to the early trigger in
        // onScrolled.
        mRefreshLayout.setEnableAutoLoadMore(true);
        initRecycleViewPlayAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component with this view and injects the presenter that initData
        // and the refresh handlers call.
        SpecialAreaCollectionComponent2.builder()
                .appComponent(appComponent)
                .specialAreaCollectionModule(new SpecialAreaCollectionModule(this))
                .build()
                .injectSpecialAreaCollection(this);
    }

    @Override
    public void showMessage(String message) {
        // With no data the message appears in the full-screen error layout (type 1). With data
        // already shown, the layout is hidden and a toast appears instead, falling back to a
        // default network message when message is null.
        if (mAdapter.getData().isEmpty()) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(null == message ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // beforeLastVisibleItem is reset so the scroll-triggered load-more can fire again from the
        // top; the zone detail is reloaded too.
        super.onRefresh(refreshlayout);
        beforeLastVisibleItem = 0;
        mPresenter.getNewsList(id, mPage);
        long zondId = getZoneId(id);
        mPresenter.getShortPlayDetail(zondId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Requests the page that mPage holds after the base class has handled load-more.
        super.onLoadMore(refreshlayout);
        mPresenter.getNewsList(id, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Guards against double taps opening the same news twice.
        if (DoubleUtils.isFastDoubleClick()) {
            // 防止连续点击
            return;
        }
        // The tapped entity is handed to NewsLinkRouter, which decides how to open it.
        NewsEntity newsEntity = (NewsEntity) adapter.getItem(position);
        NewsLinkRouter.openNews(this, newsEntity);
    }

    /**
     * Highest last-visible position seen since the last refresh; load-more only fires when this
     * grows.
     */
    protected int beforeLastVisibleItem;
    protected int firstVisibleItem;
    protected int lastVisibleItem;
    protected boolean isLoadRequestIng = false;
    /**
     * Last state from onScrollStateChanged; onScrolled requires DRAGGING before it triggers
     * load-more.
     */
    protected int recycleViewScrollState = RecyclerView.SCROLL_STATE_IDLE;
}
