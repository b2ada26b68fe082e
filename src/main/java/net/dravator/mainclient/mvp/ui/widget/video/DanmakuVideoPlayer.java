/*
 * Video player view that adds a scrolling danmaku overlay, a right-hand action column (support,
 * comment, collect, share, speed, danmaku toggle) and an author/follow area, each with a portrait
 * and a fullscreen variant. init looks up views, configures the DanmakuContext and binds every
 * clickable view to onClick. onClick either changes local state (speed, danmaku lock, follow,
 * orientation) or forwards the action to the host through InteractionCallback. The host pushes
 * data back in through setSupportInfo, setCollectInfo, setCommentCount, bindAuthorInfo and
 * addDanmaku. screenMode (0 portrait, 1 fullscreen) is the shared state that decides which variant
 * of each control is shown and which speed icon set is used.
 */
package net.dravator.mainclient.mvp.ui.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.event.FlagEvent;

import org.greenrobot.eventbus.EventBus;

public class DanmakuVideoPlayer extends LiveGSYCommonVideoPlayer {
    private static final String TAG = "DanmakuVideoPlayer";

    protected TextView horizonOriginalText;
    protected TextView verticalOriginalText;
    protected TextView collectCount;

    private TextView commentCount;

    private TextView supportCount;
    private ImageView supportIcon;
    private LinearLayout supportLayout;
    private ImageView commentIcon;
    private LinearLayout commentLayout;
    private ImageView collectIcon;
    private ImageView verticalSpeedIcon;
    private TextView verticalSpeedText;
    private ImageView danmuIcon;
    private TextView danmuText;
    private ImageView horizonSpeedIcon;
    private ImageView shareIcon;
    private ImageView verticalFocusIcon;
    private ImageView horizonFocusIcon;
    private TextView verticalFocusName;
    private TextView horizonFocusName;
    private ImageView verticalImage;
    private ImageView horizonImage;
    private LinearLayout verticalFocusContainer;
    private LinearLayout verticalSpeedLayout;
    private LinearLayout danmuLayout;
    protected LinearLayout rightContainer;

    /**
     * Playback speed step: 0 means 1x, 1 means 1.2x, 2 means 1.5x and -1 means 0.8x; switchSpeed
     * cycles through these values and applySpeed re-sends the current one to the manager.
     */
    private int speedMode;
    /**
     * True while danmaku are drawn; the danmaku toggle flips it, and resetSpeed reads it to pick
     * the toggle icon.
     */
    private boolean danmakuUnlocked = true;
    private boolean focused;

    private boolean collected;

    private boolean supported;

    private boolean showFullscreenButton;

    private boolean canComment;

    private boolean focusAreaVisible;

    private boolean focusable;

    /**
     * 0 for the portrait layout and 1 for the fullscreen layout; only enterFullscreenLayout and
     * exitFullscreenLayout change it, and the speed, focus and back handling branch on it.
     */
    private int screenMode = 0;

    private boolean prayMode;

    private boolean danmakuShow = true;

    private BaseDanmakuParser danmakuParser;

    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;

    /**
     * -1 means no pending seek; when set, the prepared callback seeks the danmaku timeline there
     * once and then puts -1 back.
     */
    private long danmakuStartSeekPosition = -1;

    /**
     * Danmaku timeline position returned by hideAndPauseDrawTask, used to resume drawing at the
     * same point when the overlay is shown again.
     */
    private long danmakuPosition;

    private IDanmakuView danmakuView;


    /**
     * Host actions; every call site checks it for null, so without a callback the clicks only
     * change local UI state, or nothing.
     */
    public InteractionCallback callInterface;

    /**
     * Prefix for getKey; null or empty is treated as an empty prefix.
     */
    String hostName;

    /**
     * Actions the player cannot complete itself and hands to its host; support and collect pass
     * the requested new state and expect the host to report the result back through setSupportInfo
     * or setCollectInfo.
     */
    public interface InteractionCallback {
        void skipNews();

        void skipToAccountDetail();

        void support(boolean isSupport);

        void collect(boolean isCollect);

        void share();

        void showContainer();

        void showCommetWhenFull();

        void loadBarrages();

        void focus(boolean isFocus);

        void finishActivity();

        void hideContainer();
    }

    public DanmakuVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DanmakuVideoPlayer(Context context) {
        super(context);
    }

