/*
 * Shows a film zone: a player at the top and a two-page pager below with an intro page and a
 * comment page. The zone arrives as a NewsEntity in the route Bundle; its id, parsed to a long,
 * drives the three presenter requests made in initData. Each response handler stores its part in
 * shared fields and then calls bindIntro, which hands the whole state to the intro page, so the
 * responses may arrive in any order. Picking an episode in the intro page, or the first video
 * found, goes through playVideo, which updates the player, the comment page and the intro page
 * together.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.news.DaggerFilmDetailComponent;
import net.dravator.mainclient.di.module.news.FilmDetailModule;
import net.dravator.mainclient.mvp.contract.news.FilmDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.video.FilmColumnEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.ZoneStatsEntity;
import net.dravator.mainclient.mvp.presenter.news.FilmDetailPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.video.fragment.FilmCommentFragment;
import net.dravator.mainclient.mvp.ui.video.fragment.FilmIntroFragment;
import net.dravator.mainclient.mvp.ui.widget.video.FilmDetailVideoPlayer;

/**
 * 影视专区详情：顶部播放器，下方“简介 / 评论”两页。简介页列出专区的栏目与视频，选中一集即在顶部播放，
 * 评论页跟随当前播放的视频。
 */
@Route(path = "/video/FilmDetailActivity")
public class FilmDetailActivity extends HBaseActivity<FilmDetailPresenter> implements FilmDetailContract.View,
        FilmIntroFragment.VideoSelectListener, FilmIntroFragment.ActionListener {

    /**
     * Bundle key that launchSelf writes the entity under and initBundle reads it back from.
     */
    public static final String KEY_NEWS_ENTITY = "KEY_NEWS_ENTITY";

    FilmDetailVideoPlayer playerView;
    TabLayout tabLayout;
    ViewPager2 viewPager;

    private NewsEntity newsEntity;
    /**
     * 0 when the entity id is not a number; the requests are still made with it.
     */
    private long zoneId;
    private SpecialZoneDetailEntity filmDetail;
    private final List<FilmColumnEntity> filmColumns = new ArrayList<>();
    /**
     * Keyed by string; handleNewsStaticInfo merges into it, so later entries replace earlier ones
     * with the same key and nothing is ever removed.
     */
    private final Map<String, NewsStaticInfoEntity> infoMap = new HashMap<>();
    /**
     * Null until the first playVideo; support requests act on this video.
     */
    private NewsEntity currentPlayingNews;
    /**
     * 0 for the video taken from the entity before the columns load.
     */
    private long currentPlayingColumnId;
    /**
     * These three counts stay null until handleZoneStats gets a non-null entity, and null is
     * handed to the intro page as is.
     */
    private Long zoneVideoPlayQty;
    private Long zoneSupportQty;
    private Long zoneCollectQty;
    /**
     * Last window mode asked for, so setCommentInputWindowActive only touches the window on a
     * change.
     */
    private boolean commentInputWindowActive;

    private FilmIntroFragment introFragment;
    private FilmCommentFragment commentFragment;

    /**
     * Opens the film zone the entity stands for; its id is the zone id.
     */
    public static void launchSelf(Context context, NewsEntity newsEntity) {
        // Without a context or an entity there is nothing to open, so no navigation happens.
        if (context == null || newsEntity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_NEWS_ENTITY, newsEntity);
        RouteNavigator.navigateTo(context, "/video/FilmDetailActivity", bundle);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFilmDetailComponent.builder()
                .setComponent(appComponent)
                .setModule(new FilmDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_film_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Without the entity there is no zone to show.
        if (bundle == null) {
            return false;
        }
        newsEntity = (NewsEntity) bundle.getSerializable(KEY_NEWS_ENTITY);
        if (newsEntity == null) {
            return false;
        }
        // "1024" gives zone 1024; "abc" or a null id gives 0 through parseId.
        zoneId = parseId(newsEntity.getId());
        return super.initBundle(bundle);
    }

    /**
     * Returns 0 when id is null or not a decimal long.
     */
    private long parseId(String id) {
        // Long.parseLong throws for null, "" or "12a"; catching Exception turns each into 0 rather
        // than failing the screen.
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Stops any video the shared GSYVideoManager still holds from another screen before this
        // player is set up.
        GSYVideoManager.releaseAllVideos();
        // Each button is wired only when the player returns one.
        if (playerView.getBackButton() != null) {
            playerView.getBackButton().setOnClickListener(v -> onBackPressed());
        }
        if (playerView.getFullscreenButton() != null) {
            playerView.getFullscreenButton().setOnClickListener(v ->
                    playerView.startWindowFullscreen(FilmDetailActivity.this, true, true));
        }

        // The two pages are made once here and the adapter returns these same instances, so the
        // references kept here are the pages the pager shows.
        introFragment = FilmIntroFragment.newInstance();
        introFragment.setOnVideoSelectListener(this);
        introFragment.setOnActionListener(this);
        commentFragment = FilmCommentFragment.newInstance();

        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? introFragment : commentFragment;
            }

            @Override
            public int getItemCount() {
                // Matches the two tab labels set by the mediator below.
                return 2;
            }
        });
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                tab.setText(position == 0 ? "简介" : "评论")).attach();

        // The first zone video the entity carries plays until the columns arrive.
        if (newsEntity.getZoneVideoList() != null && !newsEntity.getZoneVideoList().isEmpty()) {
            // Column id 0, since the entity's list belongs to no column yet.
            playVideo(newsEntity.getZoneVideoList().get(0), 0L);
        }
        // Binds the near-empty state at once so the intro page has data before any response
        // arrives.
        bindIntro();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The three requests share zoneId and are independent; each answer lands in its own handle
        // method.
        mPresenter.getFilmDetail(zoneId);
        mPresenter.getZoneFilmList(zoneId);
        mPresenter.getZoneStats(zoneId);
    }

    private void bindIntro() {
        // Passes the full state every time, not just what changed; with no intro page yet it does
        // nothing.
        if (introFragment != null) {
            introFragment.bindData(filmDetail, filmColumns, currentPlayingNews, currentPlayingColumnId, infoMap,
                    zoneVideoPlayQty, zoneSupportQty, zoneCollectQty);
        }
    }

    /**
     * Plays the video at the top and points the comment page at it.
     */
    private void playVideo(NewsEntity video, long columnId) {
        if (video == null) {
            return;
        }
        // Recorded even when the video has no URL; then the player keeps its previous content
        // while the comment and intro pages still switch to this video.
        currentPlayingNews = video;
        currentPlayingColumnId = columnId;
        if (!TextUtils.isEmpty(video.getVideourl())) {
            playerView.setUp(video.getVideourl(), true, video.getTopic());
            playerView.startPlayLogic();
        }
        if (commentFragment != null) {
            commentFragment.showComments(video);
        }
        bindIntro();
    }

    @Override
    public void handleFilmDetail(SpecialZoneDetailEntity specialZoneDetailEntity) {
        filmDetail = specialZoneDetailEntity;
        bindIntro();
    }

    @Override
    public void handleFilmColumns(List<FilmColumnEntity> columns) {
        // Replaces the list rather than adding to it; a null list leaves it empty.
        filmColumns.clear();
        if (columns != null) {
            filmColumns.addAll(columns);
        }
        // With nothing playing yet, the first video of the first column that has one starts.
        if (currentPlayingNews == null) {
            // For columns [A with no videos, B with v1 and v2], v1 plays under B's column id. The
            // return skips the bindIntro below, because playVideo has already called it.
            for (FilmColumnEntity column : filmColumns) {
                if (column != null && column.getVideoList() != null && !column.getVideoList().isEmpty()) {
                    playVideo(column.getVideoList().get(0), column.getColumnId());
                    return;
                }
            }
        }
        // Reached when a video is already playing or no column holds any video.
        bindIntro();
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> newsStaticInfoEntityMap) {
        if (newsStaticInfoEntityMap != null) {
            infoMap.putAll(newsStaticInfoEntityMap);
        }
        bindIntro();
    }

    @Override
    public void handleZoneStats(ZoneStatsEntity zoneStatsEntity) {
        // A null stats entity keeps the previous counts and skips rebinding.
        if (zoneStatsEntity == null) {
            return;
        }
        zoneVideoPlayQty = zoneStatsEntity.getVideoPlayQty();
        zoneSupportQty = zoneStatsEntity.getSupportQty();
        zoneCollectQty = zoneStatsEntity.getCollectQty();
        bindIntro();
    }

    @Override
    public void showCommentList(ReportCommentComplexEntity reportCommentComplexEntity) {
        // The comment page loads its own list through CommentListFragment.
    }

    /**
     * isCollected is the state before the request; the request flipped it.
     */
    @Override
    public void handleCollect(long newsId, boolean isCollected) {
        // A zone that was collected is stored as 0, meaning no longer collected, otherwise as 1.
        UserStateManager.getInstance().updateCollectZone(String.valueOf(newsId), isCollected ? 0 : 1);
        long count = zoneCollectQty == null ? 0L : zoneCollectQty;
        // The count moves by one in the new direction and never drops below 0: 5 becomes 4 on a
        // removal, and null with a removal becomes 0 rather than -1.
        zoneCollectQty = Math.max(0L, count + (isCollected ? -1 : 1));
        if (!isCollected) {
            // The toast is shown only when the zone was just added.
            HToast.show("已添加至我的收藏");
        }
        bindIntro();
    }

    @Override
    public void handleSupport(BaseResponse<Boolean> baseResponse) {
        if (currentPlayingNews == null) {
            return;
        }
        // The video playing at this moment is recorded as supported, and the zone count goes up by
        // one, starting from 0 when unknown.
        UserStateManager.getInstance().addSupportNews(currentPlayingNews.getId());
        zoneSupportQty = (zoneSupportQty == null ? 0L : zoneSupportQty) + 1;
        bindIntro();
    }

    @Override
    public void onVideoSelected(NewsEntity video, long columnId) {
        playVideo(video, columnId);
    }

    @Override
    public void onCollectClicked(boolean collected) {
        // collected is the requested state; the presenter takes the current one.
        if (filmDetail != null) {
            // Does nothing until the zone detail has loaded, since the zone id comes from
            // filmDetail.
            mPresenter.collectZone(filmDetail.getId(), !collected);
        }
    }

    @Override
    public void onSupportClicked(boolean supported) {
        // A video already marked supported sends no second request, so this screen cannot raise
        // the count twice for it.
        if (currentPlayingNews == null || UserStateManager.getInstance().isSupportNews(currentPlayingNews.getId())) {
            return;
        }
        // An id that does not parse is sent as 0.
        mPresenter.support(parseId(currentPlayingNews.getId()));
    }

    /**
     * True while the player fills the screen; the comment input then follows the keyboard.
     */
    public boolean isCommentInputFullscreenMode() {
        return playerView != null && playerView.isIfCurrentIsFullscreen();
    }

    /**
     * While the comment input is open and follows the keyboard, the window resizes for it;
     * otherwise the window pans as usual.
     */
    public void setCommentInputWindowActive(boolean active) {
        // Repeated calls with the same value leave the window alone.
        if (commentInputWindowActive == active) {
            return;
        }
        commentInputWindowActive = active;
        // ADJUST_RESIZE shrinks the window to sit above the keyboard; ADJUST_PAN shifts the
        // content instead.
        getWindow().setSoftInputMode(active
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onBackPressed() {
        // While the player is in fullscreen, back only leaves fullscreen and the screen stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming follow the activity, so playback stops while the screen is hidden.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the shared manager drops this screen's player.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            HToast.show(message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean useFragment() {
        return true;
    }
}
