/*
 * Hosts a vertical pager of short-play episodes, one ShortPlayDetailPagerAdapter page each, and
 * talks to those pages mostly through EventBus events. The activity reads an episode entity from
 * its bundle, asks the presenter for the zone detail by numeric id, and receives lists, detail and
 * statistics through the contract callbacks. It merges lists into the adapter and rebroadcasts
 * detail and statistics as sticky events. For its lifetime the global GSY player and cache
 * managers are switched to the Exo ones, and they are restored in onDestroy. The static infoMap
 * and isCollapsed outlive any single instance.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.di.component.news.DaggerShortPlayComponent;
import net.dravator.mainclient.di.module.news.ShortPlayModule;
import net.dravator.mainclient.mvp.contract.news.ShortPlayContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.event.FlagEvent;
import net.dravator.mainclient.mvp.model.event.VisibilityEvent;
import net.dravator.mainclient.mvp.model.event.PagingStateEvent;
import net.dravator.mainclient.mvp.model.event.SpecialZoneDetailEvent;
import net.dravator.mainclient.mvp.model.event.PositionEvent2;
import net.dravator.mainclient.mvp.model.event.SignalEvent13;
import net.dravator.mainclient.mvp.model.event.ScoreEvent;
import net.dravator.mainclient.mvp.model.event.LevelEvent;
import net.dravator.mainclient.mvp.model.event.EmptyEventOne;
import net.dravator.mainclient.mvp.presenter.news.ShortPlayPresenter;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.video.adapter.ShortPlayDetailPagerAdapter;
import net.dravator.mainclient.mvp.ui.video.fragment.ShortPlayDetailFragment;
import net.dravator.mainclient.mvp.ui.widget.NoScrollVerticalViewPager;
import net.dravator.mainclient.mvp.ui.widget.bottomsheet.EpisodesBottomSheet;
import net.dravator.mainclient.mvp.ui.widget.bottomsheet.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * 短视频播放
 */
@Route(path = "/video/ShortPlayActivity")
public class ShortPlayActivity extends HBaseTitleActivity<ShortPlayPresenter> implements ShortPlayContract.View {
    public static final String KEY_BUNDLE_FEATURED_VIDEOS = "KEY_BUNDLE_FEATURED_VIDEOS";
    public static final String KEY_BUNDLE_FEATURED_VIDEOS_LIST = "KEY_BUNDLE_FEATURED_VIDEOS_LIST";
    public static final String KEY_BUNDLE_FEATURED_VIDEOS_POSITION = "KEY_BUNDLE_FEATURED_VIDEOS_POSITION";
    public static final String KEY_FEATURED_VIDEO_ZONE_ID = "KEY_FEATURED_VIDEO_ZONE_ID";
    public static final String KEY_FEATURED_VIDEO_NEWS_ENTITY = "KEY_FEATURED_VIDEO_NEWS_ENTITY";

    /**
     * Keys read by initBundle: the seek position as a long, the serialized NewsEntity, and the id
     * of the episode to open.
     */
    public static final String KEY_BUNDLE_SEEK_POSITION = "KEY_BUNDLE_SEEK_POSITION";
    public static final String KEY_NEWS_ENTITY = "KEY_NEWS_ENTITY";
    public static final String KEY_EPISODE_ID = "KEY_EPISODE_ID";
    private String episodeId;
    private long seekPosition;
    private NewsEntity newsEntity;
    private String channelId;
    private int mPage;
    private boolean isRefresh = true;
    protected boolean noMoreData = false;
    private long docId = 0;
    private boolean isPlaying = false;
    /**
     * Last zone detail from the presenter; it is also posted as a sticky SpecialZoneDetailEvent.
     */
    SpecialZoneDetailEntity specialZoneDetailEntity;

    @BindView(R.id.vertical_view_pager)
    NoScrollVerticalViewPager mVerticalViewPagerSample;

    ShortPlayDetailPagerAdapter pageAdapter;

    private int featuredVideoPosition = 0;
    private IPlayerManager playerManager;
    private ICacheManager cacheFactory;

    /**
     * Saves the current global player and cache manager instances, then makes GSY players created
     * afterwards use the Exo implementations. This must run before changeBackVideoCore, which
     * reads the saved instances.
     */
    private void changeVideoCoreToExo() {
        //更换内核
        playerManager = PlayerFactory.getPlayManager();
        cacheFactory = CacheFactory.getCacheManager();
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
    }

