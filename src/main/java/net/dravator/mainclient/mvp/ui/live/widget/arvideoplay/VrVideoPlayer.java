/*
 * Plays VR video through a UVMediaPlayer placed inside a FrameLayout, with a thumbnail cover, a
 * loading spinner, a PlayerControlView toolbar and a scrolling barrage overlay. Callers set the
 * source with setSource, optionally enable barrage and set listeners, then start with play2 or
 * startPlay. createEnv, part of the UVPlayerCallBack handed to the player's constructor, attaches
 * eventListener and infoListener. Player state changes then run through onPlayerStateChanged,
 * which toggles cover, spinner and barrage and notifies PlayStatusListener. onFullscreen and
 * exitFullScreen swap between two barrage list views, rebuild the BarrageManager and replay
 * barrageHistory. The flags resetting, loadPending, hasError and fullScreen coordinate these
 * paths.
 */
package net.dravator.mainclient.mvp.ui.live.widget.arvideoplay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import moe.codeest.enviews.ENDownloadView;

import org.greenrobot.eventbus.EventBus;

import net.dravator.liveplayer.barrange.BarrageItem;
import net.dravator.liveplayer.barrange.BarrageManager;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveResolution;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.event.SignalEvent3;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;
import net.dravator.mainclient.mvp.tools.media.PlayerUtils;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.PlayerListener;

/**
 * 基于 UVMediaPlayer 的 VR 视频播放器
 */
public class VrVideoPlayer extends FrameLayout implements PlayerControlView.PlayerControl, UVPlayerCallBack {
    public final static int BARRAGE_LINES_SMALL = 3;
    public final static int BARRAGE_LINES_MIDDLE = 5;
    public final static int BARRAGE_LINES_FULL = 8;
    /**
     * Barrage width factor used by adjustBarrageSize: a screen dimension of 1080 px gives a
     * container width of (int)(1080 × 0.6666667) = 720 px.
     */
    public static final float ASPECT_RATIO = 0.6666667F;
    public static final int DEFAULT_BARRAGE_SPEED = 30;
    /**
     * Passed to the control view on every startPlay, so changing it only takes effect at the next
     * start.
     */
    private boolean liveMode;

    /**
     * Fired from onPlayerStateChanged and setFullScreen. onOrientationChanged receives
     * smallPlayHeight when leaving full screen and 0 from notifyPlayStart. onPlayError2 fires for
     * state -1, and for state 1 when no error was flagged just before.
     */
    public interface PlayStatusListener {
        void onOrientationChanged(int smallPlayHeight);

        void onFullScreenEnter();

        void onPlayComplete();

        void onLoadStart();

        void onPlayError2();
    }

    private View rootView;
    /**
     * Set to null by releasePlayer; most methods check for null before forwarding, so calls after
     * release do nothing.
     */
    private UVMediaPlayer mediaPlayer;
    private RelativeLayout surfaceContainer;
    private RelativeLayout thumbLayout;
    protected ImageView thumbImageView;
    /**
     * Reassigned between the small list (barrageListView) and the full-screen list
     * (barrageListViewFull) when full screen is entered or left.
     */
    protected VrBarrageListView barrageListView;
    private RelativeLayout bottomLayout, bottomContainer, topLayout;
    protected RelativeLayout barrageContainer;
    private PlayerControlView controlView;
    private ToggleButton startButton;
    private ENDownloadView loadingView;
    //动态弹幕开关
    protected boolean barrageEnabled = false;
    /**
     * Replaced on every setupBarrage call and bound to whichever list view is current; show, hide,
     * add and clear all act on it.
     */
    protected BarrageManager barrageController;
    //全屏标志
    private boolean fullScreen;

    /**
     * Consumed by share(); videoId is also the key for the play and duration statistics.
     */
    private String videoId, topic, summary, shareUrl, shareImage;
    //当前播放屏幕朝向,默认为竖屏
    protected int screenOrientation = 1;

