/*
 * Runs a vertical, swipe-per-page feed of short videos. The starting entry, or a passed-in
 * featured list, seeds the pager. Selecting a page posts a ScoreEvent to request playback, and
 * nearing the end asks the presenter for more. Presenter callbacks append only entries not already
 * shown, report them as exposed and, outside featured mode, move docId to the last new id so the
 * next request continues from there. The global player and cache core is swapped to the Exo
 * classes in onCreate and restored in onDestroy, and pause/resume only act when the active play
 * tag matches the visible page.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.di.component.news.DaggerVideoRecommendComponent;
import net.dravator.mainclient.di.module.news.VideoRecommendModule;
import net.dravator.mainclient.mvp.contract.news.VideoRecommendContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.event.FlagEvent;
import net.dravator.mainclient.mvp.model.event.NextVideoEvent;
import net.dravator.mainclient.mvp.model.event.ScoreEvent;
import net.dravator.mainclient.mvp.model.event.StaticInfoUpdatedEvent;
import net.dravator.mainclient.mvp.model.event.VisibilityEvent;
import net.dravator.mainclient.mvp.presenter.news.VideoRecommendPresenter;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.video.adapter.ShortVideoPagerAdapter;
import net.dravator.mainclient.mvp.ui.video.fragment.ShortVideoDetailPlayerFragment;
import net.dravator.mainclient.mvp.ui.widget.NoScrollVerticalViewPager;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

@Route(path = "/video/shortVideoRecyclerActivity")
public class ShortVideoRecyclerActivity extends HBaseTitleActivity<VideoRecommendPresenter> implements VideoRecommendContract.View, OnRefreshListener, OnRefreshLoadMoreListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.vertical_view_pager)
    NoScrollVerticalViewPager mVerticalViewPagerSample;

    private boolean isRefresh = true;
    /**
     * Set after every recommendation response; the scroll-idle path checks it before asking for
     * more.
     */
    protected boolean noMoreData = false;
    private int mPage;
    /**
     * Paging anchor sent with every request: parsed from the starting entry, then replaced by the
     * last appended id outside featured mode; stays 0 when the id is not numeric.
     */
    private long docId = 0;

    /**
     * Bundle keys read in initBundle; the featured list key expects a serialized List<NewsEntity>.
     */
    public final static String KEY_BUNDLE_SEEK_POSITION = "KEY_BUNDLE_SEEK_POSITION";
    public final static String KEY_BUNDLE_FEATURED_VIDEOS = "KEY_BUNDLE_FEATURED_VIDEOS";
    public final static String KEY_BUNDLE_FEATURED_VIDEOS_POSITION = "KEY_BUNDLE_FEATURED_VIDEOS_POSITION";
    public final static String KEY_BUNDLE_FEATURED_VIDEOS_LIST = "KEY_BUNDLE_FEATURED_VIDEOS_LIST";
    public final static String KEY_FEATURED_VIDEO_NEWS_ENTITY = "KEY_FEATURED_VIDEO_NEWS_ENTITY";
    public final static String KEY_FEATURED_VIDEO_ZONE_ID = "KEY_FEATURED_VIDEO_ZONE_ID";
    public final static String KEY_NEWS_ENTITY = "KEY_NEWS_ENTITY";
    ShortVideoPagerAdapter pageAdapter;

    private NewsEntity newsEntity;
    /**
     * Handed to the adapter as its initial position before the adapter is attached.
     */
    private long seekPosition;
    /**
     * Snapshot taken in onPause so onResume only resumes playback that was running when the screen
     * lost focus.
     */
    private boolean isPlaying = false;

    private boolean isFeaturedVideos = false;
    private int featuredVideoPosition = 0;
    private String zoneId = "";
    private List<NewsEntity> featuredVideoList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_short_video_recycler;
    }

    /**
     * Managers that were active before the Exo swap; only their classes are reused when restoring.
     */
    private IPlayerManager playerManager;
    private ICacheManager cacheFactory;

    /**
     * Captures the current global factories before overwriting them, so changeBackVideoCore has
     * something to restore; the swap affects every player created until then.
     */
    private void changeVideoCoreToExo() {
        playerManager = PlayerFactory.getPlayManager();
        cacheFactory = CacheFactory.getCacheManager();
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
    }

    /**
     * Depends on changeVideoCoreToExo having run first, otherwise both saved fields are null.
     */
    private void changeBackVideoCore(){
        PlayerFactory.setPlayManager(playerManager.getClass());
        CacheFactory.setCacheManager(cacheFactory.getClass());
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // The starting entry is required even in featured mode, because its id seeds docId below;
        // zoneId stays null when the key is absent.
        newsEntity = (NewsEntity) bundle.getSerializable(KEY_NEWS_ENTITY);
        seekPosition = bundle.getLong(KEY_BUNDLE_SEEK_POSITION);
        docId = getDocID(newsEntity.getId());
        isFeaturedVideos = bundle.getBoolean(KEY_BUNDLE_FEATURED_VIDEOS,false);
        zoneId = bundle.getString(KEY_FEATURED_VIDEO_ZONE_ID);
        featuredVideoPosition = bundle.getInt(KEY_BUNDLE_FEATURED_VIDEOS_POSITION,0);
        featuredVideoList = (List<NewsEntity>) bundle.getSerializable(KEY_BUNDLE_FEATURED_VIDEOS_LIST);
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Releases any video still held elsewhere before this screen's pages create their players.
        GSYVideoManager.releaseAllVideos();
        PageEdgeRefreshGuard refreshGuard = new PageEdgeRefreshGuard();
        // With refresh disabled below, the only pull gesture left is load more, and only when the
        // current page is the last one.
        refreshGuard.mEnableLoadMoreWhenContentNotFull = false;
        mSmartRefreshLayout.setScrollBoundaryDecider(refreshGuard);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setEnableRefresh(false);

        // Closes the floating window and pauses music so only this feed produces sound.
        closeOtherMedia();

        initTitleBar();
        initViewPager();
    }

    /**
     * Page counter for featured requests; pre-incremented, so the first request asks for page 1.
     */
    int pageNum = 0;

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        isRefresh = false;
        mPage++;
        getRecommendData();
    }

    private void getRecommendData() {
        // Featured mode pages by pageNum within zoneId; otherwise the page argument is always 1
        // and progress comes from docId moving forward, with column id and type taken from the
        // starting entry.
        if(isFeaturedVideos) {
            mPresenter.getRecommendFeaturedVideosNews(++pageNum,docId,zoneId);
        }else {
            mPresenter.getRecommendNewsForVideo(1, docId, newsEntity.getColumnid(), Integer.valueOf(newsEntity.getColumntype()));
        }
    }

    /**
     * Returns 0 for null or non-numeric ids: "12345" gives 12345, "abc" gives 0 because the parse
     * exception is caught.
     */
    private long getDocID(String id){
        long docID = 0;
        try {
            docID = Long.parseLong(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return docID;
    }

    // Lets the pull gestures work only on the last page (load more) and the first page (refresh).
    class PageEdgeRefreshGuard extends com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider {
        @Override
        public boolean canLoadMore(View outScrollTarget) {
            int currentItem = mVerticalViewPagerSample.getCurrentItem();
            // Example: with 10 pages, load more is allowed only on index 9.
            if (pageAdapter != null && currentItem == pageAdapter.getCount() - 1) {
                return super.canLoadMore(outScrollTarget);
            }
            return false;
        }

        @Override
        public boolean canRefresh(View outScrollTarget) {
            return mVerticalViewPagerSample.getCurrentItem() == 0 && super.canRefresh(outScrollTarget);
        }
    }


    private void closeOtherMedia() {
        SmallWinManager.getInstance().dismiss();
        MusicPlayerController.pause();
    }


    private void initViewPager() {
        // Featured mode seeds the pager with the whole passed list and asks for its static
        // counters; otherwise it starts with the single entry.
        List<NewsEntity> newsEntities = new ArrayList<>();
        if(isFeaturedVideos) {
            newsEntities.addAll(featuredVideoList == null?new ArrayList<>():featuredVideoList);
            mPresenter.getNewsStaticInfo(newsEntities,docId);
        }else {
            newsEntities.add(newsEntity);
        }
        pageAdapter = new ShortVideoPagerAdapter(getSupportFragmentManager(), newsEntities,isFeaturedVideos);
        pageAdapter.setInitialPosition(seekPosition);
        mVerticalViewPagerSample.setAdapter(pageAdapter);
        // Index 0 is already current after setAdapter, so only a later start needs a jump; the
        // page listener is registered after this, so the jump fires no onPageSelected and playback
        // is requested by the delayed post instead.
        if(isFeaturedVideos && featuredVideoPosition != 0){
            mVerticalViewPagerSample.setCurrentItem(featuredVideoPosition);
            mVerticalViewPagerSample.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideo(featuredVideoPosition);
                }
            },100);
        }
        // Keeps up to five pages on each side alive.
        mVerticalViewPagerSample.setOffscreenPageLimit(5);
        mVerticalViewPagerSample.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                playVideo(position);
                // Example: with 10 entries, selecting index 7 leaves 3, which is below 4, so more
                // are requested; unlike the idle check this path ignores noMoreData.
                if ((pageAdapter.getNewsEntities().size() - position) < 4) {
                    getRecommendData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Applies the same fewer-than-four rule once scrolling settles, but goes through
                // onLoadMore, which bumps mPage and clears isRefresh.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int count = pageAdapter.getCount();
                    int currentItem = mVerticalViewPagerSample.getCurrentItem();
                    if ((count - currentItem) < 4 && !noMoreData) {
                        onLoadMore(mSmartRefreshLayout);
                    }
                }
            }
        });
    }

    /**
     * Requests playback for page i only by broadcasting its index; nothing here touches a player.
     */
    public void playVideo(int i) {
        EventBus.getDefault().post(new ScoreEvent(i));
    }

    @Override
    public void handleAttentionRecommend(List<NewsEntity> list, boolean hasRecords) {
        // On the first response the adapter is empty, so the seed entries are put in front of the
        // list and survive deduplication at the head.
        if(pageAdapter.getNewsEntities()==null || pageAdapter.getNewsEntities().size() == 0){
            if(isFeaturedVideos) {
                if (featuredVideoList != null) {
                    list.addAll(0,featuredVideoList);
                }
            }else {
                list.add(0,newsEntity);
            }
        }
        // Holds only the entries the adapter lacks, or null when nothing is new.
        List<NewsEntity> subList = removeDuplicate(pageAdapter.getNewsEntities(), list);
        if (subList != null) {
            for(NewsEntity entity:subList){
                StatisticTracker.getInstance().reportNews("expose",entity.getId());
            }
            pageAdapter.appendNewsEntities(subList);
            if(!isFeaturedVideos) {
                // Advances the anchor to the newest entry so the next request continues after it.
                docId = getDocID(subList.get(subList.size() - 1).getId());
            }
        }else {
            // Nothing new arrived: outside featured mode, a user on the last of several pages is
            // sent back to the first.
            if(pageAdapter.getNewsEntities()!=null && pageAdapter.getNewsEntities().size()>1 && mVerticalViewPagerSample.getCurrentItem() == (pageAdapter.getNewsEntities().size()-1)) {
                new StringBuilder().append("skip to first -current:").append(mVerticalViewPagerSample.getCurrentItem()).append(" total:").append(pageAdapter.getNewsEntities().size());
                if(!isFeaturedVideos) {
                    mVerticalViewPagerSample.setCurrentItem(0);
                }
            }
        }
        // Set to true whatever the hasRecords parameter says.
        this.noMoreData = true;
    }

    /**
     * Merges both lists into a LinkedHashSet using NewsEntity equality, so existing entries keep
     * their order and new ones follow. Example: first [A,B], second [B,C] gives set [A,B,C];
     * second is rewritten to [A,B,C] and the view [C] is returned. The result is backed by second,
     * and null is returned when second is null, empty or all duplicates.
     */
    private List<NewsEntity> removeDuplicate(List<NewsEntity> first, List<NewsEntity> second) {
        if (second == null || second.size() == 0)
            return null;
        Set<NewsEntity> resultSet = new LinkedHashSet<>();
        resultSet.addAll(first);
        resultSet.addAll(second);
        second.clear();
        if (resultSet.size() > first.size()) {
            second.addAll(resultSet);
            return second.subList(first.size(), second.size());
        }
        return null;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects the presenter.
        DaggerVideoRecommendComponent
                .builder()
                .appComponent(appComponent)
                .videoRecommendModule(new VideoRecommendModule(this))
                .build()
                .injectShortVideoRecyclerActivity(this);
    }


    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-up load animation when the presenter finishes.
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        LoadMoreHelper.noMoreData(this,noMoreData);
    }

    @Override
    public void handleOrderColumns(String columnid, BaseResponse<NavChildEntity> navChildEntityBaseResponse) {

    }

    /**
     * An initial capacity for the map, not a limit on its size.
     */
    public static final int SIZE_INFO_MAP_CAPACITY = 2048;
    /**
     * Static, so it outlives this activity; initData clears it and repeated responses overwrite
     * entries by key.
     */
    public static final Map<String, NewsStaticInfoEntity> infoMap = new LinkedHashMap<>(SIZE_INFO_MAP_CAPACITY);

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> newsStaticInfoMap) {
        // Null or empty results are dropped without posting an update event.
        if(newsStaticInfoMap == null || newsStaticInfoMap.isEmpty())
            return;
        infoMap.putAll(newsStaticInfoMap);
        EventBus.getDefault().post(new StaticInfoUpdatedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subScribeOn(FlagEvent flagEvent) {
        if (mVerticalViewPagerSample != null) {
            if (flagEvent.isFlag()) {
                mVerticalViewPagerSample.setNoScroll(false);
                mSmartRefreshLayout.setEnableLoadMore(true);
            } else {
                mVerticalViewPagerSample.setNoScroll(true);
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Builds the tag as the fragment class name plus the current entry id, or 0 when the adapter
     * is empty or missing, for comparison with the player's active tag.
     */
    private String getVideoPlayTag() {
        int currentItem = mVerticalViewPagerSample.getCurrentItem();
        NewsEntity entity = null;
        if (pageAdapter != null) {
            List<NewsEntity> newsEntities = pageAdapter.getNewsEntities();
            if (pageAdapter.getNewsEntities().isEmpty()) {
                entity = null;
            } else {
                entity = newsEntities.get(currentItem);
            }
        }
        return ShortVideoDetailPlayerFragment.class.getName() + (entity == null ? 0 : entity.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextVideo(NextVideoEvent event) {
        // After a 200 ms delay, advances to the next page. On the last page with a single entry,
        // setCurrentItem(0) would not change pages or fire onPageSelected, so index 0 is replayed
        // through playVideo; with several entries it wraps to the first.
        if (event == null || mVerticalViewPagerSample == null || pageAdapter == null) {
            return;
        }
        int nextPosition = mVerticalViewPagerSample.getCurrentItem() + 1;
        if (pageAdapter.getNewsEntities() == null) {
            return;
        }
        if (nextPosition < pageAdapter.getNewsEntities().size()) {
            mVerticalViewPagerSample.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVerticalViewPagerSample.setCurrentItem(nextPosition);
                }
            }, 200);
        } else {
            if (pageAdapter.getNewsEntities().size() == 1) {
                playVideo(0);
            } else {
                mVerticalViewPagerSample.setCurrentItem(0);
            }
        }
    }


    private void initTitleBar() {
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPlaying = GSYVideoManager.instance().isPlaying();
        // Pauses only when the player's active tag belongs to the visible page, then posts a
        // visible VisibilityEvent.
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
            VisibilityEvent visibilityEvent = new VisibilityEvent();
            visibilityEvent.setVisible(true);
            EventBus.getDefault().post(visibilityEvent);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears counters left by a previous instance before fetching the first batch.
        infoMap.clear();
        getRecommendData();
    }

    @Override
    public void onBackPressed() {
        // Leaves full-screen playback first when the player handles the back press.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the earlier player core back before releasing every video.
        changeBackVideoCore();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onResume();
            VisibilityEvent visibilityEvent = new VisibilityEvent();
            visibilityEvent.setVisible(false);
            EventBus.getDefault().post(visibilityEvent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the Exo core after the base onCreate; it stays active app-wide until onDestroy.
        changeVideoCoreToExo();
    }

}