    /**
     * Restores the global managers by the classes of the instances saved in changeVideoCoreToExo.
     */
    private void changeBackVideoCore() {
        PlayerFactory.setPlayManager(playerManager.getClass());
        CacheFactory.setCacheManager(cacheFactory.getClass());
    }

    /**
     * Dismisses the floating small window and pauses music, so this screen's player is the only
     * media running.
     */
    private void closeOtherMedia() {
        SmallWinManager.getInstance().dismiss();
        MusicPlayerController.pause();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swapped here and restored in onDestroy, so the Exo core stays global for this activity's
        // whole lifetime.
        changeVideoCoreToExo();
    }

    @Override
    protected boolean initBundle(Bundle parms) {
        // The entity may be absent. In that case channelId stays null and docId falls back to 0.
        newsEntity = (NewsEntity) parms.getSerializable(KEY_NEWS_ENTITY);
        if (newsEntity != null) {
            channelId = newsEntity.getChannelId();
        }
        // getLong returns 0 when the key is missing, so playback then starts from the beginning.
        seekPosition = parms.getLong(KEY_BUNDLE_SEEK_POSITION);
        docId = newsEntity != null ? getDocID(newsEntity.getId()) : 0L;
        episodeId = parms.getString(KEY_EPISODE_ID);
        // Defaults to the first item when the key is absent.
        featuredVideoPosition = parms.getInt(KEY_BUNDLE_FEATURED_VIDEOS_POSITION, 0);
        return super.initBundle(parms);
    }