    private Context context;
    private String videoUrl, coverUrl, title;
    private boolean firstLoad = false;
    /**
     * Set when the spinner starts in state 3 so that whichever of state 4 or onLoadCompleted comes
     * first resets it, and resets it only once.
     */
    private boolean loadPending = true;
    /**
     * Sentinel values for setSource: passing them keeps the current title or cover instead of
     * replacing it, as playResolutionUrl does.
     */
    private static final String NO_CHANGE_TITLE = "VIDEO_TITLE_NO_CHANGE";
    private static final String NO_CHANGE_COVER = "VIDEO_COVER_NO_CHANGE";

    /**
     * Gates showing the spinner in state 3.
     */
    private boolean playingCheck = true;
    private ImageView thumbImage, backCover;
    protected boolean toolbarVisible = true;
    protected boolean barrageShowing = false;
    /**
     * Set when onError receives code 1; the next state-1 callback then skips showing the cover and
     * reporting an error, and clears it.
     */
    private boolean hasError;
    /**
     * Computed in setSource; startPlay uses it to pick the M3U8 media type instead of MP4.
     */
    private boolean hlsSource;
    private TextView titleView;
    /**
     * Items added while in the small view; replayed into the new BarrageManager whenever the list
     * view is swapped.
     */
    private List<BarrageItem> barrageHistory = new ArrayList<>();
    private PlayerListener barrageUserActiveListener;
    private PlayStatusListener playStatusListener;
    /**
     * Supplies the stream URLs that selectResolution chooses from; null disables resolution
     * switching.
     */
    List<LiveResolution> liveResolutions;
    /**
     * Only read when startPlay has no URL or player, to choose which error toast to show.
     */
    private LiveBlockEntity liveBlockEntity;

    public VrVideoPlayer(Context context) {
        this(context, null);
    }

    public VrVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All views and the UVMediaPlayer are created here, so every public method can be called right
     * after construction.
     */
    public VrVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Does nothing when barrage is disabled, leaving any existing manager in place. Otherwise it
     * stops and drops the previous manager before building a new one bound to the given list, so
     * two managers never feed the same overlay.
     */
    private void setupBarrage(ListView barrageListView, int displayMode) {
        if (!barrageEnabled) {
            return;
        }
        if (barrageController != null) {
            barrageController.clearAndStop();
            barrageController = null;
        }
        barrageController = new BarrageManager(context, barrageListView, displayMode);
        setBarrageStyle(displayMode);
    }