    public DanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_danmaku_layout;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.icon_live_video_enlarge;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        danmakuView = (DanmakuView) findViewById(R.id.danmaku_view);
        initDanmaku();
        findViews();
        bindClickListeners();
    }

    private void findViews() {
        horizonImage = findViewById(R.id.iv_horizon_img);

        horizonFocusName = (TextView) findViewById(R.id.tv_horizon_focus_name);

        horizonFocusIcon = (ImageView) findViewById(R.id.iv_horizon_focus);

        verticalFocusContainer = (LinearLayout) findViewById(R.id.ll_vertical_focus_container);

        verticalImage = (ImageView) findViewById(R.id.iv_vertical_img);

        verticalFocusName = (TextView) findViewById(R.id.tv_vertical_focus_name);


        verticalFocusIcon = (ImageView) findViewById(R.id.iv_vertical_focus);

        rightContainer = (LinearLayout) findViewById(R.id.ll_right_containrt);

        supportIcon = (ImageView) findViewById(R.id.iv_support);
        collectIcon = (ImageView) findViewById(R.id.iv_collect);
        collectCount =  findViewById(R.id.tv_collect_count);
         supportCount =  findViewById(R.id.tv_support_count);

        commentIcon = (ImageView) findViewById(R.id.iv_comment);
        commentCount =  findViewById(R.id.tv_comment_count);
        verticalSpeedIcon = (ImageView)findViewById(R.id.iv_vertical_change_speed);
        verticalSpeedText = findViewById(R.id.tv_vertical_change_speed);
        danmuIcon = (ImageView)findViewById(R.id.iv_danmu);
        danmuText = findViewById(R.id.tv_danmu);
        verticalOriginalText =  findViewById(R.id.tv_vertical_origianl);


        horizonSpeedIcon = (ImageView) findViewById(R.id.iv_horizon_change_speed);

        horizonOriginalText = findViewById(R.id.tv_horizon_origianl);
        shareIcon = (ImageView) findViewById(R.id.iv_share);

        supportLayout = findViewById(R.id.ll_support);
        commentLayout = findViewById(R.id.ll_comment);
        verticalSpeedLayout = findViewById(R.id.ll_vertical_change_speed);
        danmuLayout = findViewById(R.id.ll_danmu);
    }

    private void bindClickListeners() {
        mFullscreenButton.setOnClickListener(this);
        danmuIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        supportIcon.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        verticalSpeedIcon.setOnClickListener(this);
        horizonSpeedIcon.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        verticalOriginalText.setOnClickListener(this);
        horizonOriginalText.setOnClickListener(this);
        verticalFocusIcon.setOnClickListener(this);
        horizonFocusIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        verticalImage.setOnClickListener(this);
        horizonImage.setOnClickListener(this);
        verticalFocusName.setOnClickListener(this);
        horizonFocusName.setOnClickListener(this);
    }

    private void initDanmaku() {
        // The two maps are handed to setMaximumLines and preventOverlapping below; their keys and
        // values are passed through unchanged.
        HashMap<Integer, Integer> maxSize = new HashMap<>();
        maxSize.put(1, 3);
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, true);
        maxLinesPair.put(5, true);
        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3.0f)
                .setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f).setMaximumLines(maxSize)
                .preventOverlapping(maxLinesPair);
        // Without a danmaku view in the layout, only the context is created, and later danmaku
        // calls fall through their null checks.
        if (danmakuView != null) {
            danmakuParser = getParser();
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    if (getDanmakuView() != null) {
                        getDanmakuView().start();
                        if (getDanmakuStartSeekPosition() != -1) {
                            seekDanmaku(DanmakuVideoPlayer.this, getDanmakuStartSeekPosition());
                            // Reset so that a later prepare does not seek to the same stale
                            // position again.
                            setDanmakuStartSeekPosition(-1);
                        }
                        updateDanmakuVisibility();
                    }
                }

                @Override
                public void drawingFinished() {
                    // When everything queued has been drawn, the danmaku timer is rewound to zero.
                    danmakuView.seekTo(new Long(0L));
                }

                @Override
                public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

                }

                @Override
                public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {

                }
            });
            // Drawing cache is turned off for this view.
            danmakuView.enableDanmakuDrawingCache(false);
        }
    }

    /**
     * Each call returns a fresh parser whose parse yields an empty Danmakus, so the view starts
     * with nothing queued and all items come from addDanmaku.
     */
    public BaseDanmakuParser getParser() {
        return new BaseDanmakuParser() {
            @Override
            protected master.flame.danmaku.danmaku.model.android.Danmakus parse() {
                return new master.flame.danmaku.danmaku.model.android.Danmakus();
            }
        };
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own controls first; the switch below adds the behaviour of
        // this layout's extra views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fullscreen:
                // Toggles on the requested orientation: portrait goes to landscape with the
                // fullscreen layout, anything else goes back to portrait. onConfigurationChanged
                // may apply the same layout again when the rotation happens.
                if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    enterFullscreenLayout();
                } else {
                    ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    exitFullscreenLayout();
                }
                break;
            case R.id.iv_danmu:
                if(danmakuUnlocked) {
                     danmakuUnlocked = false;
                    // Hiding returns the current danmaku position, which is stored so the resume
                    // branch continues from the same point rather than from the start.
                    danmakuPosition = danmakuView.hideAndPauseDrawTask();
                    danmuIcon.setImageResource(getIcVideoLocked());
                } else {
                    danmakuUnlocked = true;
                    danmuIcon.setImageResource(getIcVideoUnlocked());
                    danmakuView.showAndResumeDrawTask(danmakuPosition);
                }
                break;
            case R.id.iv_horizon_change_speed:
            case R.id.iv_vertical_change_speed:
                switchSpeed();
                break;
            case R.id.iv_comment:

                if(callInterface != null) {
                    // In portrait the host shows its normal container; in fullscreen it is asked
                    // for its fullscreen comment UI instead.
                    if (screenMode == 0) {
                        callInterface.showContainer();
                    } else {
                        callInterface.showCommetWhenFull();
                    }
                }
                break;


            case R.id.iv_support:
                if(callInterface != null) {
                    // Asks the host for the opposite of the current state; supported itself only
                    // changes when the host calls setSupportInfo.
                    if(supported)
                        callInterface.support(false);
                    else
                        callInterface.support(true);

                }
                break;


            case R.id.iv_share:
                if(callInterface != null) {
                    callInterface.share();
                }
                break;


            case R.id.tv_horizon_origianl:
            case R.id.tv_vertical_origianl:
                if(callInterface != null) {
                    callInterface.skipNews();
                }
                break;

            case R.id.back:

                // In portrait, back closes the screen through the host; in fullscreen it only
                // rotates back to portrait, and only when landscape is the requested orientation.
                if (screenMode == 0) {
                    if(callInterface != null) {
                        callInterface.finishActivity();
                    }
                } else {
                    if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        exitFullscreenLayout();
                    }
                }

                break;

            case R.id.tv_horizon_focus_name:
            case R.id.tv_vertical_focus_name:
            case R.id.iv_horizon_img:
            case R.id.iv_vertical_img:
                if(callInterface != null) {
                    callInterface.skipToAccountDetail();
                }
                break;

            case R.id.iv_horizon_focus:
            case R.id.iv_vertical_focus:
                // Unlike support and collect, following is flipped locally and both icons are
                // updated right away, but only when a callback exists to be told.
                if(focused) {
                    if(callInterface != null) {
                        callInterface.focus(false);
                        focused = false;
                        verticalFocusIcon.setImageResource(R.drawable.ic_video_unfocus);
                        horizonFocusIcon.setImageResource(R.drawable.ic_video_unfocus);
                    }
                } else {
                    if(callInterface != null) {
                        callInterface.focus(true);
                        focused = true;
                        verticalFocusIcon.setImageResource(R.drawable.ic_video_focus);
                        horizonFocusIcon.setImageResource(R.drawable.ic_video_focus);
                    }
                }
                break;

            case R.id.iv_collect:
                if(callInterface != null) {
                    // Like support, this only sends the requested state; collected changes through
                    // setCollectInfo.
                    if(collected)
                        callInterface.collect(false);
                    else
                        callInterface.collect(true);
                }
                break;
        }
    }

    /**
     * Prepares the danmaku view of the given player, which may be another instance such as the
     * fullscreen copy. It does nothing if there is no view or the view is already prepared, so
     * calling it again is harmless.
     */
    private void startDanmaku(DanmakuVideoPlayer player) {
        if (player.getDanmakuView() == null || player.getDanmakuView().isPrepared() || player.getParser() == null) {
            return;
        }
        player.getDanmakuView().prepare(player.getParser(), player.getDanmakuContext());
    }

    private void seekDanmaku(DanmakuVideoPlayer player, long time) {
        // A seek only applies after playback has started and the danmaku view is prepared;
        // otherwise it is dropped.
        if (mHadPlay && player.getDanmakuView() != null && player.getDanmakuView().isPrepared()) {
            player.getDanmakuView().seekTo(time);
        }
    }

    public void clearTouchingProgress() {
        mTouchingProgressBar = false;
    }

    public void pauseDanmaku() {
        // The isPaused checks in this method and resumeDanmaku make each one a no-op when the view
        // is already in the target state.
        if (danmakuView != null && danmakuView.isPrepared() && !danmakuView.isPaused()) {
            danmakuView.pause();
        }
    }

    public void resumeDanmaku() {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    @Override
    public void onVideoResume(boolean seek) {
        super.onVideoResume(seek);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The danmaku view is released whenever the player leaves the window.
        releaseDanmaku(this);
    }

    /**
     * Takes the player as a parameter so that it can also release another instance's view; null
     * players or views are skipped.
     */
    public void releaseDanmaku(DanmakuVideoPlayer danmakuVideoPlayer) {
        if (danmakuVideoPlayer != null && danmakuVideoPlayer.getDanmakuView() != null) {
            Debuger.printfError("release Danmaku!");
            danmakuVideoPlayer.getDanmakuView().release();
        }
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the layout in step with the actual rotation, including rotations that did not come
        // from this player's buttons.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreenLayout();
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            exitFullscreenLayout();
        }
    }

    /**
     * Spreads the support, comment and danmaku groups evenly with weight 1 and centred gravity,
     * drops the extra icon top margins and the container's bottom margin, then posts
     * FlagEvent(false) and switches the visible controls and speed icon to the fullscreen set.
     */
    private void enterFullscreenLayout() {
        screenMode = 1;
        LinearLayout.LayoutParams supportParams = (LinearLayout.LayoutParams) supportLayout.getLayoutParams();
        LinearLayout.LayoutParams commentParams = (LinearLayout.LayoutParams) commentLayout.getLayoutParams();
        LinearLayout.LayoutParams danmuParams = (LinearLayout.LayoutParams) danmuLayout.getLayoutParams();
        supportParams.weight = 1.0f;
        supportParams.gravity = Gravity.CENTER;
        commentParams.weight = 1.0f;
        commentParams.gravity = Gravity.CENTER;
        danmuParams.weight = 1.0f;
        danmuParams.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams commentIconParams = (LinearLayout.LayoutParams) commentIcon.getLayoutParams();
        LinearLayout.LayoutParams danmuIconParams = (LinearLayout.LayoutParams) danmuIcon.getLayoutParams();
        commentIconParams.topMargin = 0;
        danmuIconParams.topMargin = 0;

        RelativeLayout.LayoutParams containParams = (RelativeLayout.LayoutParams) rightContainer.getLayoutParams();
        containParams.bottomMargin = 0;

        // The layout params above are edited in place, so a new layout pass is needed for them to
        // take effect.
        requestLayout();

        EventBus.getDefault().post(new FlagEvent(false));
        updateScreenUi();

        updateSpeedIcon();
    }

    /**
     * Mirror of enterFullscreenLayout: weight 0 and gravity -1 (the LinearLayout default), 24dp
     * top margins on the comment and danmaku icons, a 60dp bottom margin on the right container,
     * and FlagEvent(true).
     */
    private void exitFullscreenLayout() {
        screenMode = 0;
        LinearLayout.LayoutParams supportParams = (LinearLayout.LayoutParams) supportLayout.getLayoutParams();
        LinearLayout.LayoutParams commentParams = (LinearLayout.LayoutParams) commentLayout.getLayoutParams();
        LinearLayout.LayoutParams danmuParams = (LinearLayout.LayoutParams) danmuLayout.getLayoutParams();
        supportParams.weight = 0.0f;
        supportParams.gravity = -1;
        commentParams.weight = 0.0f;
        commentParams.gravity = -1;
        danmuParams.weight = 0.0f;
        danmuParams.gravity = -1;

        LinearLayout.LayoutParams commentIconParams = (LinearLayout.LayoutParams) commentIcon.getLayoutParams();
        LinearLayout.LayoutParams danmuIconParams = (LinearLayout.LayoutParams) danmuIcon.getLayoutParams();
        commentIconParams.topMargin = SmartUtil.dp2px(24.0f);
        danmuIconParams.topMargin = SmartUtil.dp2px(24.0f);

        RelativeLayout.LayoutParams containParams = (RelativeLayout.LayoutParams) rightContainer.getLayoutParams();
        containParams.bottomMargin = SmartUtil.dp2px(60.0f);

        requestLayout();

        EventBus.getDefault().post(new FlagEvent(true));
        updateScreenUi();
        updateSpeedIcon();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // The values 0 and 8 are View.VISIBLE and View.GONE: after each base-class state change
        // the top bar, bottom bar and start button are forced visible and the thin bottom progress
        // bar hidden, so the controls stay on screen in every state.
        setViewShowState(mTopContainer, 0);
        setViewShowState(mBottomContainer, 0);
        setViewShowState(mStartButton, 0);
        setViewShowState(mBottomProgressBar, 8);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mTopContainer, 0);
        setViewShowState(mBottomContainer, 0);
        setViewShowState(mStartButton, 0);
        setViewShowState(mBottomProgressBar, 8);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mTopContainer, 0);
        setViewShowState(mBottomContainer, 0);
        setViewShowState(mStartButton, 0);
        setViewShowState(mBottomProgressBar, 8);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The host is asked to load barrages before the danmaku view is prepared; addDanmaku items
        // added before preparation are dropped only if the view is missing.
        if (callInterface != null) {
            callInterface.loadBarrages();
        }
        startDanmaku(this);
        updateFullscreenButton();
        // Re-applies the stored speedMode so a speed chosen earlier carries over to the newly
        // prepared video.
        applySpeed();
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // A single tap toggles play/pause through the start button instead of showing or hiding
        // the controls.
        mStartButton.performClick();
    }


    @Override
    protected void touchDoubleUp(MotionEvent e) {
        // Double taps before the first playback are ignored.
        if (!mHadPlay) {
            return;
        }

        changeUiToPlayingShow();

        if(callInterface != null) {
            // A double tap always requests support(true); it never withdraws support.
            callInterface.support(true);
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        setViewShowState(mTopContainer, 0);
        setViewShowState(mBottomContainer, 0);
        setViewShowState(mStartButton, 0);
        setViewShowState(mBottomProgressBar, 8);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mTopContainer, 0);
        setViewShowState(mBottomContainer, 0);
        setViewShowState(mStartButton, 0);
        setViewShowState(mBottomProgressBar, 8);
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(mTopContainer, 0);
        setViewShowState(mBottomContainer, 0);
        setViewShowState(mStartButton, 0);
        setViewShowState(mBottomProgressBar, 8);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mTopContainer, 0);
        setViewShowState(mBottomContainer, 0);
        setViewShowState(mStartButton, 0);
        setViewShowState(mBottomProgressBar, 8);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // The same handling as onAutoCompletion: on completion the danmaku position is stored and
        // the view released.
        saveAndRelease();
    }

    @Override
    public void onSeekComplete() {
        // Only the fullscreen button visibility is refreshed here; the danmaku timeline is not
        // moved.
        super.onSeekComplete();

        long danamkuPlayTime = (mProgressBar.getProgress() * getDuration()) / 100L;
        updateFullscreenButton();
    }

    /**
     * The position is stored only while drawing is live, so a paused or unprepared view keeps the
     * last stored position. The view is released in every case.
     */
    private void saveAndRelease() {
        if (danmakuView != null && danmakuView.isPrepared() && !danmakuView.isPaused()) {
            danmakuPosition = danmakuView.hideAndPauseDrawTask();
        }
        releaseDanmaku(this);
    }

    private void updateDanmakuVisibility() {
        // Posted to the view's message queue, so the show or hide happens after the current work
        // on the UI thread; it checks isShown first to avoid redundant calls.
        DanmakuVideoPlayer.this.post(new Runnable() {
            @Override
            public void run() {

                if (danmakuShow) {
                    if (!getDanmakuView().isShown()) {
                        getDanmakuView().show();
                    }
                } else {
                    if (getDanmakuView().isShown()) {
                        getDanmakuView().hide();
                    }
                }
            }
        });
    }

    /**
     * True only for a non-empty string of ASCII digits: "120" gives true, "1.2" and "" give false.
     */
    private boolean isDigitsOnly(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    private void updateFullscreenButton() {
        // Visible only when the host enabled it and the portrait layout is active; the fullscreen
        // layout always hides it.
        if (showFullscreenButton && isPortraitMode()) {
            mFullscreenButton.setVisibility(VISIBLE);
        } else {
            mFullscreenButton.setVisibility(GONE);
        }
    }

    public boolean isSupported() {
        return supported;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    public boolean isPortraitMode() {
        return screenMode == 0;
    }

    public boolean isLandscape() {
        // Reads the orientation the activity requested, which can differ from screenMode while a
        // rotation is still pending.
        return ((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    public void exitFullscreen() {
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        exitFullscreenLayout();
    }

    public boolean getDanmaKuShow() {
        return danmakuShow;
    }

    public void setDanmaKuShow(boolean danmaKuShow) {
        this.danmakuShow = danmaKuShow;
    }

    /**
     * Returns to 1x with mode 0, refreshes the danmaku toggle icon, and sets the speed icon only
     * for the current screen mode.
     */
    public void resetSpeed() {
        speedMode = 0;
        danmuIcon.setImageResource(danmakuUnlocked ? getIcVideoUnlocked() : getIcVideoLocked());
        getGSYVideoManager().setSpeed(1, false);
        if(screenMode == 0) {
            verticalSpeedIcon.setImageResource(speedIcon(speedMode));
        } else {
            horizonSpeedIcon.setImageResource(speedIcon(speedMode));
        }
    }

    public long getDanmakuStartSeekPosition() {
        return danmakuStartSeekPosition;
    }

    public void setDanmakuStartSeekPosition(long currentPositionWhenPlaying) {
        this.danmakuStartSeekPosition = currentPositionWhenPlaying;
    }

    public IDanmakuView getDanmakuView() {
        return danmakuView;
    }

    public master.flame.danmaku.danmaku.model.android.DanmakuContext getDanmakuContext() {
        return danmakuContext;
    }

    /**
     * Stores the state used by the next collect click and switches the label between "已收藏" and
     * "收藏" and between the collected and uncollected icons.
     */
    public void setCollectInfo(boolean collected) {

        this.collected = collected;
        collectCount.setText(collected ? "已收藏" : "收藏");
        if(collected) {
            collectIcon.setImageResource(getIcShortPlayCollected());
        } else {
            collectIcon.setImageResource(getIcShortPlayUncollect());
        }
    }

    /**
     * prayMode is stored even when the views are missing. A count of 0 shows the word "祈祷" in pray
     * mode or "赞" otherwise, and any other count is formatted by reMakeViews; the icon set depends
     * on both supported and isPray.
     */
    public void setSupportInfo(boolean supported, long number, boolean isPray) {
        prayMode = isPray;
        if(supportIcon != null) {
            this.supported = supported;
            if(number == 0) {
                supportCount.setVisibility(VISIBLE);
                if(isPray) {
                    supportCount.setText("祈祷");
                } else {
                    supportCount.setText("赞");
                }
            } else {
                supportCount.setVisibility(VISIBLE);
                supportCount.setText(NewsStaticInfoEntity.reMakeViews(String.valueOf(number)));
            }

            if(supported) {
                if (isPray) {
                    supportIcon.setImageResource(R.drawable.ic_video_supported_pray);
                } else {
                    supportIcon.setImageResource(getIcVideoSupported());
                }
            } else {
                if (isPray) {
                    supportIcon.setImageResource(R.drawable.ic_video_unsupported_pray);
                } else {
                    supportIcon.setImageResource(getIcVideoUnsupported());
                }
            }

        }
    }

    /**
     * Null or empty input leaves the old text. "0" shows the label "评", a digit string goes
     * through reMakeViews, and any other text such as "1.2万" is shown unchanged.
     */
    public void setCommentCount(String count) {
        if(commentCount != null && !TextUtils.isEmpty(count)) {
            if("0".equals(count)) {
                commentCount.setVisibility(VISIBLE);
                commentCount.setText("评");
            } else {
                commentCount.setVisibility(VISIBLE);
                commentCount.setText(isDigitsOnly(count) ? NewsStaticInfoEntity.reMakeViews(count) : count);
            }
        }
    }

    @Override
    protected void clickStartIcon() {
        // The base class toggles playback first, so mCurrentState already holds the new state and
        // the danmaku follow it: playing resumes them, paused pauses them.
        super.clickStartIcon();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            resumeDanmaku();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            pauseDanmaku();
        }
    }

    /** 添加弹幕 */
    public void addDanmaku(boolean islive, String danmaKuContent, int positon) {
        // Nothing is added without a context, text, created item or danmaku view.
        if(danmakuContext == null || TextUtils.isEmpty(danmaKuContent)) {
            return;
        }
        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
        if (danmaku == null || danmakuView == null) {
            return;
        }

        danmaku.text = danmaKuContent;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = islive;
        // Each item is scheduled ahead of the danmaku clock by 500ms plus 500ms per slot: position
        // 0 appears 1000ms later and position 2 appears 500 + 3*500 = 2000ms later, which spreads
        // a batch out over time.
        danmaku.setTime(danmakuView.getCurrentTime() + 500L + (positon + 1)*500);
        danmaku.textSize = SmartUtil.dp2px(16.0f);
        danmaku.textColor = Color.WHITE;
        danmaku.paintHeight = SmartUtil.dp2px(16.0f);
        danmaku.textShadowColor = Color.BLACK;
        danmakuView.addDanmaku(danmaku);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    /**
     * Shows or hides the whole comment group; GONE removes it from the row's layout.
     */
    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
        if(canComment) {

            setCommentCountVisible(VISIBLE);
        } else {

            setCommentCountVisible(GONE);
        }
    }

    private void setCommentCountVisible(int visible) {
        if(commentLayout != null) {
            if (visible == VISIBLE) {
                commentLayout.setVisibility(VISIBLE);
            } else {
                commentLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Applied at once, and also rechecked after prepare, seek and return to portrait.
     */
    public void setShowFullscreenButton(Boolean showFullscreenButton) {
        this.showFullscreenButton = showFullscreenButton;
        updateFullscreenButton();
    }

    public void setPrayMode(boolean isPray) {
        prayMode = isPray;
    }

    public boolean isPrayMode() {
        return prayMode;
    }

    /**
     * Turning on shows only the icon for the current layout, while turning off hides both;
     * updateScreenUi later brings the other one in line on rotation.
     */
    public void setCanFocused(boolean canFocused) {
        focusable = canFocused;
        if(canFocused) {
            if(screenMode == 0) {
                verticalFocusIcon.setVisibility(VISIBLE);
            } else {
                horizonFocusIcon.setVisibility(VISIBLE);
            }
        } else {
            horizonFocusIcon.setVisibility(GONE);
            verticalFocusIcon.setVisibility(GONE);
        }
    }

    /**
     * The icon getters below are protected so a subclass can change any icon without changing the
     * state logic.
     */
    protected int getIcShortPlayUncollect() {
        return R.drawable.ic_short_play_uncollect;
    }

    protected int getIcShortPlayCollected() {
        return R.drawable.ic_short_play_collected;
    }

    protected int getIcVideoSupported() {
        return R.drawable.ic_video_supported;
    }

    protected int getIcVideoUnsupported() {
        return R.drawable.ic_video_unsupported;
    }

    protected int getIcVideoUnlocked() {
        return R.drawable.ic_video_unlocked;
    }

    protected int getIcVideoLocked() {
        return R.drawable.ic_video_locked;
    }

    protected int getIcVideoSpeedVertical1Dot5() {
        return R.drawable.ic_video_speed_vertical_1_dot_5;
    }

    protected int getIcVideoSpeed1Dot5() {
        return R.drawable.ic_video_speed_1_dot_5;
    }

    protected int getIcVideoSpeedVertical1Dot2() {
        return R.drawable.ic_video_speed_vertical_1_dot_2;
    }

    protected int getIcVideoSpeed1Dot2() {
        return R.drawable.ic_video_speed_1_dot_2;
    }

    protected int getIcVideoSpeedVertical1() {
        return R.drawable.ic_video_speed_vertical_1;
    }

    protected int getIcVideoSpeed1() {
        return R.drawable.ic_video_speed_1;
    }

    protected int getIcVideoSpeedVertical0Dot8() {
        return R.drawable.ic_video_speed_vertical_0_dot_8;
    }

    protected int getIcVideoSpeedDot8() {
        return R.drawable.ic_video_speed_dot_8;
    }

    protected int getCurrentSpeedMode() {
        return speedMode;
    }

    public int getCurrentScreenMode() {
        return screenMode;
    }

    /**
     * Cycles 0 to 1 to 2 to -1 and back to 0, that is 1x, 1.2x, 1.5x, 0.8x, 1x. Only the speed
     * icon of the current layout is updated; the other is refreshed by updateSpeedIcon after a
     * layout switch.
     */
    private void switchSpeed() {
        if(speedMode == 0){
            speedMode = 1;
            getGSYVideoManager().setSpeed(1.2f, false);
        } else if(speedMode == 1){
            speedMode = 2;
            getGSYVideoManager().setSpeed(1.5f, false);
        } else if(speedMode == 2) {
            speedMode = -1;
            getGSYVideoManager().setSpeed(0.8f, false);
        } else if(speedMode == -1) {
            speedMode = 0;
            getGSYVideoManager().setSpeed(1, false);
        }
        if(screenMode == 0) {
            verticalSpeedIcon.setImageResource(speedIcon(speedMode));
        } else {
            horizonSpeedIcon.setImageResource(speedIcon(speedMode));
        }
    }

    /**
     * Sends the speed for the stored mode without advancing it; unknown modes leave the speed
     * alone but still set an icon.
     */
    private void applySpeed() {
        if(speedMode == 0){

            getGSYVideoManager().setSpeed(1, false);
        } else if(speedMode == 1){

            getGSYVideoManager().setSpeed(1.2f, false);
        } else if(speedMode == 2) {

            getGSYVideoManager().setSpeed(1.5f, false);
        } else if(speedMode == -1) {

            getGSYVideoManager().setSpeed(0.8f, false);
        }
        if(screenMode == 0) {
            verticalSpeedIcon.setImageResource(speedIcon(speedMode));
        } else {
            horizonSpeedIcon.setImageResource(speedIcon(speedMode));
        }
    }

    private void updateSpeedIcon() {

        if(screenMode == 0) {
            verticalSpeedIcon.setImageResource(speedIcon(speedMode));
        } else {
            horizonSpeedIcon.setImageResource(speedIcon(speedMode));
        }
    }

    /**
     * Picks the vertical icon set in portrait and the plain set in fullscreen; any mode outside -1
     * to 2 returns 0.
     */
    private int speedIcon(int mode) {
        switch (mode) {
            case -1:
                if(screenMode==0)
                    return getIcVideoSpeedVertical0Dot8();
                else
                    return getIcVideoSpeedDot8();
            case 0:

                if (screenMode == 0) {
                    return getIcVideoSpeedVertical1();
                } else {

                    return getIcVideoSpeed1();
                }

            case 1:

                if (screenMode == 0) {
                    return getIcVideoSpeedVertical1Dot2();
                } else {

                    return getIcVideoSpeed1Dot2();
                }

            case 2:

                if (screenMode == 0) {
                    return getIcVideoSpeedVertical1Dot5();
                } else {

                    return getIcVideoSpeed1Dot5();
                }

            default:
                break;
        }
        return 0;
    }

    /**
     * Showing only makes the vertical container visible, because updateScreenUi decides which
     * variant appears on the next layout switch; hiding turns off both variants right away.
     */
    public void setFocusedVisibility(boolean isShow) {
        focusAreaVisible = isShow;
        if(isShow) {
            verticalFocusContainer.setVisibility(VISIBLE);
        } else {
            horizonImage.setVisibility(GONE);
            horizonFocusName.setVisibility(GONE);
            horizonFocusIcon.setVisibility(GONE);
            verticalFocusContainer.setVisibility(GONE);
        }
    }

    private void updateScreenUi() {
        // Every visibility depends on screenMode, focusAreaVisible and focusable, so this must run
        // after any of them changes for the screen to match; the follow icon needs both flags,
        // while the avatar and name need only focusAreaVisible.
        if(screenMode == 1) {
            setViewShowState(verticalFocusContainer, GONE);
            setViewShowState(verticalOriginalText, GONE);
           setViewShowState(mFullscreenButton, GONE);
            setViewShowState(verticalSpeedIcon, GONE);
            setViewShowState(verticalSpeedText, GONE);

            setViewShowState(horizonSpeedIcon, VISIBLE);
            setViewShowState(horizonOriginalText, VISIBLE);

            setViewShowState(horizonImage, focusAreaVisible ? VISIBLE : GONE);
            setViewShowState(horizonFocusName, focusAreaVisible ? VISIBLE : GONE);
            setViewShowState(horizonFocusIcon, focusAreaVisible&& focusable ? VISIBLE : GONE);
        } else {

            setViewShowState(verticalFocusContainer, focusAreaVisible ? VISIBLE : GONE);
            setViewShowState(verticalFocusIcon, focusAreaVisible&& focusable ? VISIBLE : GONE);
            setViewShowState(verticalOriginalText, VISIBLE);
           updateFullscreenButton();
            setViewShowState(verticalSpeedIcon, VISIBLE);
            setViewShowState(verticalSpeedText, VISIBLE);

            setViewShowState(horizonSpeedIcon, GONE);
            setViewShowState(horizonOriginalText, GONE);

            setViewShowState(horizonImage, GONE);
            setViewShowState(horizonFocusName, GONE);
            setViewShowState(horizonFocusIcon, GONE);
        }
    }

    public void setFocused(boolean isFocused) {

        // The state is stored before the null check, so the next follow click uses it even if the
        // icons could not be updated.
        focused = isFocused;
        if (verticalFocusName == null || horizonFocusName == null) {
            return;
        }
        if(isFocused) {
            verticalFocusIcon.setImageResource(R.drawable.ic_video_focus);
            horizonFocusIcon.setImageResource(R.drawable.ic_video_focus);
        } else {
            verticalFocusIcon.setImageResource(R.drawable.ic_video_unfocus);
            horizonFocusIcon.setImageResource(R.drawable.ic_video_unfocus);
        }
    }

    public String getKey() {
        // Combines the host name (empty when unset) with the base class play position and tag, so
        // the same tag at different positions or hosts gives different keys.
        return (TextUtils.isEmpty(hostName)?"":hostName)+mPlayPosition+mPlayTag;
    }

    public InteractionCallback getCallInterface() {
        return callInterface;
    }

    public void setCallInterface(InteractionCallback callInterface) {
        this.callInterface = callInterface;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Writes the name and avatar to both the portrait and fullscreen views so either one is ready
     * when the layout switches; a null or empty name becomes empty text.
     */
    public void bindAuthorInfo(boolean follow, String image, String name) {
        if(verticalFocusName == null || horizonFocusName == null) {
            return;
        }
        verticalFocusName.setText(TextUtils.isEmpty(name)?"":name);
        horizonFocusName.setText(TextUtils.isEmpty(name)?"":name);
        GlideHelper.with(this).load(image).placeholder(R.drawable.bg_common_default_1_1).into(verticalImage);
        GlideHelper.with(this).load(image).placeholder(R.drawable.bg_common_default_1_1).into(horizonImage);
        focused = follow;
        if(follow) {
            verticalFocusIcon.setImageResource(R.drawable.ic_video_focus);
            horizonFocusIcon.setImageResource(R.drawable.ic_video_focus);
        } else {
            verticalFocusIcon.setImageResource(R.drawable.ic_video_unfocus);
            horizonFocusIcon.setImageResource(R.drawable.ic_video_unfocus);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class creates a separate fullscreen player; the current danmaku position and
        // visibility are copied to it, its fullscreen button is turned off, and its danmaku view
        // is prepared so the prepared callback can seek to the copied position.
        final GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            final DanmakuVideoPlayer gsyVideoPlayer2 = (DanmakuVideoPlayer) gsyBaseVideoPlayer;
            gsyVideoPlayer2.setDanmakuStartSeekPosition(getCurrentPositionWhenPlaying());

            gsyVideoPlayer2.setDanmaKuShow(getDanmaKuShow());
           gsyVideoPlayer2.setShowFullscreenButton(false);
            startDanmaku(gsyVideoPlayer2);
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Frees the danmaku view when playback ends on its own, the same as onCompletion.
        saveAndRelease();
    }

}
