/*
 * Plays a VR video or live stream in a UVMediaPlayer and serves as the PlayerControl that
 * VideoControlHelper uses for playback, gyro, dual-screen, sharing and resolution actions. The
 * static launch helpers pack the URL, live flag, share data, stream resolutions and optional
 * news/report ids into a Bundle for the "/sysconfig/vrPlayer" route. onCreate reads them back,
 * builds the player and the control bar, and goes full screen. createEnv then sets the player's
 * source. For live content, onResume starts polling a JSON state file every 10 seconds and onPause
 * stops it. Each poll posts a LiveStateEvent and finishes the activity once this report's state is
 * 3. The two player listeners share the bufferingShown flag to show and hide the loading image,
 * and updateProgress keeps the last position that releasePlayer reports with the duration.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.trello.rxlifecycle3.components.RxActivity;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemState;
import net.dravator.mainclient.mvp.model.entity.live.LiveResolution;
import net.dravator.mainclient.mvp.model.entity.live.LiveState;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.ShareBean;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.LiveStateEvent;
import net.dravator.mainclient.mvp.tools.location.ErrorHandleObserver;
import net.dravator.mainclient.mvp.tools.media.PlayerUtils;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.widget.arvideoplay.Resolution;
import net.dravator.mainclient.mvp.ui.sysconfig.tools.VideoControlHelper;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: VR视频播放页
 * @Package: net.dravator.mainclient.mvp.ui.sysconfig.activity.VR_player_activity
 */
@Route(path = "/sysconfig/vrPlayer")
public class VR_player_activity extends RxActivity implements UVPlayerCallBack, VideoControlHelper.PlayerControl {

    /**
     * Bundle keys written by the launch helpers and read back in onCreate; both sides must use the
     * same constants.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_LIVE_TYPE = "BUNDLE_KEY_VIDEO_LIVE_TYPE";
    public static final String KEY_SHARE_BEAN = "SHAREBEAN";
    public static final String KEY_LIVE_RESOLUTIONS = "KEY_LIVE_STREAM_RESOLUTION";

    public static final String KEY_NEWS_ID = "newsId";
    public static final String KEY_REPORT_ID = "reportId";

    /**
     * Set to null by releasePlayer, which is why almost every control method checks for null
     * first.
     */
    private UVMediaPlayer player = null;
    private VideoControlHelper controlBar = null;

    private String url = null;
    private boolean isLive;
    private ImageView bufferImage;
    private ImageView backView;
    /**
     * Starts true, so the first state 4 or completed load clears the loading image. State 3 sets
     * it again while playing.
     */
    private boolean bufferingShown = true;
    /**
     * Checked together with player.isPlaying() before showing the buffering image in state 3.
     */
    private boolean sourceReady = true;
    private RelativeLayout playRootLayout = null;
    List<LiveResolution> resolutions;
    ShareBean shareBean;
    /**
     * Set to 0 by enterFullscreen.
     */
    protected int screenMode = 1;
    /**
     * Cached result of computePlayerHeight; zero means not yet computed.
     */
    private int playerHeight = 0;
    /**
     * If true when enterFullscreen runs and a player exists, the dual-screen control is checked.
     * It is always cleared afterwards.
     */
    private boolean wasFullscreen = false;
    private String newsId = "";
    private String reportId = "";
    /**
     * Last positive position passed to updateProgress, reported as the played position when the
     * player is released.
     */
    long playbackPosition;