    /**
     * Parses the id as a decimal long. Any failure, including a null or non-numeric id, yields 0;
     * for example "123" gives 123 and "abc" gives 0.
     */
    private long getDocID(String id) {
        long docID = 0;
        try {
            docID = Long.parseLong(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return docID;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_short_play_video_recycler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears the static statistics map so entries from an earlier instance do not linger, then
        // requests the detail for docId; results come back through the handle callbacks.
        infoMap.clear();
        mPresenter.getShortPlayDetail(docId);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.disableLightStatusBar(this);
        // Stops any player already running before this screen sets up its own.
        GSYVideoManager.releaseAllVideos();
        closeOtherMedia();
        initTitleBar();
        initViewPager();
    }

    private void initTitleBar() {
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
    }

    private void initViewPager() {
        // The adapter is seeded with at most the first zone video. An absent entity or an empty
        // zone list gives an empty pager until handleShortPlayList fills it.
        ArrayList<NewsEntity> newsEntities = new ArrayList<>();
        if (newsEntity != null && newsEntity.getZoneVideoList() != null && newsEntity.getZoneVideoList().size() > 0) {
            newsEntities.add(newsEntity.getZoneVideoList().get(0));
        }
        pageAdapter = new ShortPlayDetailPagerAdapter(getSupportFragmentManager(), newsEntities, channelId);
        mVerticalViewPagerSample.setAdapter(pageAdapter);
        // Keeps two pages on each side alive, so neighbouring episode fragments are not recreated
        // on every swipe.
        mVerticalViewPagerSample.setOffscreenPageLimit(2);
        mVerticalViewPagerSample.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selection only broadcasts a ScoreEvent carrying the new index; nothing here
                // starts a player directly.
                playVideo(position);
            }
        });
        // Shows a toast when the user swipes past the last page or before the first one.
        mVerticalViewPagerSample.setOnPageEdgeSwipeListener(new NoScrollVerticalViewPager.OnPageEdgeSwipeListener() {
            @Override
            public void onPageEndSwipe() {
                HToast.show("已经是最后一集啦");
            }

            @Override
            public void onPageStartSwipe() {
                HToast.show("已经是第一集啦");
            }
        });


    }


    /**
     * This is an initial capacity only: the map has no size limit and keeps insertion order.
     */
    public final static int SIZE_INFO_MAP_CAPACITY = 2048;
    /**
     * Static, so it outlives the activity and is shared by every instance. initData clears it and
     * handleNewsStaticInfo merges into it.
     */
    public final static Map<String, NewsStaticInfoEntity> infoMap = new LinkedHashMap<>(SIZE_INFO_MAP_CAPACITY);

    NewsEntity firstData = null;

    @Override
    public void handleShortPlayList(List<NewsEntity> newsEntities) {
        // A null list is treated as empty, so nothing is reported or merged.
        if (newsEntities == null) {
            newsEntities = new ArrayList<>();
        }
     
        // Reports one exposure per received entity before merging.
        for (int i = 0; i < newsEntities.size(); i++) {
            NewsEntity newsEntity = newsEntities.get(i);
            StatisticTracker.getInstance().reportNews("expose", newsEntity.getId());
        }
        checkListData(newsEntities);

        // With a target episode, the pager jumps to it at once and again after 100 ms, and the
        // episode sheet is then posted with a further 100 ms delay. Without a target, the sheet is
        // posted with no delay, which still runs on a later pass of the message loop.
        if (!TextUtils.isEmpty(episodeId)) {
            skipToPosition(pageAdapter.getNewsEntities());
            mVerticalViewPagerSample.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(episodeId)) {
                        skipToPosition(pageAdapter.getNewsEntities());
                        showBottomSheetDialog(100);
                    }
                }
            }, 100);
        } else {
            showBottomSheetDialog(0);
        }


    }

    /**
     * Merges a received batch into the adapter. While firstData is null, the de-duplicated batch
     * replaces the adapter list. Otherwise, if the batch holds an entry with firstData's id, that
     * entry is dropped and the rest is appended; if not, the batch replaces the list. Null or
     * empty batches change nothing.
     */
    void checkListData(List<NewsEntity> data) {
        if (data != null && !data.isEmpty()) {
            if (firstData == null) {
                List<NewsEntity> newsEntities = removeDuplicate(new ArrayList<>(), data);
                pageAdapter.setNewsEntities(newsEntities);

            } else {
                NewsEntity oldData = null;
                for (int i = 0; i < data.size(); i++) {
                    NewsEntity newsEntity = data.get(i);
                    // firstData's id must be non-null here; if several entries match, the last one
                    // wins.
                    if (firstData.getId().equals(newsEntity.getId())) {
                        oldData = newsEntity;
                    }
                }

                if (oldData == null) {
                    List<NewsEntity> newsEntities = removeDuplicate(new ArrayList<>(), data);
                    pageAdapter.setNewsEntities(newsEntities);
                } else {
                    List<NewsEntity> newsEntities = removeDuplicate(new ArrayList<>(), data);
                    // Removing from the returned sublist also removes the entry from data, because
                    // removeDuplicate returns a view backed by it.
                    newsEntities.remove(oldData);
                    pageAdapter.appendNewsEntities(newsEntities);
                }
            }
        }
    }


    /**
     * Returns the entries of the new data that are not already in the old data.
     *
     * @param oldData 老数据
     * @param newData 新数据
     */
    private List<NewsEntity> removeDuplicate(List<NewsEntity> oldData, List<NewsEntity> newData) {
        if (newData == null || newData.size() == 0) {
            return new ArrayList<>();
        }
        // Order of first appearance is kept, and equality follows NewsEntity's equals and
        // hashCode. For example, old [] and new [A, B, A] give the set {A, B}; newData is
        // rewritten as [A, B] and subList(0, 2) returns [A, B].
        LinkedHashSet<NewsEntity> h = new LinkedHashSet<NewsEntity>();
        h.addAll(oldData);
        h.addAll(newData);
        // newData is emptied and refilled, so the caller's list changes and the result is a view
        // backed by it.
        newData.clear();

        // When every new entry already exists in oldData, newData is left empty and a fresh empty
        // list is returned.
        if (h.size() > oldData.size()) {
            newData.addAll(h);
            return newData.subList(oldData.size(), newData.size());
        }
        return new ArrayList<>();

    }

    private void showBottomSheetDialog(int delay) {
        // Posting to the pager makes the lookup run after messages already queued on the main
        // thread. If the current page is not a ShortPlayDetailFragment, nothing is shown.
        mVerticalViewPagerSample.postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment currentFragment = pageAdapter.getCurrentFragment();
                if (currentFragment != null && currentFragment instanceof ShortPlayDetailFragment) {
                    ((ShortPlayDetailFragment) currentFragment).showBottomSheetDialog(3);
                }
            }
        }, delay);
    }

    private void skipToPosition(List<NewsEntity> newsEntities) {
        // Does nothing without a target episode. The index comes from
        // EpisodesBottomSheet.indexOfEpisode, and the jump is not animated.
        if (TextUtils.isEmpty(episodeId)) {
            return;
        }
        int position = EpisodesBottomSheet.indexOfEpisode(episodeId, newsEntities);
        mVerticalViewPagerSample.jumpToItem(position, false);
    }

    @Override
    public void handleOrderColumns(String tag, BaseResponse<NavChildEntity> response) {

    }

    @Override
    public void handleAttentionRecommend(List<NewsEntity> data, boolean hasNext) {

    }



    @Override
    public void handleShortPlayDetail(SpecialZoneDetailEntity specialZoneDetailEntity) {
        this.specialZoneDetailEntity = specialZoneDetailEntity;
        // Posted sticky, so subscribers that register later still receive the latest detail.
        EventBus.getDefault().postSticky(new SpecialZoneDetailEvent(this.specialZoneDetailEntity));
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> infoMap) {
        // Null or empty results are ignored, and no signal is posted for them.
        if (infoMap == null || infoMap.isEmpty()) {
            return;
        }
        // Merges into the static map, replacing values for repeated keys, and posts a sticky
        // SignalEvent13 only after the map is updated.
        ShortPlayActivity.infoMap.putAll(infoMap);
        EventBus.getDefault().postSticky(new SignalEvent13());
    }

    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {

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
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract view and injects into
        // this activity.
        DaggerShortPlayComponent.builder().component(appComponent).shortPlayModule(new ShortPlayModule(this)).build().injectShortPlay(this);
    }

    @Override
    public void noMoreData(boolean isNoMore) {
        LoadMoreHelper.noMoreData(this, isNoMore);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subScribeOn(FlagEvent flagEvent) {
        if (mVerticalViewPagerSample != null) {
            // A true flag enables swiping between episodes; a false one locks the pager.
            if (flagEvent.isFlag()) {
                mVerticalViewPagerSample.setNoScroll(false);
            } else {
                mVerticalViewPagerSample.setNoScroll(true);
            }
        }
    }

    public void playVideo(int position) {
        EventBus.getDefault().post(new ScoreEvent(position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextVideo(EmptyEventOne emptyEvent) {
        if (emptyEvent == null || mVerticalViewPagerSample == null || pageAdapter == null) {
            return;
        }

        // The move to the next episode is delayed 200 ms and followed by a LevelEvent with the new
        // index. At the end of the list, a single episode is replayed through playVideo(0), while
        // a longer list wraps to the first page. For example, with three items and current index
        // 2, the next index 3 is not below 3, so the pager returns to 0.
        final int nextPosition = mVerticalViewPagerSample.getCurrentItem() + 1;

        if (pageAdapter.getNewsEntities() == null) {
            return;
        }

        if (nextPosition < pageAdapter.getNewsEntities().size()) {
            mVerticalViewPagerSample.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVerticalViewPagerSample.setCurrentItem(nextPosition);
                    EventBus.getDefault().post(new LevelEvent(nextPosition));
                }
            }, 200);

        } else {
            if (pageAdapter.getNewsEntities().size() == 1) {
                playVideo(0);
            } else {
                mVerticalViewPagerSample.setCurrentItem(0);
                EventBus.getDefault().post(new LevelEvent(0));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if playback was running at the last pause and the global player's tag still
        // matches the current page.
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onResume();
            VisibilityEvent visibilityEvent = new VisibilityEvent();
            visibilityEvent.setVisible(false);
            EventBus.getDefault().post(new VisibilityEvent());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved so that onResume knows whether to restart playback.
        isPlaying = GSYVideoManager.instance().isPlaying();
        // Pauses the global player only when its tag matches the current page, then posts a
        // VisibilityEvent marked visible.
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
            VisibilityEvent visibilityEvent = new VisibilityEvent();
            visibilityEvent.setVisible(true);
            EventBus.getDefault().post(visibilityEvent);
        }
    }

    /**
     * Returns null when the current page is missing or is not a ShortPlayDetailFragment, so the
     * tag comparisons in onPause and onResume then never match.
     */
    private String getVideoPlayTag() {
        Fragment currentFragment = pageAdapter.getCurrentFragment();
        String playTag = null;
        if (currentFragment instanceof ShortPlayDetailFragment) {
            playTag = ((ShortPlayDetailFragment) currentFragment).getVideoPlayTag();
        }
        return playTag;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen playback if it is active; only otherwise does it close the
        // activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the previous player core, then releases every player.
        changeBackVideoCore();
        GSYVideoManager.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShortPlayItemClickEvent(PositionEvent2 event) {
        // Jumps without animation to the index carried by the event.
        mVerticalViewPagerSample.jumpToItem(event.getPosition(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoHeightChangeEvent(PagingStateEvent event) {
        if (event != null) {
            // The event's loaded flag becomes the collapsed state, which is stored statically and
            // pushed to the adapter.
            isCollapsed = event.isLoaded();
            pageAdapter.setCollapsed(isCollapsed);
        }
    }

    /**
     * Static, so the last collapsed state carries over to later instances.
     */
    public static boolean isCollapsed = false;
}
