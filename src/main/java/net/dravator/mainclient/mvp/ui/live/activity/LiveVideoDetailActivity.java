/*
 * Hosts the detail page of a live scene: it asks the presenter for the scene's base info, then
 * builds the tab pager, tab strip and comment bar. For video lives it also builds a top player,
 * which is either the GSY barrage player held by SmallWinManager.getInstance() or a VrVideoPlayer
 * created in initWidget. handleLiveBaseInfo is the central step, and the flags it sets
 * (mIsOpenBarrange, mShowLove, mLovedCount, mPlayerAndBarrageHeight) are read later by builderGSY,
 * reLayoutPlayerView and the animation code, so those must run after it. EventBus subscribers let
 * fragments start an item, open a reply, push barrage comments or report that a live has ended,
 * and the activity posts RouterEvent back so lists can mark the playing item. Back handling can
 * hand the GSY player to a floating small window, asking for the overlay permission first when it
 * is missing.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.umeng.socialize.UMShareAPI;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ManufacturerUtils;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.liveplayer.barrange.BarrageItem;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.module.user.UserInteractiveModule;
import net.dravator.mainclient.di.component.user.DaggerUserInteractiveComponent;
import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.GaiLanMenuBean;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemState;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.model.entity.live.SmallWinConfigEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsSLogEntity;
import net.dravator.mainclient.mvp.model.event.StringPairEvent;
import net.dravator.mainclient.mvp.model.event.PageTokenEvent;
import net.dravator.mainclient.mvp.model.event.LiveStateEvent;
import net.dravator.mainclient.mvp.model.event.ReceiveEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent3;
import net.dravator.mainclient.mvp.model.event.RouterEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent10;
import net.dravator.mainclient.mvp.model.event.CommentListEvent;
import net.dravator.mainclient.mvp.model.event.LikeEvent;
import net.dravator.mainclient.mvp.model.event.LiveStateEvent2;
import net.dravator.mainclient.mvp.model.event.SignalEvent17;
import net.dravator.mainclient.mvp.model.event.SelectionIndexEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent20;
import net.dravator.mainclient.mvp.model.event.LiveItemEvent;
import net.dravator.mainclient.mvp.presenter.user.UserInteractivePresenter;
import net.dravator.mainclient.mvp.tools.business.LiveAppointmentHelper;
import net.dravator.mainclient.mvp.tools.business.LiveMediaHelper;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.device.ScreenUtils2;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewManager;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.notch.NotchHelper;
import net.dravator.mainclient.mvp.tools.notch.helper.NotchStatus;
import net.dravator.mainclient.mvp.tools.notch.helper.NotchWindowHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.view.HeightAnimation;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.live.adapter.ColumnPagerAdapter;
import net.dravator.mainclient.mvp.ui.live.adapter.LiveItemOptions;
import net.dravator.mainclient.mvp.ui.live.fragment.GaiLanReportRecycViewFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportDetailCommentView;
import net.dravator.mainclient.mvp.ui.live.widget.arvideoplay.VrVideoPlayer;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.LiveMaskView;
import net.dravator.mainclient.mvp.ui.widget.RoundCornerBlurView;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.GsyBarrangePlayer;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.PlayerListener;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;
import net.dravator.mainclient.mvp.ui.widget.leboscreenplayer.ThrowScreenVideoPlayer;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.flyco.tablayout.listener.OnTabSelectListener;
import timber.log.Timber;

@Route(path = "/live/video")
public class LiveVideoDetailActivity extends HBaseActivity<UserInteractivePresenter> implements UserInteractiveContract.View, ReportDetailCommentView
{
    /**
     * Bundle key read in initBundle into mIsSelectChat.
     */
    public static final String BUNDLE_KEY_IS_SELECT_CHAT = "selectChat";
    /**
     * Bundle key read in initBundle into isYouthPush; when that is true, finish() navigates to the
     * youth home before closing.
     */
    public static String BUNDLE_KEY_IS_YOUTH = "BUNDLE_KEY_IS_YOUTH";
    /**
     * The same 0.25 fraction is passed as a literal to initAnims in handleLiveBaseInfo and used
     * for the pause-mark height in reLayoutPlayerView.
     */
    public static final float PLAYER_COMPRESSED_FACE_PERCENT = 0.25f;
    /**
     * Request code used for the overlay-permission request from the small-window dialog;
     * onActivityResult matches it to choose between opening the floating window and finishing.
     */
    public static final int REQ_CODE_OPEN_WINDOW_OVERLAY = 1001;
    /**
     * Assigned in builderGSY from videoController's player; onComplete and onConfigurationChanged
     * use it directly, so it stays null until a GSY player has been built.
     */
    GsyBarrangePlayer barragePlayer;
    @BindView(R.id.flPlayerContainer)
    @Nullable
    FrameLayout flPlayerContainer;
    @BindView(R.id.iv_back)
    @Nullable
    ImageView iv_back;
    @BindView(R.id.tv_live_begin)
    @Nullable
    TextView tv_live_begin;
    @BindView(R.id.iv_layout_replay_back)
    @Nullable
    ImageView iv_layout_replay_back;
    @BindView(R.id.layout_view_replay)
    @Nullable
    RelativeLayout layout_view_replay;
    @BindView(R.id.tv_view_replay)
    @Nullable
    TextView tv_view_replay;
    @BindView(R.id.rl_player_container)
    @Nullable
    RelativeLayout rlPlayerContainer;
    @BindView(R.id.rl_gailan_menu_container)
    @Nullable
    RelativeLayout rl_gailan_menu_container;
    @BindView(R.id.bottomCommentBar)
    CommentBottomBar bottomCommentBar;
    @BindView(R.id.rl_gsy_pause_mark)
    @Nullable
    RelativeLayout rl_gsy_pause_mark;
    @BindView(R.id.ivPlayerCompress)
    ImageView ivPlayerCompress;
    @BindView(R.id.rl_dson_player_main)
    @Nullable
    RelativeLayout rl_dson_player_main;
    @BindView(R.id.rl_gsy_anim_root)
    @Nullable
    RelativeLayout rl_gsy_anim_root;
    @BindView(R.id.liveRootContainer)
    @Nullable
    RelativeLayout liveRootContainer;
    @BindView(R.id.rl_talk_container)
    @Nullable
    RelativeLayout rl_talk_container;
    @BindView(R.id.tabStrip)
    SlidingTabLayout10 tabStrip_stl;
    @BindView(R.id.main_viewpager)
    UITabViewPager main_viewpager;
    @BindView(R.id.ftv_send_barrange)
    @Nullable
    TextView ftv_send_barrange;
    @BindView(R.id.rl_player_compress)
    RelativeLayout rl_player_compress;
    @BindView(R.id.rl_send_barrange)
    @Nullable
    RelativeLayout rl_send_barrange;
    @BindView(R.id.rl_live_appointment)
    @Nullable
    RelativeLayout rl_live_appointment;
    @BindView(R.id.img_appointment)
    @Nullable
    RoundCornerBlurView imgAppointment;
    @BindView(R.id.tvAppointment)
    @Nullable
    TextView tvAppointment;
    /**
     * Comment count from handlePvs, passed into LiveItemOptions by initOptionHelper.
     */
    String commentCount;
    public String mDocid;
    public String mNewsType;
    public NewsSLogEntity newsSLogEntity;
    /**
     * Small-window config passed in the launch bundle under "configEntity"; when it is non-null,
     * handleLiveBaseInfo keeps the floating window and resumes from this config instead of
     * auto-playing.
     */
    protected SmallWinConfigEntity mMiniWinEntity;
    protected boolean mIsSelectChat;
    /**
     * Built in initBundle to carry the s-log entity into the NewsDetailEntity that
     * showCommentBottomBar hands to the comment bar.
     */
    protected NewsEntity mSimpleNewsBean_360st;
    private ICacheManager cacheFactory;
    private VrVideoPlayer vrVideoPlayer;
    /**
     * Created on the first initArPlayer and then reused; its entity is replaced on every
     * initArPlayer, so VR callbacks report the item that is currently loaded.
     */
    private VideoPlayStateCallback liveCallVideoPlayStatue;
    /**
     * True after initGsyPlayer and false after initArPlayer; startPlayVideo, back handling and the
     * expand animation use it to decide whether to act on the GSY player or the VR player.
     */
    private boolean isGsyPlayMode;
    private IPlayerManager playerManager;
    /**
     * MATCH_PARENT params created in initWidget and reused each time the VR player is added to
     * flPlayerContainer.
     */
    protected FrameLayout.LayoutParams layoutParams;
    private LiveBlockEntity liveBlockEntity;
    /**
     * Set in onPause when a visible barrage is released, so onResume knows to show it again.
     */
    boolean isGsyBarrageNeedHide = false;
    /**
     * Barrage is on for the scene only when comments are open and the danmaku switch is open; set
     * in initLiveBaseInfo.
     */
    protected boolean mIsOpenBarrange = false;
    protected boolean tempIsOpenBarrange = false;
    protected boolean tempIsOpenLvoe = false;
    protected boolean tempIsOpenBarrangeWhenInitial = false;
    protected boolean tempIsOpenLvoeWhenInitial = false;
    /**
     * Tracks whether the send-barrage row is showing; starts equal to mIsOpenBarrange and then
     * follows the player's visibility callback. reLayoutPlayerView subtracts the row height when
     * barrage is on but this flag is false.
     */
    protected boolean mBarrangeTaggleOpen = false;
    /**
     * Last smallestScreenWidthDp seen in onConfigurationChanged; a different value while in
     * portrait triggers a player relayout.
     */
    private int mLastSmallestScreenWidthDp;
    private int mLastSmallestScreenWidthDpWhenLand;
    private boolean mShowPv;
    SmallWinManager videoController = null;
    public boolean isShowComment = false;
    /**
     * Set when collapsing the player pauses an active GSY player, so the next expand resumes or
     * reconnects it; it stays false when nothing was playing at collapse.
     */
    private boolean mContinueOnExpanded = false;
    private boolean mShowLove = false;
    private long mLovedCount = 0;
    /**
     * Entity tagged on the GSY player, captured in onPause so recordPausePosition can store a seek
     * position on it.
     */
    public LiveBlockEntity mCurPlayerTag = null;
    /**
     * Config built on back press; it is kept across the overlay-permission round trip so
     * onActivityResult can open the small window with it.
     */
    private SmallWinConfigEntity mOpenSmallWinConfig = null;
    /**
     * True when newsType is LIVE_VIDEO or LIVE_MULTI; when false, handleLiveBaseInfo builds no top
     * player, and the barrage button and appointment UI are skipped.
     */
    public boolean mVideoLive = false;
    /**
     * True when the page was opened from the small window; notifyListViewPlayState then delays the
     * start notice by one second and clears the flag.
     */
    public boolean isWinFlag = false;
    public ColumnPagerAdapter mAdapter = null;
    public LiveItemOptions mOptionHelper = null;
    /**
     * Whether the player area is expanded; execAnim picks the animation from the value before
     * flipping it, while togglePlayStateForAnim reads the flipped value.
     */
    public boolean mPlayerExpansion = true;
    public boolean mOpenComment = false;
    /**
     * True when the comment status is publish-first; a successful comment then posts ReceiveEvent.
     */
    public boolean mIsLoadCommentOnSent = false;
    /**
     * Page-view count from handlePvs; passed to the GSY player in builderGSY and to the tab
     * options.
     */
    long pvs;
    /**
     * Height animations on rl_gsy_anim_root built in initAnims; resetAnimHeight updates their
     * target height whenever the barrage row changes the root height.
     */
    HeightAnimation mContentRiseUp, mContentGoDown;
    LiveMaskView mLiveMaskView;
    /**
     * State stored by showReplayLayout; autoPlay consumes it once, clearing it and starting
     * playback without its usual network and stream checks.
     */
    LiveItemState liveItemState;
    protected LiveMainEntity mLiveMainResult = null;
    /**
     * getmLiveMainIsorderResult falls back to mLiveMainResult while this is null.
     */
    protected LiveMainEntity mLiveMainIsorderResult = null;
    protected List<GaiLanMenuBean> tabMenuList = new ArrayList<>();
    /**
     * Barrage items built from CommentListEvent batches; replayed into the player whenever a GSY
     * stream is prepared or a VR load starts.
     */
    protected List<BarrageItem> mLoadedBarragePool = new ArrayList<>();
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    /**
     * Height of the animated root recorded when the first rise-up animation starts; zero means it
     * has not been recorded yet.
     */
    protected int mPlayerParentFirstMeasureH = 0;
    /**
     * Set in onPause when an active, non-floating GSY player was paused, so that onResume resumes
     * it.
     */
    private boolean mIsPlayerPaused = false;
    private boolean mIsFull = false;
    /**
     * Player height (16:9 of the screen width) plus 35dp for the barrage row when barrage applies,
     * computed by reLayoutPlayerView; initAnims and changeParentHeightBySendBbsBtn use it as the
     * full height.
     */
    protected int mPlayerAndBarrageHeight = 0;
    /**
     * Play tag given to the GSY builder; it is the runtime class name, so a subclass gets its own
     * tag.
     */
    final String GSY_PLAYER_TAG = getClass().getName();
    private long timeLongDuration;
    protected int mDefaultTabId = 0;
    boolean canDraw;
    AppOpsManager.OnOpChangedListener onOpChangedListener;
    private boolean isYouthPush = false;
    /**
     * Shared by the GSY and VR players to report user actions on the player surface.
     */
    private PlayerListener mGsyUserActiveListener = new PlayerListener() {
        @Override
        public void onClick(View v) {

        }

        @Override
        public void onToggle(View v, boolean open) {
            // Toggling barrage on the player opens the comment input, the same call the
            // send-barrage button makes.
            if (bottomCommentBar != null) {
                bottomCommentBar.performAddComment(true, 120);
            }
        }

        @Override
        public void onVisibilityChanged(View v, boolean hasShowBarrageBtn) {
            if (rl_send_barrange != null) {
                rl_send_barrange.setVisibility(hasShowBarrageBtn ? View.VISIBLE : View.GONE);
                // Grows or shrinks the animated root by 35dp, the height of the send-barrage row,
                // so that showing the row does not clip it and hiding it leaves no gap.
                changeParentHeightBySendBbsBtn(hasShowBarrageBtn, rl_gsy_anim_root.getMeasuredHeight(), (int) DeviceUtils2.dp2px(LiveVideoDetailActivity.this, 35f));
                mBarrangeTaggleOpen = hasShowBarrageBtn;
            }
        }

        @Override
        public void onProgress(int progress, long position) {
            // Forwards every progress report to the presenter's addLiveSupport for this live; an
            // empty docid becomes "0" because Integer.parseInt throws on an empty string.
            mPresenter.addLiveSupport(LiveVideoDetailActivity.this, progress, Integer.parseInt(!TextUtils.isEmpty(mDocid) ? mDocid : "0"), CommentEnums.CommentNewsType.LIVE.getCode());
        }
    };
    /**
     * Last GSY position read before leaving for the small window; it becomes the window's begin
     * time.
     */
    private long mGSYCurrentPosition = 0;
    /**
     * Id and live state of the item last passed to initPlayer or initArPlayer; onCheckLiveState
     * looks for a replay only when the id is nonzero and the state is 2.
     */
    private long currentPlayItemId = 0;
    private long currentPlayItemLiveState = 1;
    /**
     * Set by the replay button so that the reloaded base info starts the player with autoplay on.
     */
    private boolean needAutoPlayByReplay = false;
    public boolean isWinThrowScreen = false;
    /**
     * Callback attached to every GSY player built in builderGSY; it keeps the page layout, comment
     * bar and list notifications in step with the player.
     */
    VideoAllCallBack mGsyCallBack = new GSYSampleCallBack() {
        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            // In fullscreen the right icons and back button are shown; when the library passes a
            // GsyBarrangePlayer as the second argument, that player's fullscreen button is hidden.
            GsyBarrangePlayer player = (GsyBarrangePlayer) videoController.getPlayer();
            if (player != null) {
                player.setRightIconsVisible(true);
                player.getBackButton().setVisibility(View.VISIBLE);
                if (objects != null && objects.length == 2 && objects[1] instanceof GsyBarrangePlayer) {
                    ((GsyBarrangePlayer) objects[1]).getFullscreenButton().setVisibility(View.GONE);
                }
            }
            mIsFull = true;
            enterFullFit(player);
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            // When playback ends in fullscreen with the keyboard up, the keyboard is hidden first
            // and the restore runs 300 ms later, after the comment bar's bottom padding is reset.
            GsyBarrangePlayer player = (GsyBarrangePlayer) (videoController.getPlayer());

            if (player != null && player.isIfCurrentIsFullscreen()) {

                if (KeyboardUtils.isSoftInputVisible(LiveVideoDetailActivity.this)) {
                    KeyboardUtils.hideSoftInput(bottomCommentBar);
                    bottomCommentBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bottomCommentBar.resetPaddingBottom();
                            restoreFromFullscreen(player);
                        }
                    }, 300);
                } else {
                    restoreFromFullscreen(player);
                }
            }

            // After any completion, all GSY videos are released, a floating window is dismissed,
            // and lists are told the tagged item stopped.
            GSYVideoManager.releaseAllVideos();
            if (videoController != null && videoController.isFloating()) {
                videoController.dismiss();
            }

            notifyListViewStopPlay((LiveBlockEntity) videoController.getPlayerTag());
            mIsFull = false;
        }

        @Override
        public void onClickStartError(String url, Object... objects) {
            super.onClickStartError(url, objects);
            HToast.show(R.string.empty_video_url);
        }

        @Override
        public void onQuitSmallWidget(String url, Object... objects) {
            super.onQuitSmallWidget(url, objects);
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            // Back in the page, the fullscreen love count is copied to the comment bar; with
            // barrage on, the barrage is shown again if the send row is visible and released if it
            // is not.
            GsyBarrangePlayer player = (GsyBarrangePlayer) (videoController.getPlayer());
            if (player != null) {
                player.setRightIconsVisible(false);
                player.getBackButton().setVisibility(View.INVISIBLE);
                bottomCommentBar.setSupportCountText(player.getmLoveCount());
                if (mBarrangeTaggleOpen && mIsOpenBarrange) {
                    player.showBarrage();
                } else if (!mBarrangeTaggleOpen && mIsOpenBarrange) {
                    player.release();
                }
            }
            bottomCommentBar.hideCommentView(false);
            bottomCommentBar.show();
            mIsFull = false;
            if (findThrowScreenPlayer() != null) {
                FloatingViewManager.getInstance().hide(LiveVideoDetailActivity.this);
            }
            quitFullFit();
            // The player relayout is posted 500 ms later instead of running at once.
            new Handler().postDelayed(() -> relayoutPlayer(), 500);

        }

        @Override
        public void onClickStop(String url, Object... objects) {
            super.onClickStop(url, objects);
            if (videoController != null) {
                if (videoController.getPlayer() != null) {
                    // Reports how far the stopped stream was watched, using the player's position.
                    net.dravator.statistic.StatisticTracker.getInstance().trackLiveConsume(mDocid, ((GsyBarrangePlayer) videoController.getPlayer()).getPlayPosition());
                }
            }
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            // An error first leaves fullscreen, then releases all GSY videos, shows an error toast
            // and tells lists the tagged item stopped while the barrage halts.
            GsyBarrangePlayer player = (GsyBarrangePlayer) (videoController.getPlayer());
            if (player != null && player.isIfCurrentIsFullscreen()) {
                player.onBackFullscreen();
                player.setRightIconsVisible(false);
                player.getBackButton().setVisibility(View.INVISIBLE);
                player.release();
                bottomCommentBar.show();
            }
            GSYVideoManager.releaseAllVideos();
            HToast.show(R.string.errorLiveUrl);
            if (videoController != null && videoController.getPlayer() != null) {
                notifyListViewStopPlay((LiveBlockEntity) videoController.getPlayerTag());
                ((GsyBarrangePlayer) videoController.getPlayer()).stopBarrage();
            }
        }

        @Override
        public void onComplete(String url, Object... objects) {
            super.onComplete(url, objects);
            // A completion with a positive position reports watched time against total duration
            // and seeks back to 0; isFastClickWithin(200) drops a repeated completion arriving
            // within that window, so one finish is reported once.
            if (barragePlayer != null) {
                long currentPosition = barragePlayer.getGSYVideoManager().getCurrentPosition();
                long total = barragePlayer.getGSYVideoManager().getDuration();
                if (currentPosition > 0) {
                    if (!FastClickUtils.isFastClickWithin(200)) {
                        StatisticTracker.getInstance().reportVideoDuration(mDocid, currentPosition, total, "");
                        barragePlayer.getGSYVideoManager().seekTo(0);
                    }
                }
            }
        }

        @Override
        public void onStartPrepared(String url, Object... objects) {

            super.onStartPrepared(url, objects);
            // Each prepare reports a play, pushes the collected barrage pool into the player,
            // tells lists which item plays, and posts SignalEvent10 to stop voice playback.
            if (!TextUtils.isEmpty(mDocid)) {
                StatisticTracker.getInstance().reportVideoPlay(mDocid, "");
            }
            if (videoController.getPlayer() != null && mLoadedBarragePool != null) {
                videoController.getPlayer().updateData(mLoadedBarragePool);
            }
            notifyListViewPlayState();
            notifyListViewVoiceStop(new SignalEvent10());

        }

        @Override
        public void onClickStartThumb(String url, Object... objects) {
            super.onClickStartThumb(url, objects);
            Timber.i("onClickStartThumb called url===" + url);
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            super.onClickStopFullscreen(url, objects);
            if (videoController != null) {
                if (videoController.getPlayer() != null) {
                    net.dravator.statistic.StatisticTracker.getInstance().trackLiveConsume(mDocid, ((GsyBarrangePlayer) videoController.getPlayer()).getPlayPosition());
                }
            }
        }


        // Leaves fullscreen and returns the player to its in-page look, releasing it and showing
        // the comment bar again.
        private void restoreFromFullscreen(GsyBarrangePlayer player) {
            player.onBackFullscreen();
            player.setRightIconsVisible(false);
            player.getBackButton().setVisibility(View.INVISIBLE);
            player.release();
            bottomCommentBar.show();
        }

        private void relayoutPlayer() {
            reLayoutPlayerView(mIsOpenBarrange);
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_gailan_base_notch_layout;
    }

    public LiveMainEntity getSceneBase() {
        return mLiveMainResult;
    }

    /**
     * Returns the ordered-state result if one is stored, otherwise the base scene result.
     */
    public LiveMainEntity getmLiveMainIsorderResult() {
        return mLiveMainIsorderResult == null ? mLiveMainResult : mLiveMainIsorderResult;
    }

    public static void launchSelf(Context context, Bundle bundle) {
        RouteNavigator.navigateTo(context, "/live/video", bundle);
    }

    /**
     * Returns whether playback was started. A pending replay state starts at once. Otherwise it
     * needs a network, a stream URL, live state 2 and a live or VR report type, and the cached
     * play mode must allow it: 1 never autoplays, 0 autoplays only on Wi-Fi, any other value on
     * any connection. For example, mode 0 on mobile data fails the Wi-Fi check and returns false.
     */
    private boolean autoPlay(LiveBlockEntity mLiveEntity) {
        boolean result = false;
        if (liveItemState != null) {

            liveItemState = null;
            startPlayVideo();
            return true;
        }
        int wifiSetting = AppCacheUtils.getLivePlayMode(this);
        if (NetworkUtils2.isNetworkConnected(this)
                && mLiveEntity != null
                && wifiSetting != 1
                && (NetworkUtils2.isWifiConnected(this) || wifiSetting != 0)
                && mLiveEntity.getLivestate() == 2
                && !TextUtils.isEmpty(mLiveEntity.getLivestream())) {
            if (TextUtils.equals(String.valueOf(mLiveEntity.getReporttype()), VipEnums.ArticleType.LIVE_LIVING.getCode())
                    || TextUtils.equals(String.valueOf(mLiveEntity.getReporttype()), VipEnums.ArticleType.LIVE_VR.getCode())) {
                result = true;
                startPlayVideo();
            }
        }
        return result;
    }

    /**
     * Fills the mask view with the title and the small image; the placeholder is 0 when scene
     * state is 1 and the default 16:9 live image otherwise.
     */
    private void bindData2Thumb(LiveBlockEntity entity) {
        if (mLiveMaskView != null && entity != null) {
            mLiveMaskView.setTitle(entity.getTitle());
            mLiveMaskView.showImage(mLiveMainResult == null ? "" : mLiveMainResult.getSmallImagehref(), mLiveMainResult.getScenestate() == 1 ? 0 : R.drawable.bg_common_default_live_16_9);
        }
    }

    /**
     * Builds the GSY player inside flPlayerContainer for one entity. The entity becomes the
     * player's tag, which notifyListView* and the callbacks later read to know which item plays.
     */
    private void builderGSY(LiveBlockEntity liveBlockEntity) {
        if (liveBlockEntity == null) {
            return;
        }

        // If playIn returns false it is called a second time with the same arguments.
        if (!videoController.playIn(0, "" + liveBlockEntity.getId(), flPlayerContainer)) {
            videoController.playIn(0, "" + liveBlockEntity.getId(), flPlayerContainer);
        }
        ((GsyBarrangePlayer) (videoController.getPlayer())).setTag(liveBlockEntity);
        ((GsyBarrangePlayer) (videoController.getPlayer())).setNeedResetPlayVideo(true);
        // Kept so the mask click and notifyListViewPlayState can use it when the player has no
        // tag.
        this.liveBlockEntity = liveBlockEntity;
        String playUrl = LiveAppointmentHelper.getLiveUrl(liveBlockEntity);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        barragePlayer = (GsyBarrangePlayer) (videoController.getPlayer());
        // Seek-on-start takes the entity's stored position, which recordPausePosition or the
        // small-window config may have set, so a rebuilt player continues from there.
        gsyVideoOption.setUrl(playUrl)
                .setRotateViewAuto(true)
                .setIsTouchWiget(true)
                .setThumbImageView(mLiveMaskView)
                .setAutoFullWithSize(true)
                .setSeekOnStart(liveBlockEntity.getSeekBeginPosition())
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(-1)
                .setPlayTag(GSY_PLAYER_TAG)
                .setVideoTitle(liveBlockEntity.getTitle())
                .setCacheWithPlay(false)
                .setVideoAllCallBack(mGsyCallBack)
                .build(barragePlayer);
        // Barrage, love, pv and listener settings are applied after build() so they go onto the
        // player that was just configured; autoplay stays off, and playback starts from the mask
        // click or the start callers.
        barragePlayer.setBarrangeEnabled(mIsOpenBarrange, 0);
        barragePlayer.setAutoPlayEnabled(false);
        barragePlayer.setLoveCount(mLovedCount);
        barragePlayer.setBarrangePlayerUserActiveListener(mGsyUserActiveListener);
        barragePlayer.setShowLove(mShowLove);
        barragePlayer.setShowPv(mShowPv);
        barragePlayer.setPv(mLiveMainResult != null ? pvs : 0);
        barragePlayer.setLiveAddress(liveBlockEntity.getLivestate() == 2);
        // The mask click uses the live stream for state 2 and the media URL otherwise; with a URL
        // it pauses music, removes the appointment mask and starts playback.
        mLiveMaskView.setOnClickListener(v -> {
            boolean isLive = liveBlockEntity.getLivestate() == 2;
            String url = isLive ? liveBlockEntity.getLivestream() : liveBlockEntity.getMediaurl();
            if (!TextUtils.isEmpty(url)) {
                MusicPlayerController.pause();
                removeAppointmentMask();
                barragePlayer.startPlayLogic();
            } else {
                // the last entity built into the player decides which hint is shown
                boolean vrLive = this.liveBlockEntity != null && this.liveBlockEntity.getReporttype() == 6003;

                // Live state 1 shows the live-URL error; otherwise report type 6003 shows the
                // empty-video hint and any other type the empty-replay hint.
                if (this.liveBlockEntity != null && TextUtils.equals((this.liveBlockEntity.getLivestate() + ""), String.valueOf(1))) {
                    HToast.show(getString(R.string.errorLiveUrl));
                } else {
                    HToast.show(getString(vrLive ? R.string.empty_video_url : R.string.empty_live_replay_url));
                }
            }
        });

    }

    private void changeBackVideoCore() {
    }

    /**
     * When the row is shown, the root grows to the full height only if it is shorter; when hidden,
     * it shrinks only if at or above the full height, so repeated callbacks never shrink twice.
     * For example, with a full height of 700 and a row of 100, a hide at 700 gives 600 and a
     * second hide at 600 does nothing.
     */
    private void changeParentHeightBySendBbsBtn(boolean hasShowBarrageBtn, int parentMeasureH, int toSubHeight) {
        if (hasShowBarrageBtn) {
            if (parentMeasureH < mPlayerAndBarrageHeight) {
                rl_gsy_anim_root.getLayoutParams().height = mPlayerAndBarrageHeight;
                rl_gsy_anim_root.requestLayout();
            }
        } else {
            if (parentMeasureH >= mPlayerAndBarrageHeight) {
                rl_gsy_anim_root.getLayoutParams().height = mPlayerAndBarrageHeight - toSubHeight;
                rl_gsy_anim_root.requestLayout();
            }
        }
        // The animations keep a target height, so they must follow the new root height.
        resetAnimHeight();
    }

    private void changeVideoCoreToExo() {
    }

    /**
     * Copies the support count to a casting player, switches notch-manufacturer windows to
     * short-edges mode, and on phones without a notch gives vertical videos a status-bar top
     * padding; quitFullFit undoes these window changes.
     */
    private void enterFullFit(GsyBarrangePlayer player) {
        ThrowScreenVideoPlayer findThrowScreenPlayer = findThrowScreenPlayer();
        if (findThrowScreenPlayer != null) {
            findThrowScreenPlayer.setLoveCountText(bottomCommentBar.getCurrentSupportCount());
        }

        if (ManufacturerUtils.isNotchManufacturer()) {
            NotchWindowHelper.setShortEdgesMode(getWindow(), true);
        }

        if (!NotchHelper.getInstance().hasNotch(getWindow()) && player != null && player.isVerticalVideo()) {
            setDecorViewPadding(this, getWindow().getDecorView());
        }

        if (NotchStatus.getInstance().isNotchSupported()) {
            NotchWindowHelper.setNotchFullscreenFlags(getWindow());
        }
    }

    /**
     * Reuses the compress button's click path so the animation and play-state toggle run exactly
     * as for a user tap.
     */
    private void expandPlayer() {
        if (mPlayerExpansion) {
            return;
        }
        rl_player_compress.performClick();
    }

    /**
     * Linear search returning the first state whose report id matches; null for a null or empty
     * list or when nothing matches.
     */
    private LiveItemState findFirstReportById(List<LiveItemState> reportStateList, long targetReportId) {
        if (reportStateList == null || reportStateList.isEmpty()) {
            return null;
        }
        for (LiveItemState state : reportStateList) {
            if (state.getReportId() == targetReportId) {
                return state;
            }
        }
        return null;
    }

    /**
     * Looks up the full_id view in the decor view and returns it only when it is a
     * ThrowScreenVideoPlayer.
     */
    @Nullable
    private ThrowScreenVideoPlayer findThrowScreenPlayer() {
        if (getWindow() != null && getWindow().getDecorView() != null && getWindow().getDecorView().findViewById(R.id.full_id) instanceof ThrowScreenVideoPlayer) {
            return (ThrowScreenVideoPlayer) getWindow().getDecorView().findViewById(R.id.full_id);
        }
        return null;
    }

    private void fitStatus() {
        NotchStatus notchStatus = NotchStatus.getInstance();
        boolean isNotchAPhone = notchStatus.isNotchSupported();
        boolean isFullscreen = notchStatus.isNotchFullscreen();
        if (isNotchAPhone || isFullscreen) {
            NotchWindowHelper.setStatusBarFit(this, true);
        }
    }

    /**
     * Fallback for launches whose bundle lacks "id": "docid" defaults to "0" and "newsType" to
     * "1008" when missing or when the bundle is null, and any other key returns null.
     */
    private String getARounterMainParams(Bundle bundle, String key) {

        if (TextUtils.equals(key, "docid")) {
            return bundle != null ? bundle.getString("docid", "0") : "0";
        } else if (TextUtils.equals(key, "newsType")) {
            return bundle != null ? bundle.getString("newsType", "1008") : "1008";
        }
        return null;
    }

    private void hideBackImageView() {
        if (iv_back != null)
            iv_back.setVisibility(View.GONE);
    }

    /**
     * Puts the VR player back into flPlayerContainer as its only child, after dismissing any
     * floating GSY window and resetting VR state. Live mode is on for state 2, and isResume
     * decides whether play2 starts right away.
     */
    private void initArPlayer(LiveBlockEntity liveBlockEntity, boolean isResume)
    {
        if (liveBlockEntity == null) {
            return;
        }
        if (videoController != null) {
            videoController.dismissFloat();
        }
        if (vrVideoPlayer != null)
            vrVideoPlayer.resetPlayer();
        vrVideoPlayer.hideCover();
        if (liveCallVideoPlayStatue == null) {
            liveCallVideoPlayStatue = new VideoPlayStateCallback();
            vrVideoPlayer.setCallVideoPlayStatue(liveCallVideoPlayStatue);
        }
        liveCallVideoPlayStatue.setEntity(liveBlockEntity);
        vrVideoPlayer.removeFromView();
        flPlayerContainer.removeAllViews();
        flPlayerContainer.addView(vrVideoPlayer, 0, layoutParams);
        // Recorded so onCheckLiveState can match this item against later state reports.
        currentPlayItemId = liveBlockEntity.getId();
        currentPlayItemLiveState = liveBlockEntity.getLivestate();
        vrVideoPlayer.setLiveMode(liveBlockEntity.getLivestate() == 2);
        vrVideoPlayer.setLiveBlockEntity(liveBlockEntity);
        String mVrPlayUrl = LiveAppointmentHelper.getLiveUrl(liveBlockEntity);
        vrVideoPlayer.setSource(mVrPlayUrl, liveBlockEntity.getImgurl(), liveBlockEntity.getTitle());
        vrVideoPlayer.setLiveStreamResolution(liveBlockEntity.getLiveStreamResolution());
        vrVideoPlayer.setBarrageEnabled(mIsOpenBarrange, 0);
        vrVideoPlayer.setBarrangePlayerUserActiveListener(mGsyUserActiveListener);
        // Share info needs the scene topic, so it is set only once base info has loaded.
        if (mLiveMainResult != null) {
            vrVideoPlayer.setShareInfo(liveBlockEntity.getId() + "", mLiveMainResult.getTopic(), liveBlockEntity.getTitle(), liveBlockEntity.getShareurl(), liveBlockEntity.getShareImage()
            );
        }
        if (isResume) {
            vrVideoPlayer.play2();
        }
        isGsyPlayMode = false;
    }

    /**
     * Dismisses a floating window and resets the VR player, then initialises the SmallWinManager
     * singleton with this activity and builds the GSY player. With shouldAutoPlay, the player
     * seeks to the entity's stored start position.
     */
    private void initGsyPlayer(LiveBlockEntity mLiveEntity, boolean shouldAutoPlay) {
        if (mLiveEntity == null) {
            return;
        }
        if (videoController != null) {
            videoController.dismissFloat();
        }
        if (vrVideoPlayer != null) {
            vrVideoPlayer.resetPlayer();
        }
        videoController = SmallWinManager.getInstance();
        videoController.init(this);
        setBuilderConfig(mLiveEntity);
        if (shouldAutoPlay && videoController.getPlayer() != null) {
            videoController.getPlayer().seekTo(mLiveEntity.getSeekBeginPosition());
        }
        isGsyPlayMode = true;
    }

    /**
     * Derives page flags from the response: comments are open unless the status is close,
     * publish-first triggers ReceiveEvent after sending, barrage needs open comments plus the open
     * danmaku switch, and love shows when sceneemotion is 0.
     */
    private void initLiveBaseInfo(LiveMainEntity mLiveMainResult) {
        if (mLiveMainResult != null) {
            mShowPv = false;
            mOpenComment = !CommentEnums.PublishCheckMode.close.getValue().equals(this.mLiveMainResult.getCommentstatus());
            mIsLoadCommentOnSent = CommentEnums.PublishCheckMode.PUBLISH_FIRST.getValue().equals(this.mLiveMainResult.getCommentstatus());
            mIsOpenBarrange = mOpenComment && CommentEnums.SwitchState.open.getValue().equals(mLiveMainResult.getIsopendanm());
            mBarrangeTaggleOpen = mIsOpenBarrange;
            mShowLove = (this.mLiveMainResult.getSceneemotion() == 0);
            mLovedCount = this.mLiveMainResult.getSupportcount();
        }
    }

    /**
     * Replaces tabMenuList only when the response carries at least one tab; a missing or empty tab
     * list keeps the previous tabs.
     */
    private void initLiveMenus(LiveMainEntity liveMainEntity) {
        if (liveMainEntity != null && liveMainEntity.getTablist() != null && liveMainEntity.getTablist().size() > 0) {
            if (tabMenuList.size() > 0) {
                tabMenuList.clear();
            }
            tabMenuList.addAll(liveMainEntity.getTablist());
        }
    }

    /**
     * Rebuilt by handlePvs so the fragments receive current pv and comment counts; the index is 1
     * with comments open and -1 otherwise, and the expanded flag is set only for LIVE_MULTI
     * scenes.
     */
    private LiveItemOptions initOptionHelper(LiveMainEntity liveMainResult) {
        if (liveMainResult == null) {
            return null;
        }
        return new LiveItemOptions.LiveItemOptionsBuilder()
                .setTitle(mDocid)
                .setHidden(mOpenComment)
                .setHighlighted(liveMainResult.getSceneemotion() == 1)
                .setIndex(mOpenComment ? 1 : -1)
                .setCommentCount(commentCount)
                .setTimestamp(pvs).setGroup(
                        getResources().getColor(R.color.voice_speech_btn_text)
                ).setRow(
                        getResources().getColor(R.color.main_title_color)
                ).setLiveType(mNewsType).setExpanded(mNewsType != null && ArticleEnums.ArticleType.LIVE_MULTI.getCode().equals(mNewsType))
                .setFlagged(liveMainResult.getScenestate() == 1)
                .setSortOrder(liveMainResult.getSorttype())
                .build();
    }

    /**
     * Chooses the VR player when the report type equals the LIVE_VR code and the GSY player
     * otherwise; it first clears the appointment mask and replay layout and records the item for
     * onCheckLiveState.
     */
    private void initPlayer(LiveBlockEntity ent, boolean shouldStart) {
        if (ent == null) {
            return;
        }
        removeAppointmentMask();
        if (layout_view_replay != null)
            layout_view_replay.setVisibility(View.GONE);
        currentPlayItemId = ent.getId();
        currentPlayItemLiveState = ent.getLivestate();
        int reportType = ent.getReporttype();
        if (TextUtils.equals(VipEnums.ArticleType.LIVE_VR.getCode(), String.valueOf(reportType))) {
            initArPlayer(ent, shouldStart);
        } else {
            initGsyPlayer(ent, shouldStart);
        }
    }

    /**
     * Used only for video lives; the player autoplays only when this load came from the replay
     * button.
     */
    private void initSceneTopPlayer(LiveBlockEntity entity) {
        if (!mVideoLive) {
            return;
        }
        initPlayer(entity, needAutoPlayByReplay);
    }

    private void initViewPager() {
        initLiveMenus(mLiveMainResult);
        mOptionHelper = initOptionHelper(mLiveMainResult);
        // Every tab stays alive offscreen because the limit equals the tab count.
        main_viewpager.setOffscreenPageLimit(tabMenuList.size());
        mAdapter = new ColumnPagerAdapter(this, getSupportFragmentManager(), tabMenuList);
        mAdapter.setOptions(mOptionHelper);
        mAdapter.setHost(this);
        main_viewpager.setAdapter(mAdapter);
        main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onSelected2UpIndicator(position);
                // Logs the tab id and name; a position beyond the list logs a fixed fallback name.
                ParamsBuilder.getInstance().addParam("news_id", mDocid)
                        .addParam("tab_id", position + "")
                        .addParam("tab_name", position < tabMenuList.size() ? tabMenuList.get(position).getTabname() : "直播")
                        .addFlag("click_scene_tab");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * After entry from the small window or casting, the start notice is sent 1000 ms later and the
     * flag is cleared; otherwise it is sent at once with the player tag, or liveBlockEntity when
     * the player has no tag.
     */
    private void notifyListViewPlayState() {
        if (isWinFlag) {
            isWinFlag = false;
            new Handler().postDelayed(() -> {
                if (videoController != null) {
                    notifyListViewStartPlay((LiveBlockEntity) videoController.getPlayerTag());
                }
            }, 1000);
        } else if (isWinThrowScreen) {
            isWinThrowScreen = false;
            new Handler().postDelayed(() -> {
                if (videoController != null) {
                    notifyListViewStartPlay((LiveBlockEntity) videoController.getPlayerTag());
                }
            }, 1000);
        } else {
            if (videoController != null) {
                LiveBlockEntity playerTag = (LiveBlockEntity) videoController.getPlayerTag();
                notifyListViewStartPlay(playerTag == null ? liveBlockEntity : playerTag);
            }
        }
    }

    private void notifyListViewStartPlay(LiveBlockEntity entity) {
        if (entity != null) {
            // The true flag marks the item as playing for list subscribers.
            RouterEvent routerEvent = new RouterEvent("" + entity.getId(), true);
            EventBus.getDefault().post(routerEvent);
        }
    }

    /**
     * Posts a stop notice for the entity's id, or a notice with a null id and false when no entity
     * is known.
     */
    private void notifyListViewStopPlay(LiveBlockEntity entity) {
        if (entity != null) {
            RouterEvent routerEvent = new RouterEvent("" + entity.getId(), "");
            EventBus.getDefault().post(routerEvent);
        } else {
            EventBus.getDefault().post(new RouterEvent(null, false));
        }
    }

    private void notifyListViewVoiceStop(SignalEvent10 event) {
        EventBus.getDefault().post(event);
    }

    /**
     * In VR mode, back leaves VR fullscreen, or outside it releases the VR player and finishes
     * (VrVideoPlayer.exitFullScreen). With no GSY controller, or
     * with the small-window setting off, it finishes directly. Otherwise the play position is
     * saved into a small-window config so the floating player can continue from it.
     */
    private void onBackBtnClicked() {
        if (vrVideoPlayer != null && !isGsyPlayMode) {
            vrVideoPlayer.exitFullScreen();
            return;
        }
        if (videoController == null) {
            finish();
            return;
        }
        boolean smallWidgetEnable = AppCacheUtils.isLivePlaySmallWindowEnabled(this);
        if (!smallWidgetEnable) {
            finish();
            return;
        }
        // The position is read before the config is built so the floating window begins where the
        // page left off.
        if (GSYVideoManager.instance().getCurPlayerManager() != null) {
            mGSYCurrentPosition = GSYVideoManager.instance().getCurPlayerManager().getCurrentPosition();
        }
        mOpenSmallWinConfig = videoController.buildConfig(mDocid, mNewsType, mGSYCurrentPosition);
        // When buildConfig returns null, finish runs without a small window.
        if (mOpenSmallWinConfig != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !Settings.canDrawOverlays(this)) {
                // Without the overlay permission on M and later, finishing waits for the dialog
                // and onActivityResult.
                showTestSmallWinDialog();
                return;
            } else {
                showSmallWinOnBack(mOpenSmallWinConfig);
            }
        }

        finish();
    }

    /**
     * Acts only when the current item was live (state 2): either the VR player is in live mode, or
     * the GSY controller is active and not a non-playing LiveGSYVideoPlayer. A matching report in
     * state 3 then shows the replay layout; for example, item 42 in state 2 with a report of 42 in
     * state 3 shows the replay.
     */
    private void onCheckLiveState(List<LiveItemState> reportStateList) {
        boolean canShowReplay;
        if (currentPlayItemId != 0 && currentPlayItemLiveState == 2) {
            if (vrVideoPlayer != null && vrVideoPlayer.isLiveMode()) {
                LiveItemState stateItem = findFirstReportById(reportStateList, currentPlayItemId);
                canShowReplay = stateItem != null && stateItem.getLiveState() == 3;
                if (canShowReplay) {
                    showReplayLayout(stateItem);
                }
            } else if (videoController != null && videoController.isActive()) {
                if (videoController.getPlayer() != null && (videoController.getPlayer() instanceof LiveGSYVideoPlayer) && !(((LiveGSYVideoPlayer) videoController.getPlayer()).isInPlayingState())) {
                    return;
                }
                LiveItemState stateItem = findFirstReportById(reportStateList, currentPlayItemId);
                canShowReplay = stateItem != null && stateItem.getLiveState() == 3;
                if (canShowReplay) {
                    showReplayLayout(stateItem);
                }
            }
        }
    }

    /**
     * Returns true only when an active controller was paused here; onResume uses that result to
     * resume.
     */
    private boolean onPauseContoller() {
        boolean playStatus = false;
        if (videoController != null && videoController.isActive()) {
            playStatus = true;
            videoController.getPlayer().onPause();
        }
        return playStatus;
    }

    /**
     * Reloads base info with needAutoPlayByReplay set, so handleLiveBaseInfo starts the replay;
     * the layout is hidden 100 ms later.
     */
    private void onReplayOnClick() {
        needAutoPlayByReplay = true;
        mPresenter.liveBaseInfo(this, mDocid, 1, mNewsType);
        if (layout_view_replay != null) {
            layout_view_replay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_view_replay.setVisibility(View.GONE);
                }
            }, 100);
        }
    }

    private void onSelected2UpIndicator(int position) {
    }

    /**
     * Called for list taps, so the start always autoplays and background music is paused.
     */
    private void playListItem(LiveBlockEntity liveBlockEntity) {
        initPlayer(liveBlockEntity, true);
        MusicPlayerController.pause();
    }

    /**
     * Clears short-edges mode, the decor top padding on phones without a notch, and the notch
     * fullscreen flags.
     */
    private void quitFullFit() {

        if (ManufacturerUtils.isNotchManufacturer()) {
            NotchWindowHelper.clearShortEdgesMode(getWindow());
        }
        if (!NotchHelper.getInstance().hasNotch(getWindow())) {
            clearDecorViewPadding(this, getWindow().getDecorView());
        }

        if (NotchStatus.getInstance().isNotchSupported()) {
            NotchWindowHelper.clearNotchFullscreenFlags(getWindow());
        }
    }

    /**
     * Goes through the same path as a list tap, so the player is expanded and rebuilt and the
     * click is logged.
     */
    private void reConn2Live(LiveBlockEntity player) {

        onEventRouter(player);
    }

    /**
     * Applies only when the GSY controller is paused: live items restart at 0, and recorded items
     * keep the current position, which builderGSY uses as seek-on-start.
     */
    private void recordPausePosition() {
        if (mCurPlayerTag != null && videoController != null && videoController.isPaused()) {
            if (mCurPlayerTag.isBeingLive()) {
                mCurPlayerTag.setSeekBeginPosition(0);
            } else if (GSYVideoManager.instance().getCurPlayerManager() != null) {
                mCurPlayerTag.setSeekBeginPosition(GSYVideoManager.instance().getCurPlayerManager().getCurrentPosition());
            }
        }
    }

    /**
     * Hides the appointment mask, shows the compress button and the play flag on the mask.
     */
    private void removeAppointmentMask() {
        rl_live_appointment.setVisibility(View.GONE);
        rl_player_compress.setVisibility(View.VISIBLE);
        setThrowViewUi(true);
    }

    /**
     * Keeps both animations aimed at the root's current layout height.
     */
    private void resetAnimHeight() {
        if (rl_gsy_anim_root != null) {
            if (mContentRiseUp != null) {
                mContentRiseUp.setTargetHeight(rl_gsy_anim_root.getLayoutParams().height);
            }
            if (mContentGoDown != null) {
                mContentGoDown.setTargetHeight(rl_gsy_anim_root.getLayoutParams().height);
            }
        }

    }

    /**
     * Posts index 1; this activity's SelectionIndexEvent handler resets the VR player only for
     * index 0.
     */
    private void sendEvent2StopAudio() {
        SelectionIndexEvent e = new SelectionIndexEvent();
        e.index = 1;
        EventBus.getDefault().post(e);
    }

    /**
     * Runs only for video lives. With isSeckill 1 it shows the appointment mask and start text;
     * the label and style depend on whether the user has ordered and whether the start time has
     * passed, and a click listener is set only before that time.
     */
    private void setAppointmentData(int isSeckill, String timeStamp) {
        if (!mVideoLive) {
            return;
        }
        boolean isAppointment = UserStateManager.getInstance().isOrderLive(mLiveMainResult.getId());
        boolean isLiving = isSeckill == 1;
        setAppointmentUi(isLiving);
        if (isLiving) {
            tv_live_begin.setText(LiveAppointmentHelper.buildStartText(isSeckill, timeStamp));
            if (!isAppointment) {
                tvAppointment.setText("我要预约");
                if (LiveAppointmentHelper.isTimeExpired(timeStamp)) {
                    tvAppointment.setTextColor(getResources().getColor(R.color.appoint_overdue));
                    tvAppointment.setBackgroundResource(R.drawable.appoint_overdue_bg);
                } else {
                    tvAppointment.setTextColor(getResources().getColor(R.color.white));
                    tvAppointment.setBackgroundResource(R.drawable.appoint_unsubscribe_bg);
                }

            } else {
                tvAppointment.setText("已预约");
                tvAppointment.setTextColor(getResources().getColor(R.color.white));
                tvAppointment.setBackgroundResource(R.drawable.appoint_subscribe_bg);
            }
            if (!LiveAppointmentHelper.isTimeExpired(timeStamp)) {
                tvAppointment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLiveMainResult == null) {
                            return;
                        }
                        // The current order state is sent along; handlerAppointAdd receives the
                        // new state and redraws.
                        mPresenter.appointAdd(Long.valueOf(mLiveMainResult.getId()), mLiveMainResult.getTopic(), mLiveMainResult.getReleasedate(), mLiveMainResult.getIsorder() != 0);
                    }
                });
            }
        }
    }

    /**
     * true shows the appointment mask and hides the compress button, send-barrage row and play
     * flag; false shows the compress button again.
     */
    private void setAppointmentUi(boolean isLiving) {
        if (isLiving) {
            setThrowViewUi(false);
            rl_live_appointment.setVisibility(View.VISIBLE);
            rl_player_compress.setVisibility(View.INVISIBLE);
            rl_send_barrange.setVisibility(View.GONE);
        } else {
            rl_live_appointment.setVisibility(View.GONE);
            rl_player_compress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Right padding is 10dp for one or two tabs and 40dp otherwise, including no tabs. When opened
     * to show comments, the strip jumps to the chat tab found by indexChatTabid.
     */
    private void setPager2TabStrip() {

        if (tabMenuList != null && !tabMenuList.isEmpty() && tabMenuList.size() <= 2) {
            tabStrip_stl.setPadding((int) DensityUtils.dpToPx(this, 10), 0, (int) DensityUtils.dpToPx(this, 10), 0);
        } else {
            tabStrip_stl.setPadding((int) DensityUtils.dpToPx(this, 10), 0, (int) DensityUtils.dpToPx(this, 40), 0);
        }
        tabStrip_stl.setViewPager(main_viewpager);
        tabStrip_stl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateCurrentPage(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        if (isShowComment && tabMenuList.size() > 0) {
            mDefaultTabId = indexChatTabid();
            if (mDefaultTabId > -1) {
                tabStrip_stl.setCurrentTab(mDefaultTabId);
            }
        }
    }

    /**
     * Callers pass the not-started flag; true hides the compress button and false shows it.
     */
    private void setPlayerCompressUi(boolean isLive) {
        if (isLive) {
            rl_player_compress.setVisibility(View.INVISIBLE);
        } else {
            rl_player_compress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the play flag on the mask view and false hides it.
     */
    private void setThrowViewUi(boolean isNotLiving) {
        if (mLiveMaskView != null) {
            if (isNotLiving) {
                mLiveMaskView.findViewById(R.id.iv_video_play_flag).setVisibility(View.VISIBLE);
            } else {
                mLiveMaskView.findViewById(R.id.iv_video_play_flag).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swiping is disabled when the menu at position is a web-page menu and enabled otherwise,
     * including when the adapter has no menus.
     */
    private void setViewPageCanScroll(ColumnPagerAdapter adapter, int position) {
        if (adapter == null || adapter.getMenus() == null || adapter.getMenus().isEmpty()) {
            main_viewpager.setScanScroll(true);
            return;
        }
        GaiLanMenuBean menu = (GaiLanMenuBean) adapter.getMenus().get(position);
        if (menu != null && menu.isWebPageMenu()) {
            main_viewpager.setScanScroll(false);
        } else {
            main_viewpager.setScanScroll(true);
        }
    }

    /**
     * true sets an immersive flag set (nav and status bars hidden, plus the literal 4096) and
     * reapplies it whenever the system clears the fullscreen flag; false clears that same flag
     * set.
     */
    private void setVirtualNavBarVisiable(boolean hasNav) {
        View decorView = getWindow().getDecorView();
        if (hasNav) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | 4096);
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | 4096);
                    }
                }
            });
        } else {
            int uiOptions = decorView.getSystemUiVisibility();
            uiOptions &= ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | 4096);
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void showBackImageView() {
        if (iv_back != null)
            iv_back.setVisibility(View.VISIBLE);
    }

    /**
     * Copies scene fields into a NewsDetailEntity for the bottom bar. A poster image turns on
     * poster sharing with that image as the only list entry; otherwise poster sharing is set to 0.
     */
    private void showCommentBottomBar(LiveMainEntity liveMainResult) {
        NewsDetailEntity simpleNewsBean = new NewsDetailEntity();
        simpleNewsBean.setId(String.valueOf(liveMainResult.getId()));
        simpleNewsBean.setTopic(liveMainResult.getTopic());
        simpleNewsBean.setSummary(liveMainResult.getSummary());
        simpleNewsBean.setNewstype(String.valueOf(liveMainResult.getNewstype()));
        simpleNewsBean.setComment(String.valueOf(liveMainResult.getCommentcount()));
        simpleNewsBean.setShareurl(liveMainResult.getShareurl());
        simpleNewsBean.setCommentStatus(liveMainResult.getCommentstatus());
        simpleNewsBean.setShareImage(liveMainResult.getShareImage());
        simpleNewsBean.setCommentStatus(liveMainResult.getCommentstatus());
        simpleNewsBean.setSupportcount(liveMainResult.getSupportcount());
        simpleNewsBean.setSceneemotion(liveMainResult.getSceneemotion());
        simpleNewsBean.setIsPartNews(liveMainResult.getIsPartNews());
        simpleNewsBean.setColumnnames(liveMainResult.getColumnnames());
        simpleNewsBean.setRelaseDateTimeStamp(TimeUtils.string2Millis(liveMainResult.getReleasedate()));
        if (TextUtils.isEmpty(liveMainResult.getPosterImage())) {
            simpleNewsBean.setOpenPlayBillShare(0);
        } else {
            simpleNewsBean.setOpenPlayBillShare(1);
            ArrayList<String> imgArr = new ArrayList<>();
            imgArr.add(liveMainResult.getPosterImage());
            simpleNewsBean.setImglist(imgArr);
        }
        simpleNewsBean.setSb_360_log_st(mSimpleNewsBean_360st == null ? null : mSimpleNewsBean_360st.getS_log());
        bottomCommentBar.show(simpleNewsBean, CommentBottomBar.DetailShowType.LiVE_NEW_DETAIL_TYPE);
        bottomCommentBar.setOnCommentActionStateCallback(new CommentBottomBar.CommentActionStateCallback() {
            @Override
            public void onCommentSuccess() {
                // Publish-first scenes post ReceiveEvent after a successful comment.
                if (mIsLoadCommentOnSent) {
                    EventBus.getDefault().post(new ReceiveEvent());
                }
            }
        });

    }

    /**
     * Posts LiveStateEvent2, shows the replay button and stops the VR player. For GSY it hides the
     * player and stores stateItem so the next autoPlay starts at once, then dismisses the float
     * 200 ms later.
     */
    private void showReplayLayout(LiveItemState stateItem) {
        EventBus.getDefault().post(new LiveStateEvent2(stateItem));
        if (layout_view_replay != null) {
            layout_view_replay.setVisibility(View.VISIBLE);
            tv_view_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty media URL means no replay is ready, so a wait hint is shown instead
                    // of reloading.
                    if (TextUtils.isEmpty(stateItem.getMediaUrl())) {
                        HToast.show("回放正在生成中，请稍后再试~");
                    } else {
                        onReplayOnClick();
                    }
                }
            });
        }
        if (vrVideoPlayer != null) {
            vrVideoPlayer.notifyPlayStart();
            vrVideoPlayer.resetPlayer();
        }
        if (videoController != null && videoController.getPlayer() != null) {
            liveItemState = stateItem;
            videoController.getPlayer().hide();
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoController.dismissFloat();
                }
            }, 200);
        }
    }

    private void startPlayByMiniWin(LiveBlockEntity liveBlockEntity) {
        initGsyPlayer(liveBlockEntity, true);
    }

    private void startPlayByThrowScreen(LiveBlockEntity liveBlockEntity) {
        initGsyPlayer(liveBlockEntity, true);
    }

    /**
     * Starts whichever player the current mode selects.
     */
    private void startPlayVideo() {
        if (isGsyPlayMode) {
            if (videoController != null) {
                videoController.getPlayer().onStart();
            }
        } else {
            if (vrVideoPlayer != null) {
                vrVideoPlayer.play2();
            }
        }
    }

    /**
     * Only report list fragments receive onStop directly, which halts their playback while the
     * page pauses.
     */
    private void stopVoiceInFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        if (fragment instanceof GaiLanReportRecycViewFragment) {
            fragment.onStop();
        }
    }

    /**
     * Lets the delayed runnable in finish reach Activity.finish without running the override
     * again.
     */
    private void superFinish() {
        super.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both down and up, and only up calls onBackPressed, so one press
        // gives one back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // A youth-push page opens the youth home when it is not running, and the real finish
        // happens 200 ms after that navigation call.
        if (isYouthPush) {
            if (YouthHomeActivity.isAlive == 0) {
                ARouter.getInstance().build("/youth/home").withTransition(0, R.anim.splash_out).navigation(this);
            }
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    superFinish();
                }
            }, 200);
        } else {
            superFinish();
        }
    }

    @Override
    public void handleAddAskQuestionSuccess() {
    }

    @Override
    public void handleAddComment(BaseResponse response) {
    }

    @Override
    public void handleAddLove(BaseResponse response) {
    }

    /**
     * Reports like points whatever the success flag says.
     */
    @Override
    public void handleAddSupport(boolean success) {
        PointsBuryHelper.reportLike(this);
    }

    @Override
    public void handleAnswerQuestionSuccess() {
    }

    /**
     * Order matters: initLiveBaseInfo sets the barrage flags before the button, pager and relayout
     * read them, and reLayoutPlayerView computes mPlayerAndBarrageHeight before initAnims uses it.
     */
    @Override
    public void handleLiveBaseInfo(BaseResponse<LiveMainEntity> response) {
        mEmptyLoad.showSuccess();
        mLiveMainResult = response.getData();
        if (mLiveMainResult == null) {
            return;
        }
        // scene state 1: the live has not started yet and shows the appointment mask
        boolean notStarted = mLiveMainResult.getScenestate() == 1;
        mPresenter.getNewsStaticInfo(mLiveMainResult.getId());
        initLiveBaseInfo(mLiveMainResult);
        showAddBarrangeBtn(mIsOpenBarrange);
        initViewPager();
        setPager2TabStrip();
        showCommentBottomBar(mLiveMainResult);
        setPlayerCompressUi(notStarted);
        if (mVideoLive) {
            reLayoutPlayerView(mIsOpenBarrange);
            initAnims(mPlayerAndBarrageHeight, rl_gsy_anim_root, 0.25f);
            setAnimsListener();
            LiveBlockEntity entity;
            // The first line is played when one exists; otherwise a placeholder with id 0 and
            // empty URLs carries the scene image and topic.
            if (mLiveMainResult.getLinelist() != null && mLiveMainResult.getLinelist().size() > 0) {
                entity = (LiveBlockEntity) mLiveMainResult.getLinelist().get(0);
            } else {
                entity = null;
            }
            if (entity == null) {
                entity = new LiveBlockEntity();
                entity.setId(0L);
                entity.setMediaurl("");
                entity.setLivestream("");
                entity.setImgurl(mLiveMainResult.getSmallImagehref());
                entity.setTitle(mLiveMainResult.getTopic());
            }
            entity.setImgurl(mLiveMainResult.getSmallImagehref());
            // A page reopened from the small window keeps that window; any other open dismisses
            // it.
            boolean fromMiniWin = mMiniWinEntity != null;
            isWinFlag = fromMiniWin;
            if (!fromMiniWin) {
                SmallWinManager.getInstance().dismiss();
            }
            initSceneTopPlayer(entity);
            // A not-started scene shows the appointment mask; a small-window open resumes from its
            // config; otherwise autoPlay decides.
            if (notStarted) {
                setAppointmentData(mLiveMainResult.getScenestate(), mLiveMainResult.getReleasedate());
            } else if (fromMiniWin) {
                startPlayByMiniWin(LiveAppointmentHelper.toLiveBlock(mMiniWinEntity, entity.getImgurl()));
            } else {
                autoPlay(entity);
            }
        }
    }

    /**
     * Posts PageTokenEvent with the scene id and pvs, then rebuilds the tab options and refreshes
     * the adapter and strip so fragments see the new counts.
     */
    @Override
    public void handlePvs(long pvs, String commentCount) {
        this.pvs = pvs;
        this.commentCount = commentCount;
        String id = mLiveMainResult.getId();
        EventBus.getDefault().post(new PageTokenEvent(id, pvs));
        if (mAdapter != null) {
            mOptionHelper = initOptionHelper(mLiveMainResult);
            if (mOptionHelper != null) {
                mAdapter.setOptions(mOptionHelper);
                mAdapter.notifyDataSetChanged();
                tabStrip_stl.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handleStoreNews(BaseResponse response) {
    }

    @Override
    public void handleSupportCount(long supportCount) {
        if (bottomCommentBar != null) {
            bottomCommentBar.setSupportCountText(supportCount);
        }
    }

    /**
     * Updates isorder locally and redraws the appointment UI, so the button reflects the new state
     * without a reload.
     */
    @Override
    public void handlerAppointAdd(boolean isOrdered) {
        if (isOrdered) {
            HToast.show(getString(R.string.appoint_success));
        } else {
            HToast.show(getString(R.string.appoint_cancle));
        }
        if (mLiveMainResult != null) {
            mLiveMainResult.setIsorder(isOrdered ? 1 : 0);
            setAppointmentData(mLiveMainResult.getScenestate(), mLiveMainResult.getReleasedate());
        }
    }

    @OnClick({R.id.rl_player_compress, R.id.ftv_send_barrange,
            R.id.iv_back, R.id.iv_back_mask, R.id.rl_gsy_pause_mark, R.id.iv_layout_replay_back})
    @Optional
    public void onClick(View view) {
        // Both back icons and the replay back icon share the back path; the compress button and
        // pause mark both toggle the animation, but only the button logs.
        switch (view.getId()) {
            case R.id.iv_layout_replay_back:
            case R.id.iv_back:
            case R.id.iv_back_mask:
                onBackBtnClicked();
                break;
            case R.id.ftv_send_barrange:
                ParamsBuilder.getInstance().addParam("news_id", mDocid).addFlag("click_barrage_btn");
                bottomCommentBar.performAddComment(true, 120);
                break;
            case R.id.rl_player_compress:
                execAnim();
                ParamsBuilder.getInstance().addParam("news_id", mDocid).addFlag("click_scene_extend");
                break;
            case R.id.rl_gsy_pause_mark:
                execAnim();
                break;
            default:
                break;
        }
    }

    /**
     * startAnim receives the state before the flip, so an expanded player runs the rise-up
     * animation; togglePlayStateForAnim then reads the flipped value, pausing on collapse and
     * resuming on expand.
     */
    protected void execAnim() {
        startAnim(mPlayerExpansion, rl_gsy_anim_root);
        mPlayerExpansion = !mPlayerExpansion;
        togglePlayStateForAnim();

    }

    /**
     * Both animations run 300 ms over the same root and base height; only the go-down animation
     * gets this activity through setFragment.
     */
    public void initAnims(int playerAndBarrageHeight, View mContentRoot, float percent) {
        mContentRiseUp = new HeightAnimation(mContentRoot, playerAndBarrageHeight, true,percent);
        mContentRiseUp.setDuration(300);
        mContentGoDown = new HeightAnimation(mContentRoot, playerAndBarrageHeight, false,percent);
        mContentGoDown.setDuration(300);
        mContentGoDown.setFragment(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (barragePlayer != null) {
            barragePlayer.dismissProgress();
        }
        int sw = newConfig.smallestScreenWidthDp;
        // Only a portrait change of the smallest width re-measures the player.
        if (sw != mLastSmallestScreenWidthDp && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            reLayoutPlayerView(mIsOpenBarrange);
        }
        mLastSmallestScreenWidthDp = sw;
        mLastSmallestScreenWidthDpWhenLand = sw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeVideoCoreToExo();
    }

    /**
     * Releases and detaches the VR player and flushes pending support. The GSY float is dismissed
     * only when the player is not floating, so a floating window keeps running after the activity
     * ends.
     */
    @Override public void onDestroy()
            {
        changeBackVideoCore();
        if (vrVideoPlayer != null) {
            vrVideoPlayer.release();
            if (flPlayerContainer != null)
                flPlayerContainer.removeView(vrVideoPlayer);
            vrVideoPlayer = null;
        }
        if (bottomCommentBar != null)
            bottomCommentBar.handleOnDestroyForSubmitSupport();
        if (videoController != null && !videoController.isFloating()) {
            videoController.dismissFloat();
        }
        super.onDestroy();
    }

    @Subscribe public void onEvent(SignalEvent20 signalEvent20)
            {
                // Resets the VR player and shows its toolbar.
                if (vrVideoPlayer != null) {
                    vrVideoPlayer.resetPlayer();
                    vrVideoPlayer.showToolbar();
                }
            }

    @Subscribe public void onEventRouter(LiveBlockEntity player)
            {
                // Accepts null, items without a live id, and items of this scene; items for
                // another scene are ignored. A null entity reaches initPlayer, which returns
                // early.
                if (player == null || (TextUtils.isEmpty(player.getmLiveid()) || player.getmLiveid()
                        .equals(mDocid))) {

                    expandPlayer();
                    playListItem(player);
                    // Logging is skipped for null and for id -1.
                    if (player != null && player.getId() != -1) {
                        ParamsBuilder.getInstance().addParam("news_id", mDocid)
                                .addParam("report_id",
                                        player.getId() + "")
                                .addParam("media_url", LiveMediaHelper.getMediaUrl(null,
                                        player, 0))
                                .addParam("media_type", LiveMediaHelper.getMediaType(
                                        null, player)).addFlag("click_scene_media");
                    }
                }
            }

    @Subscribe public void onEventSkipLiveDetail(SignalEvent17 signalEvent17)
            {
            }

    @Subscribe public void onEventRouter(ReportCommentEntity yourObject)
            {
                // Opens the reply input for the given comment, posted as a live comment.
                if (yourObject != null) {
                    if (bottomCommentBar != null) {
                        bottomCommentBar.show_comment_4_reply(yourObject, yourObject.getId(), null,
                                CommentEnums.CommentNewsType.LIVE.getCode()
                        );
                    }
                }
            }

    @Subscribe public void onEventRouter(LikeEvent likeEvent)
            {
                // Releases the GSY player when any LikeEvent arrives.
                if (videoController != null && videoController.getPlayer() != null) {
                    videoController.getPlayer().release();
                }
            }

    @Subscribe public void onEventRouter(StringPairEvent e)
            {
                // In fullscreen, the comment bar is hidden and the immersive flags are cleared.
                if (bottomCommentBar != null && mIsFull) {
                    bottomCommentBar.hide();
                }

                if (mIsFull) {
                    setVirtualNavBarVisiable(false);
                }
            }

    @Subscribe public void onEventRouter(SelectionIndexEvent selectionIndexEvent)
            {
                // Only index 0 resets the VR player.
                if (selectionIndexEvent != null && selectionIndexEvent.index == 0) {
                    if (vrVideoPlayer != null)
                        vrVideoPlayer.resetPlayer();
                }
            }

    /**
     * Turns VR player status changes into list notifications for the entity set by initArPlayer.
     */
    class VideoPlayStateCallback implements VrVideoPlayer.PlayStatusListener
    {
        private LiveBlockEntity entity;

        public LiveBlockEntity getEntity()
        {
            return entity;
        }

        public void setEntity(LiveBlockEntity entity)
        {
            this.entity = entity;
        }

        @Override public void onLoadStart()
        {
            // A VR load releases every GSY video, notifies lists, stops voice playback and loads
            // the barrage pool.
            GSYVideoManager.releaseAllVideos();
            notifyListViewStartPlay(entity);
            notifyListViewVoiceStop(new SignalEvent10());
            if (vrVideoPlayer != null && mLoadedBarragePool != null) {
                vrVideoPlayer.addBarrages(mLoadedBarragePool);
            }
        }

        @Override public void onPlayError2()
        {
            notifyListViewStopPlay(entity);
        }

        @Override public void onPlayComplete()
        {
            notifyListViewStopPlay(entity);
        }

        @Override public void onOrientationChanged(int orientation)
        {
            // Restores the in-page layout: player size, barrage button, comment bar and back icon.
            reLayoutPlayerView(mIsOpenBarrange);
            if (rl_talk_container != null && rl_talk_container.getVisibility() == View.VISIBLE)
                rl_talk_container.bringToFront();
            showAddBarrangeBtn(mIsOpenBarrange);
            bottomCommentBar.setVisibility(View.VISIBLE);
            showBackImageView();
            if (vrVideoPlayer != null)
                vrVideoPlayer.hideCover();
        }

        @Override public void onFullScreenEnter()
        {
            // Stretches the player and animated root to the root container's size, brings the
            // player to the front, and hides the send row, comment bar and back icon.
            RelativeLayout.LayoutParams paramsPlayer = (RelativeLayout.LayoutParams) rl_dson_player_main.getLayoutParams();
            paramsPlayer.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            paramsPlayer.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_gsy_anim_root.getLayoutParams();
            if (liveRootContainer != null) {
                params.width = liveRootContainer.getLayoutParams().width;
                params.height = liveRootContainer.getLayoutParams().height;
            }
            rl_dson_player_main.setLayoutParams(paramsPlayer);
            rl_gsy_anim_root.setLayoutParams(params);
            if (rlPlayerContainer != null)
                rlPlayerContainer.bringToFront();
            rl_send_barrange.setVisibility(View.GONE);
            bottomCommentBar.setVisibility(View.GONE);
            hideBackImageView();
            if (vrVideoPlayer != null)
                vrVideoPlayer.showCover();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //监听实体按键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (iv_back != null)) {
            if (videoController != null && videoController.getPlayer() != null) {
                if (((GsyBarrangePlayer) (videoController.getPlayer())).isIfCurrentIsFullscreen()) {
                    ((GsyBarrangePlayer) (videoController.getPlayer())).onBackFullscreen();
                } else {
                    iv_back.performClick();
                }
            } else {
                iv_back.performClick();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onPause()
    {

        super.onPause();

        // The VR player pauses and hides its barrage, and the current fragment's playback stops.
        if (vrVideoPlayer != null) {
            vrVideoPlayer.pausePlayback();
            vrVideoPlayer.hideBarrage();
        }
        if (mAdapter != null) {
            stopVoiceInFragment(mAdapter.getCurrentFragment());
        }
        if (videoController != null) {
            mCurPlayerTag = (LiveBlockEntity) videoController.getPlayerTag();
        }
        // A floating GSY player keeps running; a page player is paused, its position recorded and
        // a visible barrage released.
        if (videoController != null && !videoController.isFloating()) {
            mIsPlayerPaused = onPauseContoller();
            recordPausePosition();
            if (videoController.getPlayer() != null && ((GsyBarrangePlayer) (videoController.getPlayer())).isBarrageVisible()) {
                ((GsyBarrangePlayer) (videoController.getPlayer())).release();
                isGsyBarrageNeedHide = true;
            }
        }
        net.dravator.statistic.StatisticTracker.getInstance().trackBrowsePage("live_detail", this.mDocid, null);
        if (mNewsType.equals(ArticleEnums.ArticleType.XCYUN.getCode())) {
            StatisticTracker.getInstance().reportLiveContent("elapse", mDocid, "XCY");
        } else {
            StatisticTracker.getInstance().reportLive("elapse", mDocid);
        }
    }

    @Override public void onResume()
    {

        super.onResume();

        // A casting player gets its floating view back 500 ms after resume.
        if (findThrowScreenPlayer() != null) {
            new Handler().postDelayed(() -> FloatingViewManager.getInstance().show(LiveVideoDetailActivity.this), 500);
        }
        if (mIsPlayerPaused) {
            mIsPlayerPaused = false;
            if (videoController != null) {
                if (videoController.getPlayer() != null) {
                    ((GsyBarrangePlayer) (videoController.getPlayer())).onVideoResume();
                    notifyListViewPlayState();
                }
            }

        }

        // With no GSY player, a leftover GsyBarrangePlayer in the container is destroyed.
        if ((videoController == null || videoController.getPlayer()
                == null) && (
                flPlayerContainer != null)) {
            final int childCount = flPlayerContainer.getChildCount();
            for (int k = 0; k < childCount; k++) {
                View childAt = flPlayerContainer.getChildAt(k);
                if (childAt instanceof GsyBarrangePlayer) {
                    ((GsyBarrangePlayer) childAt).onDestroy();
                    break;
                }
            }

        }
        if (videoController != null && videoController.getPlayer() != null) {
            if (((GsyBarrangePlayer) (videoController.getPlayer())).isBarrageVisible()) {

                // The barrage is shown again only when onPause released it.
                if (isGsyBarrageNeedHide) {
                    isGsyBarrageNeedHide = false;
                    ((GsyBarrangePlayer) (videoController.getPlayer())).showBarrage();
                }

            }

        }
        if (vrVideoPlayer != null) {
            vrVideoPlayer.resumePlayback();
            vrVideoPlayer.showBarrage();
            notifyListViewPlayState();
        }
        // If the comment input was open, the bottom padding is reapplied and immersive flags
        // cleared 700 ms after resume.
        if (bottomCommentBar != null && bottomCommentBar.isUICommentInputViewShow()) {
            new Handler().postDelayed(() -> {
                DensityUtils.applyBottomPadding(LiveVideoDetailActivity.this, bottomCommentBar);
                setVirtualNavBarVisiable(false);
            }, 700);
        }
        net.dravator.statistic.StatisticTracker.getInstance().trackPageResume();
        if (mNewsType != null && mNewsType.equals(ArticleEnums.ArticleType.XCYUN.getCode())) {
            if (mNewsType.equals(ArticleEnums.ArticleType.XCYUN.getCode())) {
                StatisticTracker.getInstance().reportLiveContent("view", mDocid, "XCY");
            } else {
                StatisticTracker.getInstance().reportLive("view", mDocid);
            }
        } else {
            StatisticTracker.getInstance().reportLive("view", mDocid);
        }
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    @Subscribe public void onEventRouter(CommentListEvent event)
    {

        if (event != null) {
            List<ReportCommentEntity> reportCommentEntities = event.getComments();

            // A batch marked hasMore replaces the pool, and any other batch appends to it. Only
            // the new batch goes to a playing player, while the full pool is replayed at the next
            // start.
            if (reportCommentEntities != null && reportCommentEntities.size() != 0) {
                if (event.isHasMore()) {
                    mLoadedBarragePool.clear();
                }

                List<BarrageItem> barrages = LiveAppointmentHelper.toBarrageList(reportCommentEntities);
                mLoadedBarragePool.addAll(barrages);
                boolean isPlaying = videoController != null && videoController.isPlaying();
                if (isPlaying) {
                    videoController.getPlayer().updateData(barrages);
                }
            }

        }
    }

    /**
     * Converts a report item into a LiveBlockEntity and plays it through the block handler. A
     * missing id becomes 0 and a missing live state becomes 3, so such an item is treated as
     * recorded: the mask click uses its media URL and autoPlay skips it.
     */
    @Subscribe public void onEventRouter(LiveItemEntity liveItemEntity)
    {
        if (liveItemEntity == null) {
            return;
        }
        LiveBlockEntity blockEntity = new LiveBlockEntity();
        blockEntity.setId(Long.valueOf(liveItemEntity.getId() == null ? "0" : liveItemEntity.getId()));
        blockEntity.setLivemode(liveItemEntity.getLivemode());
        blockEntity.setReporttype(liveItemEntity.getLivetype());
        blockEntity.setLivestate(Integer.valueOf(liveItemEntity.getLivestate() == null ? "3" : liveItemEntity.getLivestate()));
        blockEntity.setLivestream(liveItemEntity.getLivestream());
        blockEntity.setMediaurl(liveItemEntity.getMediaurl());
        blockEntity.setTitle(liveItemEntity.getContent());
        blockEntity.setShareImage(liveItemEntity.getShareImage());
        blockEntity.setShareurl(liveItemEntity.getShareurl());
        blockEntity.setLiveStreamResolution(liveItemEntity.getLiveStreamResolution());
        blockEntity.setImgurl(liveItemEntity.getImglist() != null && liveItemEntity.getImglist().size() > 0
                ? ((ReportImgEntity) liveItemEntity.getImglist().get(0)).getSrc() : "");
        onEventRouter(blockEntity);
        ParamsBuilder.getInstance().addParam("news_id", mDocid).addParam("report_id", liveItemEntity.getId())
                .addParam("media_url", LiveMediaHelper.getMediaUrl(liveItemEntity, null, liveItemEntity.android_static_click_image_id))
                .addParam("media_type", LiveMediaHelper.getMediaType(liveItemEntity, null)).addFlag("click_scene_media");
    }

    @Subscribe public void onEventRouter(LiveItemEvent liveItemEvent)
    {
        if (liveItemEvent == null) {
            return;
        }
        // Only the item at position 0 opens the ask-question input, addressed to the item's author
        // by nickname.
        if (liveItemEvent.getPosition() != 0) {
            return;
        }
        AskJornerListRequestParm askJornerPm = new AskJornerListRequestParm(this);
        askJornerPm.setDocId(liveItemEvent.getItem().getId());
        askJornerPm.setDocType("1");
        askJornerPm.setAnsweruid(liveItemEvent.getItem().getUserid());
        bottomCommentBar.show_comment_ui_4_askQ(askJornerPm, "@" + liveItemEvent.getItem().getNickname());
    }

    /**
     * Player height is 9/16 of the screen width; the 35dp barrage row is added when barrage is on
     * and the scene state is not 1; the pause mark takes 25%. For example, 1080px at density 3
     * gives 607 + 105 = 712 and a mark of 178; with the row hidden, the root becomes 607.
     */
    public void reLayoutPlayerView(boolean barrangeOpen)
    {
        if (rl_dson_player_main == null || rl_gsy_pause_mark == null || rl_gsy_anim_root == null) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        int normalHeight = (int) (screenWidth * 9f / 16f);
        ViewGroup.LayoutParams layoutParams = rl_dson_player_main.getLayoutParams();
        layoutParams.height = normalHeight;
        rl_dson_player_main.requestLayout();
        int playerAndBarrageHeightNow = rl_dson_player_main.getLayoutParams().height + (barrangeOpen && mLiveMainResult.getScenestate() != 1 ? (int) DeviceUtils2.dp2px(this, 35) : 0);
        this.mPlayerAndBarrageHeight = playerAndBarrageHeightNow;
        ViewGroup.LayoutParams layoutParams1 = rl_gsy_pause_mark.getLayoutParams();
        layoutParams1.height = (int) (mPlayerAndBarrageHeight * 0.25f);
        rl_gsy_pause_mark.requestLayout();
        int toSubHeight = barrangeOpen && mLiveMainResult.getScenestate() != 1 && !mBarrangeTaggleOpen ? (int) DeviceUtils2.dp2px(
                this,
                35
        ) : 0;
        rl_gsy_anim_root.getLayoutParams().height = mPlayerAndBarrageHeight - toSubHeight;
        rl_gsy_anim_root.requestLayout();
    }

    @Override public void resetTalkReplyContainer()
    {
        initTalkReplayContainer();
    }

    /**
     * Rise-up records the first root height, then shows the pause mark and the down icon when it
     * ends; go-down hides the mark at start and shows the up icon at the end.
     */
    protected void setAnimsListener()
    {
        mContentRiseUp.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                if (mPlayerParentFirstMeasureH == 0) {
                    mPlayerParentFirstMeasureH = rl_gsy_anim_root.getLayoutParams().height;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                ivPlayerCompress.setImageResource(R.mipmap.ic_live_menu_down);
                if (rl_gsy_pause_mark != null) {
                    rl_gsy_pause_mark.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        mContentGoDown.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                if (rl_gsy_pause_mark != null) {
                    rl_gsy_pause_mark.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                ivPlayerCompress.setImageResource(R.mipmap.ic_live_menu_up);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

    }

    /**
     * A View can have only one parent, so the mask view's old parent is emptied before the builder
     * uses it as the thumbnail.
     */
    protected void setBuilderConfig(LiveBlockEntity liveBlockEntity)
    {
        if (mLiveMaskView != null && mLiveMaskView.getParent() != null) {
            ((ViewGroup) mLiveMaskView.getParent()).removeAllViews();
        }
        bindData2Thumb(liveBlockEntity);
        builderGSY(liveBlockEntity);
    }

    /**
     * Reads "id" and "newsType" first, then falls back to the other keys for a missing id or type.
     */
    @Override protected boolean initBundle(Bundle bundle)
    {
        if (bundle != null) {
            mDocid = bundle.getString("id");
            mNewsType = bundle.getString("newsType");
            isShowComment = bundle.getBoolean("isShowComment");
            mVideoLive = (ArticleEnums.ArticleType.LIVE_VIDEO.getCode().equals(mNewsType) || ArticleEnums.ArticleType.LIVE_MULTI.getCode().equals(mNewsType));
            mMiniWinEntity = (SmallWinConfigEntity) bundle.getSerializable("configEntity");
            mSimpleNewsBean_360st = new NewsEntity();
            mSimpleNewsBean_360st.setId(mDocid);
            mSimpleNewsBean_360st.setNewstype(mNewsType);
            mSimpleNewsBean_360st.setS_log((NewsSLogEntity) bundle.getSerializable(
                    "newsSLogEntity"));
            newsSLogEntity = (NewsSLogEntity) bundle.getSerializable("newsSLogEntity");
            mIsSelectChat = bundle.getBoolean(LiveVideoDetailActivity.BUNDLE_KEY_IS_SELECT_CHAT);
            isYouthPush = bundle.getBoolean(LiveVideoDetailActivity.BUNDLE_KEY_IS_YOUTH);
        }
        if (TextUtils.isEmpty(mDocid)) {
            mDocid = getARounterMainParams(bundle, "docid");
        }
        if (TextUtils.isEmpty(mNewsType)) {
            mNewsType = getARounterMainParams(bundle, "newsType");
        }

        return super.initBundle(bundle);
    }

    /**
     * Shows loading and requests base info; everything else is built when handleLiveBaseInfo
     * returns.
     */
    @Override public void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        mScreenWidth = DeviceUtils2.getScreenWidth(this);
        mScreenHeight = ScreenUtils2.getScreenHeight(this);
        mEmptyLoad.showLoading();
        mPresenter.liveBaseInfo(this, mDocid, 1, mNewsType);
        ParamsBuilder.getInstance().addFlag("pagescenedetail");
        timeLongDuration = System.currentTimeMillis();
        PointsBuryHelper.reportReadSceneNews(this);

        mPresenter.readNewsStatus(mDocid);
    }

    /**
     * Shows the talk container and sets its top margin to the player's measured height so it sits
     * below the player.
     */
    protected void initTalkReplayContainer()
    {
        if (rl_talk_container == null || rl_dson_player_main == null) {
            return;
        }
        rl_talk_container.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_talk_container.getLayoutParams();
        lp.topMargin = rl_dson_player_main.getMeasuredHeight();
        rl_talk_container.setLayoutParams(lp);
    }

    /**
     * The VR player is created here and placed at index 0 of the container with the shared params.
     */
    @Override protected void initWidget(Bundle savedInstanceState)
    {
        super.initWidget(savedInstanceState);
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        ivPlayerCompress.setTag("0");
        mLiveMaskView = new LiveMaskView(this);
        vrVideoPlayer = new VrVideoPlayer(this);
        if (flPlayerContainer != null)
            flPlayerContainer.addView(vrVideoPlayer, 0, layoutParams);
    }

    /**
     * When GSYVideoManager handles back by leaving window fullscreen, the page stays open.
     */
    @Override public boolean isBackPressed()
    {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return false;
        }
        return super.isBackPressed();
    }

    @Override public void killMyself()
    {
        finish();
    }

    @Override public void launchActivity(@NonNull Intent intent)
    {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override public void noMoreData(boolean noMoreData)
    {
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    /**
     * Forwards results to sharing and the comment bar. For the overlay request it stops watching
     * the op, then finishes with a hint or opens the small window.
     */
    @RequiresApi(api = Build.VERSION_CODES.M) @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        bottomCommentBar.onRegisterActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_OPEN_WINDOW_OVERLAY) {
            if (onOpChangedListener != null) {
                AppOpsManager mAppOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                mAppOps.stopWatchingMode(onOpChangedListener);
                onOpChangedListener = null;
            }
            // canDraw flips on each op change for this package, so the window opens when the
            // permission is now granted or the op changed an odd number of times.
            if (!Settings.canDrawOverlays(this) && !canDraw) {
                HToast.show("小窗悬浮未开启，可在设置中操作");
                finish();
            } else {
                if (mOpenSmallWinConfig != null) {
                    try {
                        if (GSYVideoManager.instance().getCurPlayerManager() != null) {
                            GSYVideoManager.instance().getCurPlayerManager().start();
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                    // The position is read again after the restart attempt when a player manager
                    // exists, so the small window resumes from the live player's current point.
                    if (GSYVideoManager.instance().getCurPlayerManager() != null) {
                        mGSYCurrentPosition = GSYVideoManager.instance().getCurPlayerManager().getCurrentPosition();
                        mOpenSmallWinConfig.setBeginTime(mGSYCurrentPosition);
                    }
                    showSmallWinOnBack(mOpenSmallWinConfig);
                    finish();
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onAppointRemove(SignalEvent3 signalEvent3)
    {
        if (signalEvent3 == null) {
            return;
        }
        removeAppointmentMask();

    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onLiveState(LiveStateEvent liveStateEvent)
    {

        // Missing state or report lists are ignored.
        if (liveStateEvent == null || liveStateEvent.getState() == null || liveStateEvent.getState().getReportStateList() == null) {
            return;
        }
        onCheckLiveState(liveStateEvent.getState().getReportStateList());
    }

    @Override public void scrollToFinishActivity()
    {
        onBackBtnClicked();
    }

    @Override public void setChatReplayMode(boolean show, ReportCommentEntity replyEntity)
    {
        if (bottomCommentBar != null)
            bottomCommentBar.setChatReplayMode(show, replyEntity);
    }

    /**
     * Adds a top padding equal to the status bar height, keeping the other sides.
     */
    public void setDecorViewPadding(Context context, View decorView)
    {
        decorView.setPadding(decorView.getPaddingLeft(), StatusBarUtils.getStatusBarHeight(context), decorView.getPaddingRight(), decorView.getPaddingBottom());
    }

    public void clearDecorViewPadding(Context context, View decorView)
    {
        decorView.setPadding(decorView.getPaddingLeft(), 0, decorView.getPaddingRight(), decorView.getPaddingBottom());
    }

    /**
     * Builds the Dagger component with this activity as the module's view and injects it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent)
    {
        DaggerUserInteractiveComponent.builder()
                .appComponent(appComponent)
                .module(new UserInteractiveModule(this))
                .build()
                .injectLiveVideoDetail(this);
    }

    /**
     * Ignored for non-video lives.
     */
    protected void showAddBarrangeBtn(boolean show)
    {
        if (!mVideoLive) {
            return;
        }
        rl_send_barrange.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override public void showCommentBar(boolean show)
    {
        if (bottomCommentBar != null) {
            if (show) {
                bottomCommentBar.setVisibility(View.VISIBLE);
            } else {
                bottomCommentBar.setVisibility(View.GONE);
            }
        }
    }

    @Override public void showLlAllIconWrapper(boolean show)
    {
        if (bottomCommentBar != null)
            bottomCommentBar.showLlAllIconWrapper(show);
    }

    @Override public void showLoading()
    {

    }

    @Override public void hideLoading()
    {

    }

    /**
     * With pages loaded the message is a toast; with none, the empty view shows the no-network
     * state.
     */
    @Override public void showMessage(@NonNull String message)
    {
        mEmptyLoad.showSuccess();
        if (mAdapter != null && mAdapter.getCount() > 0) {
            HToast.show(message);
        } else {
            mEmptyLoad.showNoNetWork();
        }

    }

    /**
     * The window is shown with the application context, so it can outlive this activity.
     */
    protected void showSmallWinOnBack(SmallWinConfigEntity entity)
    {
        videoController.setConfig(entity);
        videoController.show(MainApplication.getInstance());
    }

    /**
     * Confirm watches the overlay op and asks for the permission; cancel destroys the player,
     * releases all videos, turns off the small-window setting and finishes.
     */
    protected void showTestSmallWinDialog()
    {
        videoController.resetWidgets();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent(null, getResources().getString(R.string.small_win_function_msg),
                getResources().getString(R.string.small_win_function_yes), getResources().getString(R.string.small_win_function_no));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener()
        {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onConfirm()
            {
                AppOpsManager mAppOps = (AppOpsManager) LiveVideoDetailActivity.this.getSystemService(Context.APP_OPS_SERVICE);
                LiveVideoDetailActivity.this.canDraw = Settings.canDrawOverlays(LiveVideoDetailActivity.this);
                onOpChangedListener = new AppOpsManager.OnOpChangedListener()
                {
                    @Override
                    public void onOpChanged(String op, String packageName)
                    {
                        LiveVideoDetailActivity.this.getPackageManager();
                        if (LiveVideoDetailActivity.this.getPackageName().equals(packageName)
                                && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW.equals(op)) {
                            canDraw = !canDraw;
                        }
                    }
                };
                mAppOps.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, onOpChangedListener);
                LiveAppointmentHelper.requestOverlayPermission(LiveVideoDetailActivity.this, REQ_CODE_OPEN_WINDOW_OVERLAY);
            }

            @Override
            public void onCancel()
            {
                if (videoController.getPlayer() != null) {
                    videoController.getPlayer().onDestroy();
                }
                GSYVideoManager.releaseAllVideos();
                AppCacheUtils.setLivePlaySmallWindow(LiveVideoDetailActivity.this, false);
                HToast.show(R.string.liveSmalWinNotAllow);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * true runs rise-up and false runs go-down, each only when the view and animation exist.
     */
    public void startAnim(boolean mPlayerExpansion, View wrapper)
    {
        if ((mPlayerExpansion)) {
            if (wrapper != null && mContentRiseUp != null)
                wrapper.startAnimation(mContentRiseUp);
        } else {
            if (wrapper != null && mContentGoDown != null)
                wrapper.startAnimation(mContentGoDown);

        }
    }

    protected void togglePlayStateForAnim()
    {
        // Collapsing pauses an active GSY player and remembers that, or pauses the VR player in VR
        // mode.
        if (!mPlayerExpansion) {
            if (videoController != null && videoController.isActive()) {

                mContinueOnExpanded = true;
                videoController.getPlayer().onPause();
            }
            if (vrVideoPlayer != null && !isGsyPlayMode) {
                vrVideoPlayer.pausePlayback();
            }
        } else {
            if (mContinueOnExpanded) {
                if (videoController != null && isGsyPlayMode) {
                    LiveBlockEntity entity = (LiveBlockEntity) videoController.getPlayerTag();
                    if (entity != null && entity.isBeingLive()) {
                        // A live item is reconnected through the tap path, while a recorded item
                        // just resumes.
                        reConn2Live(entity);
                    } else {
                        if (videoController.getPlayer() != null) {
                            videoController.getPlayer().onResume();
                        }
                    }
                    mContinueOnExpanded = false;
                }
            }
            if (vrVideoPlayer != null && !isGsyPlayMode) {
                vrVideoPlayer.resumePlayback();
            }
        }
    }

    @Override public void viewPageCanScroll(boolean canScroll)
    {
        if (main_viewpager != null) {
            main_viewpager.setScanScroll(canScroll);
        }
    }

    /**
     * Returns the first tab whose operatetype is 2, -1 for no tabs, and 0 when none matches; for
     * example, types [1, 2, 3] give 1.
     */
    protected int indexChatTabid()
    {
        if (tabMenuList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < tabMenuList.size(); i++) {
            if (tabMenuList.get(i) == null) {
                continue;
            }
            if (2 == tabMenuList.get(i).getOperatetype()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Logs the tab selected on the strip, with the same fallback name as the pager listener.
     */
    private void updateCurrentPage(int position) {
        ParamsBuilder.getInstance().addParam("news_id",mDocid)
                .addParam("tab_id", position + "")
                .addParam("tab_name", position < tabMenuList.size() ? tabMenuList.get(position).getTabname() : "直播")
                .addFlag("click_scene_tab");
    }

}