    /**
     * Maps error codes to a toast through PlayerUtils. State 5 closes the page, state 4 refreshes
     * the duration and hides the loading image once, and state 3 shows it again while playing.
     */
    private UVEventListener playerListener = new UVEventListener() {
        @Override
        public void onError(Exception e, int i) {
            HToast.show(PlayerUtils.getErrorMessage(VR_player_activity.this, i));
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        }

        @Override
        public void onStateChanged(int i) {
            switch (i) {
                case 5:
                    closePlayer();
                    break;
                case 4: {
                    controlBar.updateDuration();
                    if (bufferingShown) {
                        bufferingShown = false;
                        PlayerUtils.setLoading(bufferImage, false);
                    }
                }
                break;
                case 3: {
                    // Only a source that is set and a player that is actually playing show the
                    // buffering indicator, so a paused player in state 3 shows nothing.
                    if (sourceReady && player != null) {
                        if (player.isPlaying()) {
                            bufferingShown = true;
                            PlayerUtils.setLoading(bufferImage, true);
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * Only load completion does anything. It clears the loading image if it is still shown and
     * refreshes the control bar's buffer progress.
     */
    private UVInfoListener infoListener = new UVInfoListener() {
        @Override
        public void onBandwidthSample(int i, long l, long l1) {
        }

        @Override
        public void onLoadStarted() {

        }

        @Override
        public void onLoadCompleted() {
            if (bufferingShown) {
                bufferingShown = false;
                PlayerUtils.setLoading(bufferImage, false);
            }

            if (controlBar != null) {
                controlBar.updateBufferProgress();
            }
        }
    };


    /**
     * Runs 500 ms after onCreate and toggles the gyro setting through the control bar, which calls
     * back into setGyroEnabled.
     */
    private void refreshControls(){
      if (controlBar != null){
          controlBar.clickGyroToggle();
      }
    }

    /**
     * Does nothing when context is null or url is empty. The newsId and reportId it adds are what
     * let pollLiveState run. The cast means resolutions must be an ArrayList or null, or a
     * ClassCastException is thrown.
     */
    public static void launchWithNews(Context context, String newsId, String reportId, String url, boolean isLiveMode, List<LiveResolution> resolutions, ShareBean bean) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NEWS_ID, newsId);
        bundle.putString(KEY_REPORT_ID, reportId);
        bundle.putString(KEY_URL, url);
        bundle.putBoolean(KEY_LIVE_TYPE, isLiveMode);
        bundle.putParcelable(KEY_SHARE_BEAN, bean);
        bundle.putParcelableArrayList(KEY_LIVE_RESOLUTIONS, (ArrayList) resolutions);

        RouteNavigator.navigateTo(context, "/sysconfig/vrPlayer", bundle);
    }

    /**
     * Same as launchWithNews without the ids, so the live-state poll returns early and the page
     * never closes itself on live end.
     */
    public static void launchWithResolutions(Context context, String url, boolean isLiveMode, List<LiveResolution> resolutions, ShareBean bean) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putBoolean(KEY_LIVE_TYPE, isLiveMode);
        bundle.putParcelable(KEY_SHARE_BEAN, bean);
        bundle.putParcelableArrayList(KEY_LIVE_RESOLUTIONS, (ArrayList) resolutions);

        RouteNavigator.navigateTo(context, "/sysconfig/vrPlayer", bundle);

    }

    /**
     * Passes no resolutions, so switchResolution always returns false for pages opened this way.
     */
    public static void launchLive(Context context, String url, boolean isLiveMode, ShareBean bean) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putBoolean(KEY_LIVE_TYPE, isLiveMode);
        bundle.putParcelable(KEY_SHARE_BEAN, bean);

        RouteNavigator.navigateTo(context, "/sysconfig/vrPlayer", bundle);
    }

    /**
     * Closes the player when the current reportId is ended.
     *
     * @param liveReports
     */
    private void checkLiveEnded(List<LiveItemState> liveReports) {
        // Ignores state results while paused or stopped.
        if (!player.isPlaying()) {
            return;
        }

        if (TextUtils.isEmpty(reportId)) {
            return;
        }

        // Example: reportId "42" parses to 42. If the entry with report id 42 has live state 3,
        // the page finishes.
        long rid = parseReportId();
        LiveItemState state = findReportState(liveReports, rid);
        if (state != null && state.getLiveState() == 3) {
            closePlayer();
        }
    }

    private void closePlayer() {
        finish();
    }

    /**
     * Sets the window to full screen with keep-screen-on and stretches the root layout to
     * MATCH_PARENT in both directions. It returns early if bindViews found no root layout.
     */
    private void enterFullscreen() {
        if (playRootLayout == null) {
            return;
        }

        screenMode = 0;

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playRootLayout.setLayoutParams(rllp);

        if (wasFullscreen && player != null) {
            controlBar.setDualScreenChecked(true);
        }

        wasFullscreen = false;
    }

    /**
     * Single-thread scheduler; startPolling replaces it on each resume and stopPolling shuts it
     * down on pause.
     */
    ScheduledExecutorService pollScheduler;

    /**
     * 拉取直播状态，直播结束时关闭页面
     */
    private void pollLiveState() {
        // Needs both ids. Without them the request cannot be tied to this report, so nothing is
        // fetched.
        if (TextUtils.isEmpty(newsId) || TextUtils.isEmpty(reportId)) {
            return;
        }

        String jsonUrl = buildLiveStateUrl();
        if (TextUtils.isEmpty(jsonUrl)) {
            return;
        }

        // The request runs on the io scheduler and is delivered on the main thread.
        // bindToLifecycle disposes it at the lifecycle event opposite to the one in effect when it
        // subscribed.
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(LiveService.class)
                .checkLiveState(jsonUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleObserver<BaseResponse<LiveState>>() {
                    @Override
                    public void onNext(BaseResponse<LiveState> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // The event is posted before checkLiveEnded, so subscribers get the
                            // state even when this page then closes.
                            EventBus.getDefault().post(new LiveStateEvent(response.getData()));
                            checkLiveEnded(response.getData().getReportStateList());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are only logged; the next scheduled tick simply tries again.
                        t.printStackTrace();
                    }
                });

    }


    /**
     * shutdownNow stops further ticks. Any exception from it is caught and logged, so pausing
     * cannot crash.
     */
    private void stopPolling() {
        try {
            if (pollScheduler != null) {
                pollScheduler.shutdownNow();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Linear scan returning the first entry whose report id matches, or null for a null or empty
     * list or no match.
     */
    private LiveItemState findReportState(List<LiveItemState> liveReports, long reportId) {
        if (liveReports == null || liveReports.isEmpty()) {
            return null;
        }
        for (LiveItemState state : liveReports) {
            if (state.getReportId() == reportId) {
                return state;
            }
        }
        return null;
    }

    /**
     * Example: newsId "123" gives the configured picture-file base plus
     * "/json/live/scene/state/123.json". If the cached config or its base path is missing or
     * empty, the fixed host in the fallback line is used.
     */
    private String buildLiveStateUrl() {
        if (TextUtils.isEmpty(newsId)) {
            return null;
        }
        String jsonPath = String.format("/json/live/scene/state/%s.json", newsId);
        AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.application);
        if (appConfigEntity != null) {
            String cmsUrl = appConfigEntity.getHttpPicFilePath();
            if (!TextUtils.isEmpty(cmsUrl)) {
                return cmsUrl + jsonPath;
            }
        }

        return "https://img-cdn.example" + jsonPath;
    }

    /**
     * Computes the height of a landscape-ratio player across the short screen side. Example: 1920
     * x 1080 becomes width 1080, height 1920, and 1080 * 1080 / 1920 = 607 with integer division.
     */
    private void computePlayerHeight() {
        if (playerHeight != 0) return;
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }
        playerHeight = width * width / height;
    }

    /**
     * Non-live content never polls. Any older scheduler is stopped first, so only one poll loop
     * runs. The first tick waits delay ms, and later ticks start 10000 ms after the previous one
     * ends.
     */
    private void startPolling(long delay) {
        if (!isLive) return;
        stopPolling();
        pollScheduler = new ScheduledThreadPoolExecutor(1);
        pollScheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // The worker thread only hops to the main looper, so pollLiveState and its Rx
                // subscription are always started from the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        pollLiveState();
                    }
                });
            }
        }, delay, 10000, TimeUnit.MILLISECONDS);
    }

    /**
     * Must run after setContentView; enterFullscreen depends on playRootLayout set here.
     */
    private void bindViews() {
        playRootLayout = (RelativeLayout) this.findViewById(R.id.activity_rlParent);
        bufferImage = (ImageView) findViewById(R.id.activity_imgBuffer);
        backView=(ImageView) findViewById(R.id.back);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Case-insensitive. The contains check also covers the endsWith case, so "clip.M3U8?t=1"
     * counts as M3U8 and null returns false.
     */
    public static boolean isM3u8Url(String url) {
        if (url != null) {
            return url.toLowerCase().endsWith(".m3u8") || url.toLowerCase().contains(".m3u8");
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops app music and other GSY video players so they do not play over this one.
        MusicPlayerController.pause();
        GSYVideoManager.releaseAllVideos();
        setContentView(R.layout.activity_vrplayer);
        // These extras may be null when a launcher omitted them. Later checks use
        // TextUtils.isEmpty, which treats null as empty.
        newsId = getIntent().getStringExtra(KEY_NEWS_ID);
        reportId = getIntent().getStringExtra(KEY_REPORT_ID);
        url = getIntent().getStringExtra(KEY_URL);
        isLive = getIntent().getBooleanExtra(KEY_LIVE_TYPE, false);
        shareBean = getIntent().getParcelableExtra(KEY_SHARE_BEAN);
        resolutions = getIntent().getParcelableArrayListExtra(KEY_LIVE_RESOLUTIONS);
        bindViews();
        RelativeLayout videoRenderContainer = (RelativeLayout) findViewById(R.id.activity_rlPlayView);
        // The player renders into this container; setToolbar then hands it the top and bottom
        // control areas.
        player = new UVMediaPlayer(this, videoRenderContainer);

        RelativeLayout bottomControls = (RelativeLayout) findViewById(R.id.rl_bottom_container);
        RelativeLayout topControls = (RelativeLayout) findViewById(R.id.layout_top);
        player.setToolbar(bottomControls, topControls, null);

        // The control bar drives this activity through the PlayerControl callbacks it is given.
        controlBar = new VideoControlHelper(bottomControls, topControls, this, false, isLive);
        if (shareBean != null) {
          controlBar.setTitle(shareBean.getShareTitle());
        }
        enterFullscreen();

        // The gyro toggle is delayed 500 ms after creation.
        new Handler().postDelayed(() -> refreshControls(), 500);
        if (shareBean!=null){
            StatisticTracker.getInstance().reportVideoPlay(shareBean.getDocId(), "");
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the duration report still reads a live player.
        releasePlayer();
        super.onDestroy();
    }

    public void releasePlayer() {
        // The report is sent only when FastClickUtils.isFastClickWithin(500) returns false.
        // getDuration must be read before the release below, because it returns 0 once player is
        // null.
        if (shareBean != null && !FastClickUtils.isFastClickWithin(500)) {
            long duration = getDuration();
            StatisticTracker.getInstance().reportVideoDuration(shareBean.getDocId(), playbackPosition, duration, "");
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }

        // Stops live polling while the page is not in the foreground; onResume restarts it.
        stopPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume(this);
        }

        // The first poll comes 1 s after each resume, then every 10 s.
        startPolling(1000);
    }


    /**
     * Picks M3U8 or MP4 by URL and has no null check, so it must not be called after
     * releasePlayer.
     */
    public void playUrl(String url) {
        player.setSource(isM3u8Url(url) ? UVMediaType.UVMEDIA_TYPE_M3U8 : UVMediaType.UVMEDIA_TYPE_MP4, url);
    }

    @Override
    public void pause() {
        // Only calls pause when playing, so repeated pause requests do nothing.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void play() {
        // Only calls play when not already playing.
        if (player != null && !player.isPlaying()) {
            player.play();
        }
    }

    @Override
    public void reset() {
        if (player != null) {
            // Maps the control bar's reset action to the player's retry.
            player.retry();
        }
    }

    @Override
    public void seekTo(long millis) {
        if (player != null) {
            player.seekTo(millis);
        }
    }

    @Override
    public long getCurrentPosition() {
        // The position getters return 0 once the player is released.
        if (player != null) {
            return player.getCurrentPosition();
        }

        return 0L;
    }

    @Override
    public long getBufferedPosition() {
        if (player != null) {
            return player.getBufferedPosition();
        }

        return 0L;
    }

    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }

        return 0L;
    }

    @Override
    public boolean isGyroEnabled() {
        // Reports gyro and dual-screen as disabled once the player is released.
        return player != null ? player.isGyroEnabled() : false;
    }

    @Override
    public boolean isDualScreenEnabled() {
        return player != null ? player.isDualScreenEnabled() : false;
    }

    @Override
    public void setDualScreenEnabled(boolean enabled) {
        if (player != null) {
            player.setDualScreenEnabled(enabled);
        }
    }

    @Override
    public void setGyroEnabled(boolean enabled) {
        if (player != null) {
            player.setGyroEnabled(enabled);
        }
    }

    @Override
    public void goBack() {
        closePlayer();
    }

    @Override
    public void share() {
        // Sharing needs the launch share data; without it the action is ignored.
        if (shareBean == null){
            return;
        }

        // Copies the share fields into a NewsDetailEntity, the form the share dialog accepts.
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId(shareBean.getDocId());
        newsDetailEntity.setTopic(shareBean.getShareTitle());
        newsDetailEntity.setSummary(shareBean.getShareContent());
        newsDetailEntity.setShareurl(shareBean.getShareUri());
        newsDetailEntity.setShareImage(shareBean.getShareImageUri());
        new ShareBoardDialog.Builder(this)
                .withNeedShareWeiXin(false)
                .withNeedShareCircle(true)
                .withNeedShareQQ(true)
                .withNeedShareZone(true)
                .withNeedShareWeiBo(true)
                .showDownload(false)
                .withNeedShowReport(true)
                .setShowRefresh(false)
                .withNeedCollection(false)
                .withNeedShowFontSizeBar(false)
                .withDetailEntity(newsDetailEntity)
                .build()
                .show();

    }

    @Override
    public boolean switchResolution(Resolution resolution) {
        // Pages launched without resolutions cannot switch.
        if (resolutions == null) {
            return false;
        }

        // Only 480 and 720 are handled; any other value returns false. Example: for 720, the first
        // entry whose resolution equals the 720 label has its stream played and true is returned.
        // With no such entry, false is returned.
        if (resolution == Resolution.RESOLUTION_480) {
            for (LiveResolution res : resolutions) {
                if (Resolution.RESOLUTION_480.getLabel().equals(res.getResolution())) {
                    playUrl(res.getLiveStream());
                    return true;
                }
            }
        } else if (resolution == Resolution.RESOLUTION_720) {
            for (LiveResolution res : resolutions) {
                if (Resolution.RESOLUTION_720.getLabel().equals(res.getResolution())) {
                    playUrl(res.getLiveStream());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setSeeking(boolean isSeeking) {
        // While seeking, the toolbar is kept visible. When seeking ends, it is hidden after the
        // player's delay.
        if (player != null) {
            if (isSeeking) {
                player.cancelHideToolbar();
            } else {
                player.hideToolbarLater();
            }
        }
    }

    @Override
    public void updateProgress(long position) {
        if (controlBar != null) {
            controlBar.requestProgressUpdate();
        }

        // Zero or negative positions are ignored, so the last real position survives for the
        // duration report.
        if (position > 0) {
            this.playbackPosition = position;
        }
    }

    /**
     * The listeners are attached before setSource, so errors and state changes raised by the first
     * load are received. A failing setSource is only logged, and any other exception here is
     * logged and shown as the player's init error (code 4).
     */
    @Override
    public void createEnv() {
        try {
            player.initPlayer();
            player.setInfoListener(infoListener);
            player.setListener(playerListener);
            try {
                // The same M3U8-or-MP4 choice as playUrl, made for the initial URL.
                player.setSource(isM3u8Url(url) ? UVMediaType.UVMEDIA_TYPE_M3U8 : UVMediaType.UVMEDIA_TYPE_MP4, url);
                sourceReady = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            playerListener.onError(e, 4);
        }
    }

    /**
     * Returns 0 for an empty or unparsable reportId, for example "abc". checkLiveEnded then looks
     * for a report with id 0.
     */
    long parseReportId() {
        if (TextUtils.isEmpty(reportId)) {
            return 0;
        }

        try {
            return Long.parseLong(reportId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
}