    private void updateBarrageVisibility() {
        if (!barrageEnabled) {
            barrageContainer.setVisibility(GONE);
        } else {
            barrageContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * The order matters: surfaceContainer must be found before the UVMediaPlayer is built on it,
     * and the top and bottom layouts before setToolbar and PlayerControlView receive them.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_ar_video, this, true);
        loadingView = (ENDownloadView) rootView.findViewById(R.id.loading);
        thumbLayout = rootView.findViewById(R.id.thumb);
        thumbImage = rootView.findViewById(R.id.thumbImage);
        backCover = rootView.findViewById(R.id.back_cover);
        titleView = rootView.findViewById(R.id.title_cover);
        thumbLayout.setVisibility(VISIBLE);
        surfaceContainer = (RelativeLayout) rootView.findViewById(R.id.surface_container);
        // Passes this view as the UVPlayerCallBack, which is how createEnv, onFullscreen and the
        // other overrides below get called.
        mediaPlayer = new UVMediaPlayer(context, surfaceContainer, this);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.layout_bottom);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.layout_top);
        bottomContainer = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_container);
        mediaPlayer.setToolbar(bottomContainer, topLayout, null);
        controlView = new PlayerControlView(context, bottomContainer, topLayout, this, true);
        //是否展示其他导航按钮
        controlView.setToolsVisible(false);

        startButton = rootView.findViewById(R.id.start);
        barrageContainer = (RelativeLayout) findViewById(R.id.rlBarrage);
        barrageListView = (VrBarrageListView) findViewById(R.id.barrageListView);
        // The barrage list is display-only: disabled and not clickable.
        barrageListView.setEnabled(false);
        barrageListView.setClickable(false);
        // Tapping the cover starts playback with gyro enabled and posts a SignalEvent3 on the
        // default EventBus.
        thumbLayout.setOnClickListener(v -> onStartClick(v));
        backCover.setOnClickListener(v->onBackClick(v));
        // Records the first laid-out height as the small-screen player height; the listener
        // removes itself so it runs once, and returning true lets that frame draw.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                smallPlayHeight = getHeight();
                return true;
            }
        });

    }

    /**
     * Same effect as reset(): play2 plus a SignalEvent3 broadcast.
     */
    private void onStartClick(View v) {
        play2();
        SignalEvent3 signalEvent3 = new SignalEvent3();
        EventBus.getDefault().post(signalEvent3);
    }
    private void onBackClick(View v) {
        exitFullScreen();
    }

    /**
     * Turns the gyro on if it is off and ticks the control view's gyro toggle. startPlay posts
     * this 800 ms after setting the source.
     */
    private void enableGyroAndControls() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isGyroEnabled()) {
                mediaPlayer.setGyroEnabled(true);
            }
        }
        if (controlView != null && mediaPlayer != null) {
            controlView.setGyroChecked(true);
        }
    }

    /**
     * Forwards to the PlayerListener; onComment calls it with a null view and the current
     * full-screen flag as the second argument.
     */
    private void notifyBarrageActive(View v, boolean gyroEnabled) {
        if (barrageUserActiveListener != null) {
            barrageUserActiveListener.onToggle(v, gyroEnabled);
        }
    }

    /**
     * Turns the gyro on and ticks the toggle; startPlay calls this before setting the source.
     */
    private void enableGyroAndControlsLater() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isGyroEnabled()) {
                mediaPlayer.setGyroEnabled(true);
            }
        }
        if (controlView != null && mediaPlayer != null) {
            controlView.setGyroChecked(true);
        }
    }

    /**
     * State callbacks may arrive on another thread and are moved to the UI thread through the
     * Activity. When off the main thread with a non-Activity context, the state is dropped.
     */
    private UVEventListener eventListener = new UVEventListener() {
        @Override
        public void onStateChanged(final int state) {
            if (!isOnMainThread()) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onPlayerStateChanged(state);
                        }
                    });
                }
            } else {
                onPlayerStateChanged(state);
            }
        }

        @Override
        public void onError(Exception e, int errorCode) {
            if (errorCode == 1) {
                hasError = true;
            } else {
                HToast.show(PlayerUtils.getErrorMessage(context, errorCode));
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }
    };

    /**
     * Every state first hides spinner and cover, and each case then re-shows what it needs. State
     * -1 also arrives from createEnv when player setup throws.
     */
    private void onPlayerStateChanged(final int state) {
        loadingView.setVisibility(INVISIBLE);
        thumbLayout.setVisibility(GONE);
        switch (state) {
            case -1:
                if (playStatusListener != null) {
                    playStatusListener.onPlayError2();
                }
                break;
            // Cover and error callback appear only when no code-1 error preceded; hasError is
            // cleared in both cases, so exactly one state-1 callback is suppressed per error.
            case 1:
                // 出错后的状态回调不再显示封面
                if (!hasError) {
                    thumbLayout.setVisibility(VISIBLE);
                    if (playStatusListener != null) {
                        playStatusListener.onPlayError2();
                    }
                }
                hasError = false;
                break;
            // Shows the spinner only when playingCheck is set and the player reports it is
            // playing, and arms loadPending so the spinner is reset later.
            case 3:
                if (playingCheck && mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        loadPending = true;
                        loadingView.setVisibility(VISIBLE);
                        loadingView.start();
                    }
                }
                break;
            // Refreshes the duration, stops a pending spinner, notifies onLoadStart unless
            // resetting, and starts the barrage (showBarrage also refuses while resetting).
            case 4:
                controlView.updateDuration();
                if (loadPending) {
                    loadPending = false;
                    loadingView.reset();
                }
                if (!resetting) {
                    if (playStatusListener != null) {
                        playStatusListener.onLoadStart();
                    }
                }
                showBarrage();
                break;
            // On this state the cover returns, full screen additionally reports
            // onOrientationChanged(0), and the watched position and total duration are sent to
            // StatisticTracker.
            case 5:
                thumbLayout.setVisibility(VISIBLE);
                if (fullScreen) {
                    notifyPlayStart();
                }
                if (playStatusListener != null) {
                    playStatusListener.onPlayComplete();
                }
                hideBarrage();

                long duration=getCurrentPosition();
                StatisticTracker.getInstance().reportVideoDuration(videoId,duration,getDuration(),"");
                new StringBuilder().append("vrPlay_duration:").append(duration);
                break;
            // The spinner runs; while a reset is in progress the cover stays visible behind it.
            case 2:
                loadingView.setVisibility(VISIBLE);
                loadingView.start();
                if (resetting) {
                    thumbLayout.setVisibility(VISIBLE);
                }

                break;
        }
    }

    public boolean isLiveMode() {
        return liveMode;
    }

    public boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Forwards the view removal to the player.
     */
    public void removeFromView() {
        if (mediaPlayer != null) {
            mediaPlayer.nfyRemoveFromView();
        }
    }

    public void onBackPressed() {
        exitFullScreen();
    }

    /**
     * After this mediaPlayer is null, so startPlay falls into its error-toast branch until a new
     * view is created.
     */
    public void release() {
        releasePlayer();
        hideBarrage();
    }

    /**
     * Lifecycle forwarding; pausePlayback and resumePlayback go to the player's onPause/onResume,
     * unlike pause()/play(), which control playback itself.
     */
    public void pausePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.onPause();
        }
    }

    public void resumePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.onResume(context);
        }
    }

    /**
     * Mode 0 gives 90 dp height and 2/3 of screen width; 1 gives 150 dp and 2/3 of screen height;
     * 2 gives 240 dp and 2/3 of screen width. Any other value sets both to 0. The layout params
     * are changed in place, so requestLayout is needed to apply them.
     */
    protected void adjustBarrageSize(int orientation) {
        float height = 0;
        float width = 0;
        switch (orientation) {
            case 0:
                height = DeviceUtils2.dp2px(context, 90.0F);
                width = DeviceUtils2.getScreenWidth(context) * ASPECT_RATIO;
                break;
            case 1:
                height = DeviceUtils2.dp2px(context, 150.0F);
                width = DeviceUtils2.getScreenHeight(context) * ASPECT_RATIO;
                break;
            case 2:
                height = DeviceUtils2.dp2px(context, 240.0F);
                width = DeviceUtils2.getScreenWidth(context) * ASPECT_RATIO;
        }
        barrageContainer.getLayoutParams().width = (int) width;
        barrageContainer.getLayoutParams().height = (int) height;
        barrageContainer.requestLayout();
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Set by resetPlayer and cleared by startPlay; while set, state 4 skips onLoadStart, state 2
     * keeps the cover, and showBarrage does nothing.
     */
    boolean resetting = false;

    /**
     * Unlike releasePlayer this keeps the player object, so startPlay can reuse it.
     */
    public void resetPlayer() {
        resetting = true;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        hideBarrage();
    }

    /**
     * 隐藏缩略图
     */
    public void hideThumb() {
        if (thumbLayout != null) {
            thumbLayout.setVisibility(GONE);
        }
    }

    /**
     * 显示
     */
    public void showToolbar() {
        if (mediaPlayer != null) {
            mediaPlayer.cancelHideToolbar();
            mediaPlayer.setToolbarShow(true);
        }
    }

    /**
     * longName is stored as the share summary.
     */
    public void setShareInfo(String videoId, String topic, String longName, String shareUrl, String shareImage) {
        this.videoId = videoId;
        this.topic = topic;
        summary = longName;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
    }

    /**
     * 设置是否显示(并可评论)
     *
     * @param barrageEnabled
     * @param orientation
     */
    public void setBarrageEnabled(boolean barrageEnabled, int orientation) {
        this.barrageEnabled = barrageEnabled;
        updateBarrageVisibility();
        setupBarrage(barrageListView, orientation);
    }

    /**
     * 设置播放地址，视频封面，标题
     *
     * @param videoUrl
     * @param coverUrl
     * @param title
     */
    public boolean setSource(String videoUrl, String coverUrl, String title) {
        this.videoUrl = videoUrl;
        if (!TextUtils.equals(coverUrl, NO_CHANGE_COVER)) {
            this.coverUrl = coverUrl;
            ImageLoader.with(context).placeholder(R.drawable.bg_common_default_16_9).load(this.coverUrl).into(thumbImage);
        }
        if (!TextUtils.equals(title, NO_CHANGE_TITLE)) {
            this.title = title;
            if (controlView != null) {
                controlView.setTitle(title);
            }
            titleView.setText(this.title);
        }
        hlsSource = videoUrl.contains(".m3u8") || videoUrl.contains(".M3U8")
                || videoUrl.startsWith("rtmp") || videoUrl.startsWith("RTMP")
                || videoUrl.startsWith("rtsp") || videoUrl.startsWith("RTSP");
        return true;
    }

    /**
     * Shows the back cover and the control view's back button; hideCover reverses both.
     */
    public void showCover() {
        if (backCover != null) {
            backCover.setVisibility(VISIBLE);
        }
        if (controlView != null) {
            controlView.showBackButton();
        }
    }

    public void play2() {
        startPlay(true);
    }

    /**
     * Needs a live player and a non-empty URL. With autoFullscreen the gyro is enabled before the
     * source is set and again 800 ms later through a Handler on the calling thread's Looper.
     * Otherwise a toast is chosen: no liveBlockEntity or livestate 1 gives errorLiveUrl,
     * reporttype 6003 gives empty_video_url, anything else empty_live_replay_url.
     */
    public void startPlay(boolean autoFullscreen) {
        if (mediaPlayer != null&&!TextUtils.isEmpty(videoUrl)) {
            if (autoFullscreen) {
                enableGyroAndControlsLater();
            }
            controlView.setLiveMode(liveMode);
            controlView.setCommentEnabled(this.barrageEnabled);
            controlView.setGyroChecked(mediaPlayer.isGyroEnabled());
            if (hlsSource) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSource(UVMediaType.UVMEDIA_TYPE_M3U8, videoUrl);
                }
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, videoUrl);
                }
            }
            // Clearing resetting here re-enables onLoadStart and the barrage for the new source.
            resetting = false;
            thumbLayout.setVisibility(GONE);
            startButton.setChecked(false);
            if (autoFullscreen) {
                new Handler().postDelayed(() -> enableGyroAndControls(), 800);
            }
        } else {
            if (liveBlockEntity == null) {
                HToast.show(R.string.errorLiveUrl);
                return;
            } else {
                boolean isvodType=liveBlockEntity!=null&&liveBlockEntity.getReporttype() == 6003;
                boolean isLiveing=liveBlockEntity!=null&&TextUtils.equals(liveBlockEntity.getLivestate() + "",String.valueOf(1));
                if(isLiveing){
                    HToast.show(context.getString(R.string.errorLiveUrl));
                }else{
                    HToast.show(context.getString(isvodType ? R.string.empty_video_url : R.string.empty_live_replay_url));
                }
                return;
            }

        }

    }

    /**
     * False when the player has been released.
     */
    @Override
    public boolean isGyroEnabled() {
        if (mediaPlayer != null) {
            return mediaPlayer.isGyroEnabled();
        }
        return false;
    }

    /**
     * Acts only when barrage is enabled and a manager exists; returns the manager's clearAndStop
     * result, otherwise false.
     */
    public boolean hideBarrage() {
        if (barrageEnabled && barrageController != null) {
            barrageShowing = false;
            if (null != barrageContainer) {
                barrageContainer.setVisibility(GONE);
            }
            if (barrageListView != null) {
                barrageListView.setVisibility(GONE);
            }
            return barrageController.clearAndStop();
        }
        return false;
    }

    /**
     * While the user drags the seek bar the toolbar stays shown; when dragging ends it is
     * scheduled to hide.
     */
    @Override
    public void setSeeking(boolean enabled) {
        if (mediaPlayer != null) {
            if (enabled) {
                mediaPlayer.cancelHideToolbar();
            } else {
                mediaPlayer.hideToolbarLater();
            }
        }
    }

    /**
     * Handles only 480 and 720: plays the stream of the first entry whose resolution string equals
     * the label, keeping cover and title. Returns false for a missing list, any other resolution,
     * or no matching entry.
     */
    @Override
    public boolean selectResolution(Resolution resolution) {
        if (liveResolutions == null) {
            return false;
        }
        if (resolution == Resolution.RESOLUTION_480) {
            for (LiveResolution item : liveResolutions) {
                if (Resolution.RESOLUTION_480.getLabel().equals(item.getResolution())) {
                    playResolutionUrl(item.getLiveStream());
                    return true;
                }
            }
        } else if (resolution == Resolution.RESOLUTION_720) {
            for (LiveResolution item : liveResolutions) {
                if (Resolution.RESOLUTION_720.getLabel().equals(item.getResolution())) {
                    playResolutionUrl(item.getLiveStream());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces only the URL (cover and title stay) and restarts without the gyro auto-enable.
     */
    public void playResolutionUrl(String url) {
        setSource(url, NO_CHANGE_COVER, NO_CHANGE_TITLE);
        startPlay(false);
    }

    /**
     * Listeners are attached right after initPlayer so that state and load callbacks from this
     * player reach the view. Any exception, including a released player, is turned into state -1
     * so PlayStatusListener gets onPlayError2. The play is reported only with a non-empty videoId.
     */
    @Override
    public void createEnv() {
        try {
            mediaPlayer.initPlayer();
            mediaPlayer.setListener(eventListener);
            mediaPlayer.setInfoListener(infoListener);
            if (!TextUtils.isEmpty(videoId)) {
                StatisticTracker.getInstance().reportVideoPlay("" + videoId, "");
            }
        } catch (Exception e) {
            Log.e("VrVideoPlayer", "createEnv failed", e);
            eventListener.onStateChanged(-1);
        }
    }

    @Override
    public void onBack() {
        exitFullScreen();
    }

    @Override
    public boolean isDualScreenEnabled() {

        if (mediaPlayer != null) {
            return mediaPlayer.isDualScreenEnabled();
        }

        return false;
    }

    /**
     * onLoadCompleted also stops a pending spinner, covering the case where state 4 has not
     * arrived yet, then refreshes the buffered bar.
     */
    private UVInfoListener infoListener = new UVInfoListener() {
        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        }

        @Override
        public void onLoadCompleted() {
            if (loadPending) {
                loadPending = false;
                loadingView.setVisibility(INVISIBLE);
                loadingView.reset();
            }
            if (null != controlView) {
                controlView.updateBuffer();
            }
        }

        @Override
        public void onLoadStarted() {

        }

    };

    /**
     * Window flags are set first, then the small list's animations are cleared and the full-screen
     * list takes over with display mode 2. fullScreen is set before addBarrages so the replayed
     * history is not appended to itself.
     */
    @Override
    public void onFullscreen() {
        setFullScreen(true);
        fullScreen = true;
        for (int i = 0; i < barrageListView.getChildCount(); i++) {
            barrageListView.getChildAt(i).clearAnimation();
        }
        barrageListView.setVisibility(GONE);
        barrageListView = (VrBarrageListView) findViewById(R.id.barrageListViewFull);
        barrageListView.setVisibility(VISIBLE);
        barrageListView.setEnabled(false);
        barrageListView.setClickable(false);
        setupBarrage(barrageListView, 2);
        addBarrages(barrageHistory);
        adjustBarrageSize(2);
        showBarrage();
    }

    /**
     * Passes the full-screen flag as the second argument to the listener.
     */
    @Override
    public void onComment() {
        notifyBarrageActive(null, fullScreen);
    }

    @Override
    public long getBufferedPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getBufferedPosition();
        }

        return 0;
    }

    public VrVideoPlayer.PlayStatusListener getCallVideoPlayStatue() {
        return playStatusListener;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Only adjusts window flags and toolbar tools from the new orientation; the fullScreen flag
     * and barrage list are left as they are.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Releases all GSY videos and pauses the music player before starting, so this player is the
     * only media playing.
     */
    @Override
    public void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            GSYVideoManager.releaseAllVideos();
            MusicPlayerController.pause();
            mediaPlayer.play();
        }
    }

    /**
     * Restarts from the source with gyro auto-enable and broadcasts a SignalEvent3, like tapping
     * the cover.
     */
    @Override
    public void reset() {
        play2();
        SignalEvent3 signalEvent3 = new SignalEvent3();
        EventBus.getDefault().post(signalEvent3);
    }

    /**
     * Requires an Activity context because of the cast. The dialog enables the social share
     * targets and report, and hides download, refresh, collection and the font-size bar.
     */
    @Override
    public void share() {
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.setId(videoId);
        entity.setTopic(topic);
        entity.setSummary(summary);
        entity.setShareurl(shareUrl);
        entity.setShareImage(shareImage);
        new ShareBoardDialog.Builder((Activity) context).withNeedShareWeiXin(true).withNeedShareCircle(true).withNeedShareQQ(true)
                .withNeedShareZone(true).withNeedShareWeiBo(true).showDownload(false).withNeedShowReport(true).setShowRefresh(false)
                .withNeedCollection(false).withNeedShowFontSizeBar(false).withDetailEntity(entity).build().show();
    }

    /**
     * Does nothing without an Activity context. From full screen it restores the small list with
     * display mode 0 and replays the history; from the small view it releases the player and
     * finishes the Activity, so back closes the screen.
     */
    public void exitFullScreen() {
        if (!(context instanceof Activity)) {
            return;
        }
        if (fullScreen) {
            setFullScreen(false);
            fullScreen = false;
            for (int i = 0; i < barrageListView.getChildCount(); i++) {
                barrageListView.getChildAt(i).clearAnimation();
            }
            barrageListView.setVisibility(GONE);
            barrageListView = (VrBarrageListView) findViewById(R.id.barrageListView);
            barrageListView.setVisibility(VISIBLE);
            setupBarrage(barrageListView, 0);
            addBarrages(barrageHistory);
            adjustBarrageSize(0);
            showBarrage();
        } else {
            releasePlayer();
            ((Activity) context).finish();
        }
    }

    /**
     * Reports height 0 through onOrientationChanged; called when playback ends in full screen.
     */
    public void notifyPlayStart() {
        if (context instanceof Activity) {
            if (playStatusListener != null) {
                playStatusListener.onOrientationChanged(0);
            }
        }
    }

    /**
     * Ignores the duration argument and just restarts the control view's progress updates.
     */
    @Override
    public void updateProgress(long duration) {
        if (controlView != null) {
            controlView.startProgress();
        }
    }

    /**
     * Needs barrage enabled, a manager and no reset in progress; the manager's start result
     * becomes barrageShowing and the return value.
     */
    public boolean showBarrage() {
        if (barrageEnabled && barrageController != null && !resetting) {
            if (null != barrageContainer) {
                barrageContainer.setVisibility(VISIBLE);
            }
            if (barrageListView != null) {
                barrageListView.setVisibility(VISIBLE);
            }
            barrageShowing = barrageController.start();
            return barrageShowing;
        }
        return false;
    }

    /**
     * Filled by the first pre-draw in initView; getDefaultSmallPlayHeight computes it only if it
     * is still 0.
     */
    private int smallPlayHeight = 0;
    /**
     * Changes only window flags, screenOrientation and toolbar tools; it does not request an
     * orientation from the Activity. Keep-screen-on is added in both modes. Leaving full screen
     * reports smallPlayHeight, computing a default first when layout has not happened yet.
     */
    public void setFullScreen(boolean fullScreen) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (fullScreen) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            ((Activity) context).getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            ((Activity) context).getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (playStatusListener != null) {
                playStatusListener.onFullScreenEnter();
            }
            controlView.setToolsVisible(true);
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            ((Activity) context).getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) context).getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getDefaultSmallPlayHeight();
            if (playStatusListener != null) {
                playStatusListener.onOrientationChanged((smallPlayHeight));
            }
            controlView.setToolsVisible(false);
        }
    }

    /**
     * Empties the manager's queue and the replay history; always returns true.
     */
    public boolean clearBarrages() {
        if (barrageController != null) {
            barrageController.reset();
        }
        barrageHistory.clear();
        return true;
    }

    /**
     * Hides the container and stops scrolling but keeps the manager and its items, unlike
     * hideBarrage, which clears them.
     */
    public void closeBarrage() {
        if (barrageContainer != null) {
            barrageContainer.setVisibility(GONE);
        }
        if (barrageController != null) {
            barrageController.stopScroll();
        }
    }

    public void hideCover() {
        if (backCover != null) {
            backCover.setVisibility(INVISIBLE);
        }
        if (controlView != null) {
            controlView.hideBackButton();
        }
    }

    /**
     * Returns false when barrage is disabled, the list is null or empty, or no manager exists.
     * Items are recorded in barrageHistory only outside full screen, so the history holds what the
     * small view has shown.
     */
    public boolean addBarrages(List<BarrageItem> barrageItems) {
        if (!barrageEnabled) {
            return false;
        }
        if (barrageItems == null || barrageItems.size() == 0) {
            return false;
        }
        if (barrageController == null) {
            return false;
        }
        for (BarrageItem barrageItem : barrageItems) {
            barrageController.enqueueBarrage(barrageItem);
        }
        if (!fullScreen) {
            barrageHistory.addAll(barrageItems);
        }
        return true;
    }

    @Override
    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void setBarrangePlayerUserActiveListener(PlayerListener listener) {
        this.barrageUserActiveListener = listener;
    }

    public void setCallVideoPlayStatue(VrVideoPlayer.PlayStatusListener playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    @Override
    public void setDualScreenEnabled(boolean enabled) {
        if (mediaPlayer != null) {
            mediaPlayer.setDualScreenEnabled(enabled);
        }
    }

    @Override
    public void setGyroEnabled(boolean enabled) {
        if (mediaPlayer != null) {
            mediaPlayer.setGyroEnabled(enabled);
        }
    }

    public void setLiveBlockEntity(LiveBlockEntity liveBlockEntity) {
        this.liveBlockEntity = liveBlockEntity;
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    public void setLiveStreamResolution(List<LiveResolution> liveResolutions) {
        this.liveResolutions = liveResolutions;
    }

    /**
     * Keeps a measured height; otherwise takes the shorter display side as width and the longer as
     * height and returns width²/height in integer math. For 1080×1920: 1080 × 1080 / 1920 = 607.
     */
    private void getDefaultSmallPlayHeight() {
        if (smallPlayHeight != 0) {
            return;
        }
        int defaultW = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        int defaultH = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

        if (defaultW > defaultH) {

            int tmp = defaultW;

            defaultW = defaultH;

            defaultH = tmp;

        }

        smallPlayHeight = defaultW * defaultW / defaultH;
    }

    /**
     * setupBarrage calls this right after creating a manager, passing the same display mode.
     */
    private void setBarrageStyle(int displayMode) {
        if (barrageController != null)
            barrageController.setDisplayMode(displayMode);
    }
}
