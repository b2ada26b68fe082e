/*
 * Shows a report's video, and voice playback, inside a detail page. bindVideoData sizes the player
 * area, builds a GSY player for the chosen recorded or live URL, and loads a cover image that
 * starts playback when tapped. VR items open a separate activity instead. While visible, a
 * single-thread scheduler polls a live-state JSON every 10 seconds and posts the result as a
 * LiveStateEvent, which onLiveState handles. When a playing live stream's report turns to state 3,
 * the player is swapped for a replay prompt, and tapping that prompt rebinds the data and
 * auto-plays the recording.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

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
import net.dravator.mainclient.app.track.VideoTracker;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemState;
import net.dravator.mainclient.mvp.model.entity.live.LiveState;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.model.entity.news.ShareBean;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.LikeEvent;
import net.dravator.mainclient.mvp.model.event.LiveStateEvent;
import net.dravator.mainclient.mvp.model.event.RouterEvent;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.device.ScreenUtils2;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.location.ErrorHandleObserver;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.VR_player_activity;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.ReportVoiceView;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.BarrangePlayer;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.GsyBarrangePlayer;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.GsyPlayerFactory;
import net.dravator.mainclient.mvp.ui.widget.leboscreenplayer.ThrowScreenVideoPlayer;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import playericons.PlayerIconsConfig;
import timber.log.Timber;

public class ReportDetailVoiceVideoFragment extends ReportDetailBaseFragment {

    /**
     * Prefix of the GSY play tag. getVideoPlayTag appends the doc id, and the lifecycle methods
     * compare the result with GSYVideoManager's current tag.
     */
    public static final String VIDEO_PLEY_TAG = "ReportDetailVoiceVideoFragment";

    @BindView(R.id.tvVideoTime)
    @Nullable
    TextView tv_video_time;
    @BindView(R.id.rl_video_place_holer)
    RelativeLayout rl_video_place_holer;
    @BindView(R.id.fl_video_container)
    FrameLayout fl_video_container;
    @BindView(R.id.layout_view_replay)
    RelativeLayout layout_view_replay;
    @BindView(R.id.tv_view_replay)
    TextView tv_view_replay;

    /**
     * Player shared by every method here. The same object is cast to LiveGSYVideoPlayer,
     * StandardGSYVideoPlayer and GsyBarrangePlayer, so the factory's result must be all three. It
     * stays null until createPlayer runs from setUpVideo.
     */
    BarrangePlayer mIXhmmBasePlayer;

    /**
     * Polling scheduler. initExecutePool replaces it and closeExecutePool shuts it down, so at
     * most one instance is kept in this field.
     */
    ScheduledExecutorService scheduledExecutorService;

    /**
     * Icon set for the player, created lazily and filled in by initPlayerIcons.
     */
    protected PlayerIconsConfig mPlayerIconsCfg;
    //视频宽度
    protected int mVideoParentWidth = 0;
    /**
     * Screen height read in relayoutDsonPlayerParent and used for the orientation-specific sizes.
     */
    protected int mScreenHeight = 0;
    @BindView(R.id.iv_video_place_holer)
    @Nullable
    ImageView iv_video_place_holer;
    String docID = "";

    /**
     * Set by onReplayOnClick so that the next bindVideoData starts playback by itself;
     * bindVideoData clears it before scheduling the play.
     */
    boolean replayOnClick = false;

    /**
     * Rebuilds the whole video area from the detail, so calling it again, as onReplayOnClick does,
     * replaces the player and restarts polling.
     */
    @Override
    protected void bindVideoData(final ReportDetailEntity mDetail) {
        if (mDetail == null) {
            return;
        }
        // Mode 0 matches neither ORIENTATION_LANDSCAPE nor ORIENTATION_PORTRAIT, so this always
        // takes the default 16:9 branch.
        relayoutDsonPlayerParent(0);
        // The media length is in seconds and is scaled to milliseconds for the formatter; for
        // example, 95 becomes 95000 ms.
        tv_video_time.setText(TimeUtil.formatShortTimeByMills(this.mDetail.getMedialength() * 1000L));

        setUpVideo(mDetail);
        //自定义视频占位图
        loadVideoFaceImg(mDetail.getImglist() != null && mDetail.getImglist().size() > 0
                        ? ((ReportImgEntity) mDetail.getImglist().get(0)).getSrc() : "",
                mDetail.isPoritraitVideo());

        // Only live and VR items hide the duration label, and only while the state is "2". The
        // label is also hidden below whenever the length is zero or less, which overrides every
        // branch here.
        if (VipEnums.ArticleType.LIVE_LIVING.getCode().equals("" + mDetail.getLivetype()) || VipEnums.ArticleType.LIVE_VR.getCode().equals("" + mDetail.getLivetype())) {
            if ("1".equals(mDetail.getLivestate())) {//直播预告
                tv_video_time.setVisibility(View.VISIBLE);
            } else if ("2".equals(mDetail.getLivestate())) {//直播中
                tv_video_time.setVisibility(View.GONE);

                needPolling = true;
            } else if ("3".equals(mDetail.getLivestate())) {//直播回顾
                tv_video_time.setVisibility(View.VISIBLE);

            } else if ("4".equals(mDetail.getLivestate())) {//已结束
                tv_video_time.setVisibility(View.VISIBLE);

            }
        } else {
            tv_video_time.setVisibility(View.VISIBLE);

        }

        if (this.mDetail.getMedialength() <= 0) {
            tv_video_time.setVisibility(View.GONE);

        }
        // The 200 ms post gives the freshly built player time to be in place before onClickPlay
        // adds it to the container.
        if (replayOnClick) {
            replayOnClick = false;
            layout_view_replay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClickPlay();
                }
            }, 200);
        }
        // Zero initial delay starts the first live-state check at once after binding.
        initExecutePool(0);
    }


    @Override
    protected void bindVoiceData(ReportDetailEntity entity) {
        // Sets up the voice view with the media URL, the length in milliseconds and style 1. Every
        // listener callback is empty, so playback events have no effect here.
        mReportVoiceView.setFileUrl(mDetail.getMediaurl()).setDisplayTime(mDetail.getMedialength() * 1000L).setStyle(1).setListener(new ReportVoiceView.PlaybackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onPlayRequest() {

            }
        });
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The icons are configured after the base widget setup; the player itself is only created
        // later, in bindVideoData.
        initPlayerIcons();
    }

    private void initPlayerIcons() {
        // Created only once; later calls just set the same icons again.
        if (mPlayerIconsCfg == null) {
            mPlayerIconsCfg = new PlayerIconsConfig();
        }
        mPlayerIconsCfg.setBackIcon(R.drawable.video_back);
        mPlayerIconsCfg.setPlayIcon(R.drawable.list_item_video_play_icon);
        mPlayerIconsCfg.setPauseIcon(R.drawable.list_item_video_pause_icon);
        mPlayerIconsCfg.setEnlargeIcon(R.drawable.video_enlarge);
        // Shrink and enlarge both use the same drawable.
        mPlayerIconsCfg.setShrinkIcon(R.drawable.video_enlarge);
        mPlayerIconsCfg.setBarrageOpenIcon(R.mipmap.ic_barrange_open);
        mPlayerIconsCfg.setBarrageCloseIcon(R.mipmap.ic_barrange_close);
        mPlayerIconsCfg.setLoveUnpressedIcon(R.mipmap.ic_love_unpressed);
        mPlayerIconsCfg.setLovePressedIcon(R.mipmap.ic_love_pressed);
        mPlayerIconsCfg.setFullBarrageAddIcon(R.mipmap.ic_full_bb_add);
    }

    /**
     * Chooses between the recorded URL and the live stream. Only types 6005 and 6008 in state "2"
     * with a non-empty stream play the stream with isLive true; every other case plays the media
     * URL as a recording.
     */
    private void setUpVideo(ReportDetailEntity mDetail) {
        if (mDetail == null) {
            return;
        }
        LiveBlockEntity blockEntity = new LiveBlockEntity();
        blockEntity.setLivestate(mDetail.getLivetype());
        blockEntity.setMediaurl(mDetail.getLivestream());
        blockEntity.setMediaurl(mDetail.getMediaurl());
        // Assigns a new player instance to mIXhmmBasePlayer on each call.
        createPlayer();
        boolean isLive = false;
        String videoUrl = mDetail.getMediaurl();
        if (mDetail.getLivetype() == 6005 || mDetail.getLivetype() == 6008) {
            if ("2".equals(mDetail.getLivestate()) && !TextUtils.isEmpty(mDetail.getLivestream())) {//直播中
                videoUrl = mDetail.getLivestream();
                isLive = true;
            }
        }
        initGsyPlayer(videoUrl, mDetail.getContent(), mDetail.isPoritraitVideo(), isLive);
    }

    /**
     * Configures the player through GSY's builder. The play tag ties the global GSYVideoManager to
     * this fragment. setLockLand(!poritrait) keeps landscape videos in landscape when full screen.
     */
    private void initGsyPlayer(String url, String title, boolean poritrait, boolean isLive) {
        new GSYVideoOptionBuilder()
                .setUrl(url)
                .setRotateViewAuto(true)
                .setIsTouchWiget(true)
                .setLockLand(!poritrait)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(-1)
                .setVideoTitle("")
                .setAutoFullWithSize(true)
                .setCacheWithPlay(false)
                .setPlayTag(getVideoPlayTag())
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    // Each click callback (start, stop, resume, windowed or full screen) reports
                    // the same play action for mDocid.
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        StatisticTracker.getInstance().trackPlayAction(mDocid);

                    }


                    // After leaving full screen, the container is resized back to 16:9 after a
                    // delay, and the floating view is attached to the activity again.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        reLayoutPlayerParent();
                        FloatingViewManager.getInstance().attach(getActivity());
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        NestedScrollView scrollView = sv_main;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Leave fullscreen first, then tear the player down 500 ms later through
                        // tearDownPlayer.
                        if (((StandardGSYVideoPlayer) mIXhmmBasePlayer).isIfCurrentIsFullscreen()) {
                            ((StandardGSYVideoPlayer) mIXhmmBasePlayer).onBackFullscreen();
                        }
                        new Handler().postDelayed(this::tearDownPlayer, 500);
                    }

                    // On an error the cover comes back and the container is hidden, so the user
                    // can tap to try again.
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        setVideoHolderVisiable(true);
                    }

                    // Start reporting fires when the player begins preparing, not when the first
                    // frame shows.
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        VideoTracker.getInstance().reportVideoStart(mDocid, "");
                    }

                    // Position and duration are read from the player's manager before
                    // super.onComplete runs, then sent as the watch duration for this doc.
                    @Override
                    public void onComplete(String url, Object... objects) {
                        long now_position = ((LiveGSYVideoPlayer) mIXhmmBasePlayer).getGSYVideoManager().getCurrentPosition();
                        long duration = ((LiveGSYVideoPlayer) mIXhmmBasePlayer).getGSYVideoManager().getDuration();
                        VideoTracker.getInstance().reportVideoDuration(mDocid, now_position, duration, "");
                        super.onComplete(url, objects);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        StatisticTracker.getInstance().trackPlayAction(mDocid);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        StatisticTracker.getInstance().trackPlayAction(mDocid);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        StatisticTracker.getInstance().trackPlayAction(mDocid);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        StatisticTracker.getInstance().trackPlayAction(mDocid);
                    }


                    // Final cleanup after auto-complete: it destroys the player, empties the
                    // container and brings the cover back. The LikeEvent(true) is posted just as
                    // onDestroy posts it.
                    private void tearDownPlayer() {
                        mIXhmmBasePlayer.onDestroy();
                        fl_video_container.removeAllViews();
                        setVideoHolderVisiable(true);
                        EventBus.getDefault().post(new LikeEvent(true));
                    }
                }).build((LiveGSYVideoPlayer) mIXhmmBasePlayer);
        // 设置播放地址是否为直播
        ((LiveGSYVideoPlayer) mIXhmmBasePlayer).setLiveAddress(isLive);


        ((LiveGSYVideoPlayer) mIXhmmBasePlayer).getFullscreenButton().setOnClickListener(view -> {
            //直接横屏
            ((StandardGSYVideoPlayer) mIXhmmBasePlayer).getCurrentPlayer().startWindowFullscreen(mContext, true, true);
        });
    }

    /**
     * The factory's false argument is passed through unchanged. The player is told to consume
     * touches so gestures stay inside the video area.
     */
    private void createPlayer() {

        GsyPlayerFactory playerFactory = new GsyPlayerFactory();
        mIXhmmBasePlayer = playerFactory.createPlayer(mContext, false);
        ((GsyBarrangePlayer) mIXhmmBasePlayer).setShouldConsumeTouch(true);
    }


    /**
     * The cover and the player container are shown one at a time: show=true brings back the cover,
     * false reveals the player.
     */
    private void setVideoHolderVisiable(boolean show) {
        rl_video_place_holer.setVisibility(show ? View.VISIBLE : View.GONE);
        fl_video_container.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the cover with a 16:9 default drawable while loading or on failure; an empty URL
     * leaves just that default. The isPortrait argument is not read.
     */
    private void loadVideoFaceImg(String url, boolean isPortrait) {
        ImageLoader.with(mContext).load(url)

                .placeholder(R.drawable.bg_common_default_16_9)
                .into(iv_video_place_holer);

        // Tapping the cover is the only path shown that starts inline playback.
        iv_video_place_holer.setOnClickListener(view -> {

            onClickPlay();

        });

    }

    //播放视频
    private void onClickPlay() {
        // Stops here, after a toast, when there is no detail or no URL to play.
        if (checkNullAndShowMsg()) {
            return;
        }


            if (mDetail != null) {

                // VR items never play inline; they open the VR activity with the URL from
                // getVrVideoUrl, a live flag for state "2" and share data.
                if (TextUtils.equals("" + mDetail.getLivetype(), VipEnums.ArticleType.LIVE_VR.getCode())) {

                    boolean is_vr_live = TextUtils.equals(mDetail.getLivestate(), "2");
                    String line = getVrVideoUrl(mDetail);
                    if (!TextUtils.isEmpty(line)) {
                        ShareBean share = new ShareBean();
                        share.setDocId(mDetail.getId());
                        share.setShareTitle(mDetail.getTopic());
                        share.setShareContent(mDetail.getContent());
                        share.setShareUri(mDetail.getShareurl());
                        share.setShareImageUri(mDetail.getShareImage());
                        VR_player_activity.launchWithNews(this.mContext, this.mDocid, this.mReportid, line, is_vr_live, mDetail.getLiveStreamResolution(), share);

                    }
                } else {
                    // Clearing the container first keeps only one player view in it when this runs
                    // again after a replay rebind.
                    fl_video_container.removeAllViews();
                    fl_video_container.addView((StandardGSYVideoPlayer) mIXhmmBasePlayer);
                    mIXhmmBasePlayer.onStart();
                    setVideoHolderVisiable(false);
                    // A RouterEvent with a null target and false is posted each time inline
                    // playback starts.
                    EventBus.getDefault().post(new RouterEvent(null, false));
                }
            }

    }

    /**
     * Returns null for a null detail. Live and VR types return the stream in state "2" and the
     * media URL otherwise; all other types return the media URL.
     */
    private String getVrVideoUrl(ReportDetailEntity detail) {
        if (detail == null) {
            return null;
        }

        if ((TextUtils.equals(String.valueOf(detail.getLivetype()), VipEnums.ArticleType.LIVE_LIVING.getCode())
                || TextUtils.equals(String.valueOf(detail.getLivetype()), VipEnums.ArticleType.LIVE_VR.getCode()))) {
            //真正的VR直播
            if (TextUtils.equals(detail.getLivestate(), "2")) {
                //直播中
                return detail.getLivestream();
            } else {
                //直播结束
                return detail.getMediaurl();
            }
        } else {
            return detail.getMediaurl();
        }
    }

    /**
     * Returns true when nothing can be played. The URL checked follows the same rule as
     * getVrVideoUrl: the stream for live/VR in state "2", otherwise the media URL.
     */
    private boolean checkNullAndShowMsg() {
        if (mDetail == null) {
            return true;
        }
        boolean urlEmpty = TextUtils.isEmpty((VipEnums.ArticleType.LIVE_LIVING.getCode().equals("" + mDetail.getLivetype()) || VipEnums.ArticleType.LIVE_VR.getCode().equals("" + mDetail.getLivetype()))
                && (mDetail.getLivestate().equals("2"))
                ? mDetail.getLivestream() : mDetail.getMediaurl());
        if (urlEmpty) {
            final boolean isVideo = mDetail != null && mDetail.getLivetype() == 6003;
            // A live item in state "1" gets the live-URL error. Otherwise type 6003 gets the
            // empty-video message and anything else gets the empty-replay message.
            if (mDetail != null && TextUtils.equals(mDetail.getLivestate(), String.valueOf(1))) {
                HToast.show(mContext.getString(R.string.errorLiveUrl));
            } else {
                HToast.show(mContext.getString(isVideo ? R.string.empty_video_url : R.string.empty_live_replay_url));
            }

            return true;
        }
        return false;
    }

    /**
     * With doc id "123" the tag is "ReportDetailVoiceVideoFragment123"; with an empty id it is the
     * prefix alone, shared by all such pages.
     */
    public String getVideoPlayTag() {
        if (!TextUtils.isEmpty(mDocid)) {
            return VIDEO_PLEY_TAG + mDocid;
        } else {
            return VIDEO_PLEY_TAG;
        }
    }

    /**
     * Sizes rl_video_root for the given mode. In the default branch, a 1080 px wide screen with 30
     * dp = 90 px gives width 990, so the height is 990 * 9 / 16 = 556 px after truncation.
     */
    private void relayoutDsonPlayerParent(int mode) {
        //重新设置播放器的尺寸 9:16
        this.mVideoParentWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
        mScreenHeight = ScreenUtils2.getScreenHeight(getActivity());
        if (rl_video_root != null) {
            // Landscape makes the view as tall as the screen with a 9:16 width; a 2340 px screen
            // height gives 2340 * 9 / 16 = 1316 px.
            if (mode == Configuration.ORIENTATION_LANDSCAPE) {//竖屏直播的横屏
                rl_video_root.getLayoutParams().height = mScreenHeight;
                rl_video_root.getLayoutParams().width = (int) (mScreenHeight * 1.0f * 9 / 16);
                rl_video_root.requestLayout();

            } else if (mode == Configuration.ORIENTATION_PORTRAIT) {//竖屏

                // Portrait mode uses the screen height as the width and 9/16 of it as the height.
                rl_video_root.getLayoutParams().width = mScreenHeight;
                rl_video_root.getLayoutParams().height = (int) (mScreenHeight * 1.0f * 9 / 16);
                rl_video_root.requestLayout();

            } else {
                rl_video_root.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                Timber.i("screen width==" + ScreenUtils.getScreenWidth());
                rl_video_root.getLayoutParams().height = (int) (mVideoParentWidth * 9.0 / 16);

                rl_video_root.requestLayout();

            }
        }
    }

    /**
     * Restores the default 16:9 size 500 ms later, using the same width-minus-30 dp math as
     * relayoutDsonPlayerParent's default branch. The lambda reads rl_video_root without a null
     * check.
     */
    private void reLayoutPlayerParent() {
        new Handler().postDelayed(() -> {

            final int screenWidth = ScreenUtils.getScreenWidth()-SizeUtils.dp2px(30);

                rl_video_root.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                rl_video_root.getLayoutParams().height = (int) (screenWidth * 9.0 / 16);
                rl_video_root.requestLayout();

        }, 500);
    }

    /**
     * Last smallestScreenWidthDp seen, so that a layout rerun only happens when the smallest width
     * really changes.
     */
    private int mLastSmallestScreenWidthDp;
    private int mLastSmallestScreenWidthDpWhenLand;

    /**
     * smallestScreenWidthDp does not change on a plain rotation, so a resize runs only when the
     * smallest width changes while in portrait, for example from 360 to 600 dp on a window change.
     * The stored value is updated on every call.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentSmallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        if (currentSmallestScreenWidthDp != this.mLastSmallestScreenWidthDp && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            reLayoutPlayerParent();


        }


        this.mLastSmallestScreenWidthDp = currentSmallestScreenWidthDp;
        this.mLastSmallestScreenWidthDpWhenLand = currentSmallestScreenWidthDp;

    }

    /**
     * Packs the doc id, report id and serialized detail under the keys "docId", "reportId" and
     * "ReportDetailEntity".
     */
    public static ReportDetailVoiceVideoFragment newInstance(final String docId, final String reportId, final ReportDetailEntity mDetail) {

        final ReportDetailVoiceVideoFragment contentFragment = new ReportDetailVoiceVideoFragment();
        final Bundle params = new Bundle();
        params.putString("docId", docId);
        params.putString("reportId", reportId);
        params.putSerializable("ReportDetailEntity", mDetail);
        contentFragment.setArguments(params);
        return contentFragment;
    }


    /**
     * If a cast-screen player with id full_id sits in the decor view, the floating view is shown
     * again after 500 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (findThrowScreenPlayer() != null) {
            new Handler().postDelayed(() -> FloatingViewManager.getInstance().show(getActivity()), 500);
        }
        if (mIXhmmBasePlayer != null) {
            // The player is resumed only when the global play tag is this fragment's, so it does
            // not resume a video owned by another page.
            if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoPlayTag())) {
                mIXhmmBasePlayer.onResume();
            }

        }

        // Polling restarts 2 seconds after each resume and is stopped again in onPause.
        initExecutePool(2000);
    }

    /**
     * Closes any running scheduler before making a new one, so repeated binds and resumes never
     * stack pollers. With a fixed delay of 10 s, ticks start 10 s after the previous one ends.
     */
    private void initExecutePool(long initTimeDelay) {
        closeExecutePool();
        scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // The tick runs on the scheduler thread, so the check is posted to the main
                // looper, where the Rx chain and view state are used.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //更新相关的信息
                        checkHasNewReport();
                    }
                });

            }
        }, initTimeDelay, 10 * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow drops the pending tick and interrupts a running one; any Throwable is printed
     * and swallowed.
     */
    private void closeExecutePool() {
        try {
            if (scheduledExecutorService != null) {

                scheduledExecutorService.shutdownNow();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the view with id full_id from the activity's decor view only when it is a
     * ThrowScreenVideoPlayer, and null otherwise or when there is no activity or window.
     */
    private ThrowScreenVideoPlayer findThrowScreenPlayer() {

        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
            View tmp = getActivity().getWindow().getDecorView().findViewById(R.id.full_id);

            if (tmp instanceof ThrowScreenVideoPlayer) {
                return (ThrowScreenVideoPlayer) tmp;
            }
        }
        return null;
    }

    /**
     * Stops polling and the voice view; the video is paused only when it owns the global play tag.
     */
    @Override
    public void onPause() {
        super.onPause();
        closeExecutePool();
        if (mReportVoiceView != null) {
            mReportVoiceView.stop();
        }

        if (mIXhmmBasePlayer != null) {
            if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoPlayTag())) {
                mIXhmmBasePlayer.onPause();
            }
        }

    }


    /**
     * Destroys the player and posts LikeEvent(true) only when this fragment owns the current play
     * tag; otherwise the player is left untouched.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIXhmmBasePlayer != null) {
            if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoPlayTag())) {
                mIXhmmBasePlayer.onDestroy();
                EventBus.getDefault().post(new LikeEvent(true));
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The voice view is stopped only when it is visible.
        if (mReportVoiceView != null && mReportVoiceView.getVisibility() == View.VISIBLE) {
            mReportVoiceView.stop();
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Empty messages are ignored rather than shown as a blank toast.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            HToast.show(message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }


    /**
     * Set to true by bindVideoData for live items in state "2".
     */
    boolean needPolling = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * 检测新的项目的直播状态变化
     */
    private void checkHasNewReport() {
        // Fetches the state JSON on the io scheduler, delivers it on the main thread and is bound
        // to this fragment's lifecycle. Only a successful response with data is forwarded as a
        // LiveStateEvent.
        String checkLiveStateJsonUrl = getCheckLiveStateJsonUrl();
        MainApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(LiveService.class)
                .checkLiveState(checkLiveStateJsonUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleObserver<BaseResponse<LiveState>>() {
                    @Override
                    public void onNext(BaseResponse<LiveState> listBaseResponse) {

                        if (listBaseResponse.isSuccess() && listBaseResponse.getData() != null) {
                            EventBus.getDefault().post(new LiveStateEvent(listBaseResponse.getData()));
                        }

                    }

                    // Errors are only printed; the next tick simply tries again.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }
                });
    }

    /**
     * Builds "/json/live/scene/state/<docid>.json". With a non-empty picture file path from the
     * cached app config, that path is the prefix; otherwise a fixed CDN host is.
     */
    private String getCheckLiveStateJsonUrl() {
        String jsonApi = String.format("/json/live/scene/state/%s.json", mDocid);
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
        if (appConfig != null) {
            String filePath = appConfig.getHttpPicFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                jsonApi = filePath + jsonApi;
                return jsonApi;
            }
        }

        jsonApi = "https://img-cdn.example" + jsonApi;
        return jsonApi;
    }


    private List<Integer> logId = new ArrayList<>();

    /**
     * 收到状态回调,是否需要显示直播回顾的布局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveState(LiveStateEvent event) {

        // Ignores events that have no state or no report list.
        if (event != null && event.getState() != null && event.getState().getReportStateList() != null) {
            onCheckLiveState(event.getState().getReportStateList());
        }
    }

    /**
     * Acts only while the player is playing a live stream and a report id is known. A recording in
     * progress ends the check at once.
     */
    private void onCheckLiveState(List<LiveItemState> reportStateList) {
        if (mIXhmmBasePlayer != null
                && ((LiveGSYVideoPlayer) mIXhmmBasePlayer).isInPlayingState()) {

            //判断是否是直播模式
            final boolean isLiveAddress = ((LiveGSYVideoPlayer) mIXhmmBasePlayer).isLiveAddress();
            if (!isLiveAddress) {
                //当前直播期间,是点播模式,退出循环状态
                return;
            }
            if (TextUtils.isEmpty(mReportid)) {
                return;
            }
            // The first entry whose report id matches wins; a non-numeric report id is compared as
            // 0.
            LiveItemState itemState = findFirstReportById(reportStateList, getLongReportId());

            // State 3 means the live report now has a recording, so the replay prompt replaces the
            // live player.
            if (itemState != null && itemState.getLiveState() == 3) {
                //当前是一条直播视频,直播状态为录播状态
                showReplayLayout(itemState);

            }
        }
    }

    long getLongReportId() {
        if (TextUtils.isEmpty(mReportid)) {
            return 0;
        }
        try {
            long reportId = Long.parseLong(mReportid);
            return reportId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private LiveItemState findFirstReportById(List<LiveItemState> dataList, long reportId) {
        if (dataList != null && !dataList.isEmpty()) {
            for (LiveItemState data : dataList) {
                if (data.getReportId() == reportId) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Shows the replay prompt and hides the player, then destroys it 200 ms later. Each matching
     * poll sets the click listener again.
     */
    private void showReplayLayout(final LiveItemState state) {
        layout_view_replay.setVisibility(View.VISIBLE);
        tv_view_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A state without a media URL only gets a toast asking the user to try again
                // later.
                if (TextUtils.isEmpty(state.getMediaUrl())) {
                    HToast.show("回放正在生成中，请稍后再试~");
                    return;
                }
                onReplayOnClick(state);
            }
        });
        if (mIXhmmBasePlayer != null) {
            mIXhmmBasePlayer.hide();
            layout_view_replay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIXhmmBasePlayer.onDestroy();
                }
            }, 200);
        }
    }

    /**
     * Turns the detail into the recording: the state becomes 3, and the type and URL come from the
     * poll. When it is rebound, setUpVideo therefore picks the media URL with isLive false, so
     * later polls stop at the live-address check.
     */
    private void onReplayOnClick(LiveItemState state) {
        replayOnClick = true;
        mDetail.setLivestate(state.getLiveState() + "");
        mDetail.setLivetype(state.getLiveType());
        mDetail.setMediaurl(state.getMediaUrl());
        // Rebinding with replayOnClick set builds a new player and auto-plays it 200 ms later.
        bindVideoData(mDetail);
        // The prompt is hidden 100 ms later, before the delayed play runs.
        layout_view_replay.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_view_replay.setVisibility(View.GONE);
            }
        }, 100);
    }

    public ImageView getIvVideoPlaceHoler() {
        return iv_video_place_holer;
    }
}
