/*
 * Builds a channel page's header: a pinned "top news" list, a swipeable news carousel with a title
 * line, a page indicator and inline video players, and an alternative square-grid carousel that
 * replaces it. Callers set the channel with setChannelNavBean, then fill the header with
 * setTopNews plus either setNewsList (optionally merged with setNewsMap) or setSquareNews.
 * Visibility and window callbacks, together with refresh and clear, share the isAttached flag and
 * the on-screen check to decide when carousels auto-advance. Carousel page changes and idle scroll
 * states route into playScrollItem, which starts the fully visible video on the current page and
 * pauses the others.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.OnItemClickListener;
import com.dravator.carousel.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.ToggleStateEvent;
import net.dravator.mainclient.mvp.tools.SkinUtils;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.main.adapter.TopNewsAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.HeaderSquareConverter;
import net.dravator.mainclient.mvp.ui.main.adapter.TopScrollVideoAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;
import net.dravator.mainclient.mvp.ui.widget.video.ChannelHeaderVideo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.greenrobot.eventbus.EventBus;

/**
 * Header view used by channel feeds. At most one of the two carousels is visible at a time:
 * isSquareMode records which one was last filled.
 */
public class ChannelHeader extends BaseHeaderView {
    /**
     * A GSY play tag that starts with this prefix is treated by updateVideoAtPage as a video
     * already playing in this header, which triggers the release-then-restart path.
     */
    public static final String TAG_PREFIX = "ChannelHeader_";
    private static final Log LOG = LogFactory.getLog(ChannelHeader.class);

    ConstraintLayout topNewsLayout;
    RecyclerView topNewsRecycler;
    CarouselView2 topCarousel;
    RecyclerView indicatorRecycler;
    IndicatorAdapter indicatorAdapter;
    CarouselView2 squareCarousel;
    LinearLayout topNewsContainer;
    TextView titleView;
    View scrollTopLine;
    View scrollLayout;
    View indicatorLayout;
    /**
     * The video player on the current carousel page, or null when that page has no video. It is
     * cleared whenever playback is released.
     */
    ChannelHeaderVideo currentVideo;
    /**
     * Carousel page last reported by onPageSelected. It is reset to 0 whenever a new list is set
     * and read by the delayed play tasks.
     */
    int currentPosition = 0;
    boolean showGradient = false;
    boolean topImageEnabled = false;
    ImageView topImage;
    boolean pendingPlay = false;
    protected NavChildEntity channelNavBean;
    /**
     * Set by refresh() and cleared by clear(), not by window attach or detach. No carousel
     * auto-plays and no video starts while it is false.
     */
    boolean isAttached = false;
    /**
     * True after setSquareNews, false after setNewsList. While true, setNewsMap ignores ad inserts
     * because the top carousel is hidden.
     */
    boolean isSquareMode;
    boolean isTypeTwo;
    private Context mContext;
    /**
     * Becomes true after the first refresh(), or when setNewsList asks for auto-play before the
     * header is active. A later refresh() then schedules video playback.
     */
    boolean hasStarted = false;
    /**
     * Delayed start of a released player. It is kept so it can be cancelled before a new one is
     * posted or when videos stop.
     */
    private Runnable pendingVideoStart;

    /**
     * Starts auto-advance only when the cached app config enables carousel looping and the header
     * is both active and visible on screen. Otherwise the carousel is left as it is.
     */
    private void startCarouselIfEnabled(CarouselView2 carousel) {
        if (carousel == null) return;
        AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.application);
        // A missing config counts as looping disabled. Only the value 1 enables looping.
        boolean autoLoop = appConfigEntity != null && appConfigEntity.getCarouseligureControl() == 1;
        if (autoLoop && isAttached && isShownOnScreen()) {
            carousel.startAutoPlay();
        }
    }

    /**
     * Stops both carousels' auto-advance and releases playing or paused inline videos. It runs on
     * detach and whenever the header stops being visible.
     */
    private void releaseCarousels() {
        if (topCarousel != null) {
            topCarousel.removeCallbacks(null);
            topCarousel.stopAutoPlay();
        }
        if (squareCarousel != null) {
            squareCarousel.removeCallbacks(null);
            squareCarousel.stopAutoPlay();
        }
        currentVideo = null;
        stopVideos();
    }

    /**
     * Called from both visibility callbacks. If the header is hidden, everything is released. If
     * it is visible and active, both carousels try to resume auto-advance.
     */
    private void updatePlayback() {
        if (!isShownOnScreen()) {
            releaseCarousels();
            return;
        }
        if (isAttached) {
            startCarouselIfEnabled(topCarousel);
            startCarouselIfEnabled(squareCarousel);
        }
    }

    private boolean isCarouselActive() {
        return isAttached && isShownOnScreen();
    }

    /**
     * Walks the pages that ViewPager2 currently has laid out. The page whose tagged news item
     * equals the carousel item at position, and whose player is fully visible, becomes
     * currentVideo and is started. Video on every other page is paused.
     */
    private void updateVideoAtPage(ViewPager2 viewPager2, int position) {
        // Out-of-range or empty data leaves all players untouched. For example, position 3 with 3
        // items returns here.
        if (topCarousel == null || topCarousel.getData() == null || (topCarousel.getData().isEmpty() || position >= topCarousel.getData().size())) {
            return;
        }
        if (viewPager2.getChildCount() <= 0) return;
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. Any other
        // layout means there are no pages to inspect.
        if (!(viewPager2.getChildAt(0) instanceof RecyclerView)) return;
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        Object object = topCarousel.getData().get(position);

        // This covers only the attached children (the current page and any neighbours kept laid
        // out), not every item in the data list.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View v = recyclerView.getChildAt(i);
            NewsEntity newsEntity = null;
            ChannelHeaderVideo scrollVideo = v.findViewById(R.id.videoView);
            Object tag = v.getTag();
            // Pages without a news tag cannot be matched to a carousel item, so any video on them
            // is paused.
            if (tag == null) {
                if (scrollVideo != null && scrollVideo.isInPlayingState()) {
                    scrollVideo.onVideoPause();
                }
                continue;
            }
            newsEntity = (NewsEntity) tag;
            boolean isVideoNewsEntity = TopScrollVideoAdapter.hasScrollVideo(newsEntity);
            boolean visible = ViewVisibilityUtils.isViewFullyVisible(scrollVideo);
            if (scrollVideo != null) {
                // Matching uses equals on the news entity. Two equal entities on different pages
                // would both qualify if fully visible.
                if (object.equals(tag) && visible) {
                    // A non-video news item on the current page clears currentVideo, so no stale
                    // player is tracked.
                    if (!isVideoNewsEntity) {
                        currentVideo = null;
                    } else {
                        currentVideo = scrollVideo;
                        String currPlaying = GSYVideoManager.instance().getPlayTag();
                        if (GSYVideoManager.instance().isPlaying()) {
                            // If another header video is already playing, this player is released
                            // and restarted 100 ms later through a posted task. When something
                            // outside this header is playing, nothing is started.
                            if (currPlaying != null && currPlaying.startsWith(TAG_PREFIX)) {
                                // 有来自此页面中的其它视频
                                scrollVideo.release();
                                // Cancels the previously posted start so only the newest page's
                                // player restarts.
                                topCarousel.removeCallbacks(pendingVideoStart);
                                pendingVideoStart = new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollVideo.startPlayLogic();
                                    }
                                };
                                topCarousel.postDelayed(pendingVideoStart, 100);
                            }
                        } else {
                            scrollVideo.startPlayLogic();
                        }
                    }
                } else {
                    if (scrollVideo.isInPlayingState()) {
                        scrollVideo.onVideoPause();
                    }
                }
            }
        }
    }

    /**
     * Inflates the header layout into this view before initViews, because every findViewById call
     * there depends on that layout.
     */
    public ChannelHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View.inflate(context, R.layout.layout_important_top_news_header, this);
        initViews();
    }

    /**
     * Sets the carousel page duration from config seconds, converted to milliseconds. For example,
     * 4 becomes 4000 ms, and 0 or a negative value falls back to 5000 ms. Nothing changes unless
     * looping is enabled.
     */
    private void applyCarouselInterval() {
        if (AppCacheUtils.getAppConfig(MainApplication.application) != null) {
            AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.application);
            if (appConfigEntity.getCarouseligureControl() == 1) {
                int carouselintervaltime = appConfigEntity.getCarouseligurenterval() * 1000;
                if (carouselintervaltime <= 0) {
                    carouselintervaltime = 5000;
                }
                topCarousel.setPlayDuration(carouselintervaltime);
                squareCarousel.setPlayDuration(carouselintervaltime);
            }
        }
    }

    private void initViews() {
        // Seeds the skin flag that updateMargin later passes to updateTopImage.
        topImageEnabled = AppCacheUtils.isSkinEnabled();
        topImage = findViewById(R.id.iv_top_news);
        topNewsLayout = findViewById(R.id.layout_top_news);
        topNewsRecycler = findViewById(R.id.rv_top_news);
        scrollLayout = findViewById(R.id.layout_scroll);
        topCarousel = findViewById(R.id.cv_top_scroll);
        indicatorLayout = findViewById(R.id.layout_rv_indicator);
        indicatorRecycler = findViewById(R.id.rv_indicator);
        squareCarousel = findViewById(R.id.cvSquareScroll);
        topNewsContainer = findViewById(R.id.ll_layout_top_news);
        scrollTopLine = findViewById(R.id.view_scroll_top_line);
        titleView = findViewById(R.id.tv_title);
        // The title line opens whichever news entity setScrollTitle last stored in its tag. Clicks
        // before any list is set do nothing.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != titleView.getTag() && titleView.getTag() instanceof NewsEntity) {
                    NewsLinkRouter.openNews(mContext, (NewsEntity) titleView.getTag());
                }
            }
        });

        // The interval is read once here, so later config changes do not reach existing carousels.
        applyCarouselInterval();
    }

    /**
     * True only when this view is VISIBLE, its window is VISIBLE, and every ancestor is shown.
     */
    private boolean isShownOnScreen() {
        return getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE && isShown();
    }

    /**
     * A null list is treated as empty, so the indicator hides for zero or one item.
     */
    private void setIndicator(List<NewsEntity> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // A fresh adapter is created on each call, so the highlighted dot starts at the adapter's
        // own default until the next onPageSelected.
        indicatorAdapter = new IndicatorAdapter();
        indicatorAdapter.setList(datas);
        indicatorRecycler.setAdapter(indicatorAdapter);
        if (datas.size() <= 1) {
            // 少于两项不显示指示器
            indicatorRecycler.setVisibility(GONE);
        } else {
            indicatorRecycler.setVisibility(VISIBLE);
        }
    }

    /**
     * Stores the entity as the title's tag for the click handler. A missing topic shows an empty
     * title rather than a stale one.
     */
    private void setScrollTitle(NewsEntity newsEntity) {
        titleView.setTag(newsEntity);
        String topics = newsEntity.getTopic();
        if (StringUtils.isEmpty(topics)) {
            titleView.setText("");
        } else {
            titleView.setText(topics);
        }
        // The colour comes from the entity's secondary topic field, so it changes together with
        // the text on each page.
        TopicTextHelper.setTextColor(mContext, titleView, newsEntity.getTopicother());
    }

    private void onTopNewsClick(BaseQuickAdapter adapter, View view, int position) {
        NewsEntity data = (NewsEntity) ((TopNewsAdapter) adapter).getItem(position);
        NewsLinkRouter.openNews(mContext, data);
    }

    /**
     * 设置置顶新闻
     */
    public void setTopNews(ArrayList<NewsEntity> data) {
        // Null and empty lists behave the same: the list is emptied if it held items, the block is
        // hidden, and the carousel's top spacer grows to 16 dp.
        if (data == null) {
            RecyclerView.Adapter topNewsRecyclerAdapter = topNewsRecycler.getAdapter();
            if (topNewsRecyclerAdapter != null && topNewsRecyclerAdapter instanceof TopNewsAdapter) {
                if (topNewsRecyclerAdapter.getItemCount() > 0) {
                    ((TopNewsAdapter) topNewsRecyclerAdapter).replaceData(new ArrayList<>());
                }
            }
            topNewsLayout.setVisibility(GONE);
            setScrollTopLineHeight(16);
        } else {
            RecyclerView.Adapter topNewsRecyclerAdapter = topNewsRecycler.getAdapter();
            if (data.isEmpty()) {
                if (topNewsRecyclerAdapter instanceof TopNewsAdapter && topNewsRecyclerAdapter.getItemCount() > 0) {
                    ((TopNewsAdapter) topNewsRecyclerAdapter).replaceData(new ArrayList<>());
                }
                topNewsLayout.setVisibility(GONE);
                setScrollTopLineHeight(16);
            } else {
                topNewsLayout.setVisibility(VISIBLE);
                // With pinned news visible, the spacer above the carousel collapses to 0 dp.
                setScrollTopLineHeight(0);
                // The adapter and layout manager are created on the first non-empty list. Later
                // calls only replace the data, which assumes the existing adapter is a
                // TopNewsAdapter.
                if (topNewsRecyclerAdapter == null) {
                    TopNewsAdapter topNewsAdapter = new TopNewsAdapter(data);
                    topNewsAdapter.setOnItemClickListener((adapter, view, position) -> onTopNewsClick(adapter, view, position));
                    topNewsRecycler.setAdapter(topNewsAdapter);
                    topNewsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                } else {
                    ((TopNewsAdapter) topNewsRecyclerAdapter).replaceData(data);
                }
            }
        }
    }

    @Override
    public void setNewsMap(Map<String, NewsEntity> newsMap) {
        // Ad inserts apply only to the top carousel.
        if (isSquareMode) return;
        if (newsMap != null && !newsMap.isEmpty()) {
            // Mutates the list currently held by the carousel, then rebuilds the carousel from it
            // below.
            ArrayList<NewsEntity> currentScrollList = (ArrayList<NewsEntity>) topCarousel.getData();
            if (currentScrollList == null) {
                currentScrollList = new ArrayList<>();
            }
            // Map keys are target indices. With 3 items, key "1" inserts at index 1 and key "7"
            // appends. Earlier inserts shift later ones, and the result depends on the map's
            // iteration order.
            for (String key : newsMap.keySet()) {
                NewsEntity value = newsMap.get(key);
                // Keys must be decimal integers, otherwise parseInt throws NumberFormatException.
                int index = Integer.parseInt(key);
                // A negative key is clamped to the front of the list.
                if (index < 0) index = 0;
                if (index < currentScrollList.size()) {
                    // 在原列表内插入
                    currentScrollList.add(index, value);
                } else if (index >= currentScrollList.size()) {
                    // 超过原列表长度，放末尾
                    currentScrollList.add(value);
                }
                StatisticTracker.getInstance().reportAd("expose", String.valueOf(value.getAdvId()));//添加滚动通栏广告曝光数据记录
            }
            // Rebuilds the carousel with auto-play requested, which also resets the page to 0 and
            // rebuilds the indicator.
            setNewsList(currentScrollList, true);
        }
    }

    @Override
    public void clear() {
        // Marks the header inactive first, so that no delayed task started afterwards can
        // auto-advance or play.
        super.clear();
        isAttached = false;
        if (topCarousel != null) topCarousel.stopAutoPlay();
        if (squareCarousel != null) squareCarousel.stopAutoPlay();
        stopVideos();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Reactivates the header and restarts carousel auto-advance.
        isAttached = true;
        startCarouselIfEnabled(topCarousel);
        startCarouselIfEnabled(squareCarousel);
        // Only from the second activation onward, or after a deferred auto-play request, does
        // playback resume on the remembered page after 200 ms, and only if no GSY video is playing
        // at that moment.
        if (hasStarted && topCarousel != null && topCarousel.getData() != null && !topCarousel.getData().isEmpty()) {
            topCarousel.removeCallbacks(null);
            topCarousel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!GSYVideoManager.instance().isPlaying()) {
                        if (topCarousel != null) {
                            playScrollItem(currentPosition);
                        }
                    }
                }
            }, 200);
        }
        hasStarted = true;
    }

    @Override
    public void setNewsList(ArrayList<NewsEntity> newsList, boolean autoPlay) {
        // Switches to normal carousel mode. The square carousel is hidden and its listener and
        // auto-advance are stopped, so it cannot drive playback in the background.
        currentPosition = 0;
        isSquareMode = false;
        squareCarousel.setVisibility(GONE);
        squareCarousel.setOnPageChangeListener(null);
        squareCarousel.stopAutoPlay();
        // The adapter receives the channel, so setChannelNavBean must come before this call for
        // the channel to reach the pages.
        TopScrollVideoAdapter topScrollVideoAdapter = new TopScrollVideoAdapter(mContext, newsList);
        topScrollVideoAdapter.setNavChild(channelNavBean);
        topCarousel.setPages(topScrollVideoAdapter, newsList);
        boolean hasNews = newsList != null && !newsList.isEmpty();
        if (hasNews) {
            // Local-area channels keep the spacer line hidden even when news exists.
            if (!isLocalAreaChannel()) {
                setScrollTopLineVisible(true);
            }
            setScrollTitle(newsList.get(0));
            topCarousel.setVisibility(VISIBLE);
            scrollLayout.setVisibility(VISIBLE);
            // A single item disables infinite scrolling and hides the dots, but keeps the
            // indicator area (which holds the title) visible. An empty list reaches the else
            // branch below instead.
            if (newsList.size() <= 1) {
                topCarousel.setInfinite(false);
                topCarousel.stopAutoPlay();
                indicatorRecycler.setVisibility(GONE);
                if (newsList.size() == 1) {
                    indicatorLayout.setVisibility(VISIBLE);
                } else {
                    indicatorLayout.setVisibility(GONE);
                }
            } else {
                indicatorLayout.setVisibility(VISIBLE);
                topCarousel.setInfinite(true);
                // Auto-advance starts after 200 ms so the new pages are laid out before the
                // on-screen check runs.
                topCarousel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCarouselIfEnabled(topCarousel);
                    }
                }, 200);
            }
            // Local-area channels never auto-play video.
            if (autoPlay && !isLocalAreaChannel()) {
                if (isAttached) {
                    topCarousel.removeCallbacks(null);
                    topCarousel.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playScrollItem(currentPosition);
                        }
                    }, 200);
                } else {
                    // When inactive, playback is deferred by marking hasStarted, so the next
                    // refresh() starts the video.
                    hasStarted = true;
                }
            }
        } else {
            // 无滚动，隐藏轮播控件
            topCarousel.setVisibility(View.GONE);
            scrollLayout.setVisibility(View.GONE);
            setScrollTopLineVisible(false);
        }
        topCarousel.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                if (object instanceof NewsEntity) {
                    NewsLinkRouter.openNews(mContext, (NewsEntity) object);
                }
            }
        });
        // The listener captures this call's newsList for titles, so titles follow the list passed
        // here, not later changes to the carousel data.
        topCarousel.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (newsList != null && !newsList.isEmpty() && position < newsList.size()) {
                    setScrollTitle(newsList.get(position));
                }
                if (indicatorAdapter != null) {
                    indicatorAdapter.setSelectedPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Video starts only once a swipe settles and the header is active, so partly
                // visible pages are not started mid-scroll.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (isCarouselActive() && topCarousel != null) {
                        if (newsList != null && !newsList.isEmpty()) {
                            playScrollItem(currentPosition);
                        }
                    }
                }
            }
        });
        // Built from the carousel's own data, which is null-safe through setIndicator.
        setIndicator(topCarousel.getData());
    }

    public String getChannelName() {
        if (channelNavBean != null) {
            return channelNavBean.getName();
        }
        // Returns the literal text "null", not a null reference, when no channel is set.
        return "null";
    }

    public NavChildEntity getChannelNavBean() {
        return channelNavBean;
    }

    public int getScrollNewsSize() {
        if (topCarousel != null && topCarousel.getData() != null) {
            return topCarousel.getData().size();
        } else {
            return 0;
        }
    }

    /**
     * Entry point for auto-playing the video on a carousel page. It returns early for local-area
     * channels, an inactive or hidden header, or when the user setting disallows auto-play.
     */
    public void playScrollItem(int position) {
        if (isLocalAreaChannel()) {
            return;
        }
        if (!isCarouselActive()) return;
        // 判断是否允许自动播放
        if (!AppCacheUtils.shouldAutoPlayVideo(this.getContext())) {
            return;
        }
        // The ViewPager2 is looked up inside the carousel by id, so a carousel without that id
        // never plays video.
        ViewPager2 viewPager2 = topCarousel.findViewById(R.id.viewPager2_carousel);
        if (viewPager2 != null) {
            updateVideoAtPage(viewPager2, position);
        }
    }

    public void hideTopNews() {
        topNewsLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the top carousel is resumed here, after 200 ms so visibility is settled. It still
        // requires the header to be active.
        if (topCarousel != null) {
            topCarousel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShownOnScreen()) {
                        startCarouselIfEnabled(topCarousel);
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases before super so the players and carousels are stopped while the view is still
        // attached.
        releaseCarousels();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both visibility callbacks route here, so hiding the header or its window releases all
        // video.
        updatePlayback();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updatePlayback();
    }

    public boolean isLocalAreaChannel() {
        if (channelNavBean != null) {
            // Compares the channel's column type with the local-area channel id. No channel means
            // not local.
            return channelNavBean.getColumnType().equals(ChannelEnums.ChannelCategory.LOCAL_AREA.getChannelId());
        } else {
            return false;
        }
    }

    public boolean isShowGradient() {
        return showGradient;
    }

    public void setChannelNavBean(NavChildEntity channelNavBean) {
        this.channelNavBean = channelNavBean;
    }

    public void setScrollTopLineHeight(int height) {
        if (scrollTopLine != null) {
            ViewGroup.LayoutParams layoutParams = scrollTopLine.getLayoutParams();
            if (layoutParams != null) {
                // Converts dp to pixels on the existing layout params.
                layoutParams.height = SizeUtils.dp2px(height);
            }
        }
    }

    public void setShowGradient(boolean showGradient) {
        this.showGradient = showGradient;
    }

    /**
     * Restarts the current page's video if it is a video item, fully visible, and not already
     * preparing, playing or buffering. Unlike playScrollItem, it does not check activity or the
     * auto-play setting, and it does not pause other pages.
     */
    public void resumeVideo() {
        if (isLocalAreaChannel()) {
            return;
        }
        if (topCarousel != null && topCarousel.getData() != null && (!topCarousel.getData().isEmpty() && currentPosition < topCarousel.getData().size())) {
            ViewPager2 viewPager2 = topCarousel.findViewById(R.id.viewPager2_carousel);
            if (viewPager2 == null) {
                return;
            }
            if (viewPager2.getChildCount() <= 0) return;
            if (!(viewPager2.getChildAt(0) instanceof RecyclerView)) return;
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            Object object = topCarousel.getData().get(currentPosition);
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View v = recyclerView.getChildAt(i);
                Object tag = v.getTag();
                if (tag != null) {
                    NewsEntity newsEntity = (NewsEntity) tag;
                    boolean isVideoNewsEntity = TopScrollVideoAdapter.hasScrollVideo(newsEntity);
                    ChannelHeaderVideo scrollVideo = v.findViewById(R.id.videoView);
                    boolean visible = ViewVisibilityUtils.isViewFullyVisible(scrollVideo);
                    // Matches the page by comparing the carousel item at currentPosition with the
                    // page's tagged entity.
                    if (scrollVideo != null && object.equals(newsEntity) && visible) {
                        if (isVideoNewsEntity) {
                            // 非当前播放中播放状态 才执行播放操作
                            int currentState = scrollVideo.getCurrentPlayer().getCurrentState();
                            if (currentState != GSYVideoView.CURRENT_STATE_PREPAREING
                                    && currentState != GSYVideoView.CURRENT_STATE_PLAYING
                                    && currentState != GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START) {
                                scrollVideo.startPlayLogic();
                            }
                        }
                    }
                }
            }
        }
    }

    public void updateTopImage(boolean enabled) {
        topImageEnabled = enabled;
        // The skin icon is used only when skinning is enabled and the global image check passed.
        if (enabled && MainApplication.imageCheckerResult) {
            // With the check passed but no skin config, the stored skin is wiped, the flag is
            // reset and a disable event is posted. The top image is left unchanged for this call.
            if (MainApplication.appSkinConfig == null) {
                MainApplication.imageCheckerResult = false;
                AppCacheUtils.setLocalSkinAddress("");
                AppCacheUtils.setLocalSkinVersion(-1);
                EventBus.getDefault().post(new ToggleStateEvent(false));
                return;
            }
            // 换肤
            String localSkinAddress = AppCacheUtils.getLocalSkinAddress();
            // The skin drawable is loaded from the locally stored skin path plus the fixed icon
            // name.
            Drawable topNewsDrawable = SkinUtils.loadDrawable(localSkinAddress + SkinUtils.TOP_NEWS_ICON);
            topImage.setImageDrawable(topNewsDrawable);
        } else {
            int[] colors = new int[]{Color.parseColor("#003CA0"), Color.parseColor("#00000000")};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            // Outside the skin path, the bundled default icon is shown.
            topImage.setImageResource(R.mipmap.ic_top_news);
        }
    }

    /**
     * Cancels any pending delayed start, then releases every laid-out page player that is playing
     * or paused. Players in other states are left alone.
     */
    public void stopVideos() {
        if (topCarousel == null) return;
        topCarousel.removeCallbacks(null);
        topCarousel.removeCallbacks(pendingVideoStart);
        ViewPager2 viewPager2 = topCarousel.findViewById(R.id.viewPager2_carousel);
        if (viewPager2 == null) {
            return;
        }
        if (viewPager2.getChildCount() <= 0) return;
        if (!(viewPager2.getChildAt(0) instanceof RecyclerView)) return;
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View v = recyclerView.getChildAt(i);
            ChannelHeaderVideo scrollVideo = v.findViewById(R.id.videoView);
            // Both playing and paused players are released, so a paused video does not keep its
            // resources after stopping.
            if (scrollVideo != null && (scrollVideo.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING
                    || scrollVideo.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE)) {
                scrollVideo.release();
            }
        }
    }

    public void updateMargin(boolean flag) {
        // Assumes the container sits directly in a ConstraintLayout, otherwise the cast fails.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) topNewsContainer.getLayoutParams();
        if (flag) {
            // The bottom margin is 16 dp when the flag is set and 0 otherwise. The other margins
            // are kept.
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, SizeUtils.dp2px(16));
        } else {
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, 0);
        }
        // Reapplies the top image with the last known skin flag whenever the margin changes.
        updateTopImage(topImageEnabled);
        topNewsContainer.setLayoutParams(lp);
    }

    public void setScrollTopLineVisible(boolean scrollTopLineVisible) {
        if (scrollTopLineVisible) {
            scrollTopLine.setVisibility(VISIBLE);
        } else {
            scrollTopLine.setVisibility(GONE);
        }
    }

    /**
     * Switches to square-grid mode. The top carousel, its title area and its page listener are
     * turned off so they no longer trigger video playback.
     */
    public void setSquareNews(ArrayList<NewsEntity> squareNews) {
        /**
         * 使用双宫格轮播模式
         */
        isSquareMode = true;
        topCarousel.setVisibility(GONE);
        scrollLayout.setVisibility(GONE);
        topCarousel.setOnPageChangeListener(null);
        topCarousel.stopAutoPlay();
        HeaderSquareConverter converter = new HeaderSquareConverter(mContext);
        // Multi-line layout is used only when there is more than one item.
        converter.setMultiLine(squareNews != null && squareNews.size() > 1);
        // Card backgrounds are shown only when the cached display type equals 2.
        isTypeTwo = AppCacheUtils.getIndexSquareNewsShowType() == 2;
        converter.setShowBackground(isTypeTwo);
        squareCarousel.setPages(converter, squareNews);
        if (squareNews != null && !squareNews.isEmpty()) {
            squareCarousel.setVisibility(VISIBLE);
            // A single item disables looping and hides both indicator sets. Two or more items loop
            // and may auto-advance.
            if (squareNews.size() <= 1) {
                indicatorLayout.setVisibility(GONE);
                squareCarousel.setInfinite(false);
                squareCarousel.setIndicatorsVisibility(GONE);
                squareCarousel.stopAutoPlay();
            } else {
                indicatorLayout.setVisibility(VISIBLE);
                squareCarousel.setIndicatorsVisibility(VISIBLE);
                squareCarousel.setInfinite(true);
                startCarouselIfEnabled(squareCarousel);
            }
        } else {
            // 无滚动，隐藏轮播控件
            squareCarousel.setVisibility(GONE);
        }
        squareCarousel.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                if (object instanceof NewsEntity) {
                    NewsLinkRouter.openNews(mContext, (NewsEntity) object);
                }
            }
        });
        // A page listener is attached only when the gradient option was set beforehand. Otherwise
        // the listener cleared above stays absent.
        if (showGradient) {
            squareCarousel.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Delegates to the interface's default scroll handling.
                    OnPageChangeListener.super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }


                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
}
