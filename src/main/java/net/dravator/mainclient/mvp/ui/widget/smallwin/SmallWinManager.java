/*
 * Holds a single shared video player and the floating small window that shows it. init creates the
 * player and derives window sizes from the screen width. playIn moves the shared player view into
 * whichever container asks, and records the play id and url key. show creates an AVCallFloatView,
 * adds it near the bottom-right as an overlay, and reattaches the player there. A tap on the
 * window closes it and routes to a live detail page with the config and playback position. close
 * removes the window, optionally destroys the players, and clears INSTANCE, so the next
 * getInstance builds a fresh manager that needs init again.
 */
package net.dravator.mainclient.mvp.ui.widget.smallwin;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.mvp.model.entity.live.SmallWinConfigEntity;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;
import net.dravator.mainclient.mvp.tools.device.DisplayHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums.ArticleType;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.BarrangePlayer;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.GsyBarrangePlayer;
import net.dravator.mainclient.mvp.ui.widget.barrangegsy.GsyPlayerFactory;

/**
 * Description:单例模式获取小窗口实例
 */
public class SmallWinManager implements AVCallFloatView.OpenVideoListener {

    /**
     * Created lazily by getInstance and set back to null by close.
     */
    static SmallWinManager INSTANCE;

    Context mContext;

    /**
     * Created in show; set to null by close, releasePlayers and dismissFloat.
     */
    AVCallFloatView mFloatView = null;

    /**
     * The view inside the floating layout that the player is moved into.
     */
    FrameLayout mFloatContainer;

    /**
     * Shared player, created once by init. show, resetWidgets and the matching branch of
     * attachPlayer cast and dereference it, so it must be set before they run.
     */
    private BarrangePlayer mPlayer = null;
    private BarrangePlayer mSparePlayer;
    /**
     * Set true by show and reset by close; canShow, pauseIfFloating and resumeIfFloating read it.
     */
    private boolean mIsFloating;
    /**
     * Set by onOpenVideo; while true, canShow returns false.
     */
    private boolean mIsOpeningDetail = false;
    private SmallWinConfigEntity mConfig;
    /**
     * Together with mCurrentPlayId, this identifies the current play. A play id of -1 means
     * nothing is playing (isNoPlay).
     */
    private String mPlayUrlKey = "";
    private int mCurrentPlayId = -1;
    /**
     * Last id passed to playIn; show reuses it to reattach the player.
     */
    private int mPreviousPlayId;
    WindowManager mWindowManager = null;


    /**
     * Starts with a config built from the string "0"; setConfig normally replaces it before show.
     */
    private SmallWinManager() {
        mWindowManager = (WindowManager) MainApplication.application.getSystemService(Context.WINDOW_SERVICE);
        mConfig = new SmallWinConfigEntity(0 + "");
        mIsOpeningDetail = false;
    }

    /**
     * 当前播放匹配时把播放器移入容器，否则清空容器
     */
    private boolean attachPlayer(int newPlayId, String newUrlKey, ViewGroup container) {

        // On a match, empties the player's current parent (every child of that parent, not just
        // the player) and adds the player to the container; otherwise only the container is
        // cleared. The match is checked against the id and key stored by the earlier call.
        if (isCurrentPlay(newPlayId,newUrlKey)) {
            ViewGroup vg1 = (ViewGroup) ((GsyBarrangePlayer) mPlayer).getParent();
            if (vg1 != null) {
                vg1.removeAllViews();
            }
            container.addView((GsyBarrangePlayer) mPlayer);
            return true;
        }else {
            container.removeAllViews();
        }

        return false;
    }

    /**
     * Returns 0 when GSYVideoManager has no current player manager.
     */
    private long getPlayerPosition() {
        long pos = 0;
        if (GSYVideoManager.instance().getCurPlayerManager() != null) {
            pos = GSYVideoManager.instance().getCurPlayerManager().getCurrentPosition();
        }
        return pos;
    }

    /**
     * Double-checked creation under the class lock. After close clears INSTANCE, the next call
     * returns a new manager with empty fields.
     */
    public static SmallWinManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SmallWinManager.class) {
                if (INSTANCE == null)
                    INSTANCE = new SmallWinManager();
            }
        }
        return INSTANCE;
    }

    private boolean isCurrentPlay(int newPlayId, String newUrlKey) {
        return matchesPlay(newPlayId, newUrlKey);
    }

    /**
     * Destroys both players, clears the url key and previous id, and drops the float view
     * reference without removing it from the window manager. mCurrentPlayId is left as it was.
     */
    private void releasePlayers() {
        if (mSparePlayer != null) {
            mSparePlayer.onDestroy();
            mSparePlayer = null;
        }
        if (mPlayer != null) {
            mPlayer.onDestroy();
            mPlayer = null;
        }

        mPlayUrlKey = "";
        mPreviousPlayId = -1;

        mFloatView = null;
    }

    public void setCurrentPlay(int newPlayId, String newUrlKey) {
        mCurrentPlayId = newPlayId;
        mPlayUrlKey = newUrlKey;
    }

    /**
     * Requires mPlayer to be set. Hides the player's widgets and barrage, builds the float view
     * once per manager, adds it as an overlay, then reattaches the player.
     */
    public void show(Context context) {
        mContext = context;
        ((GsyBarrangePlayer)mPlayer).hideAllWidget();
        ((GsyBarrangePlayer) mPlayer).clearBarrage();
        if (mFloatView == null) {
            mFloatView = new AVCallFloatView(mContext, mConfig.isPortrait());
            mFloatContainer = mFloatView.findViewById(R.id.fragmentVideo);
            mFloatView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception thrown by close here is discarded.
                    try {
                        close(true);
                    } catch (Exception e) {
                    }
                }
            });
        }

        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();

        mParams.packageName = MainApplication.application.getPackageName();

        // These sizes come from init; on an instance where init was not called, they are 0.
        mParams.width = mConfig.isPortrait() ? mPortraitWidth : mLandscapeWidth;
        mParams.height = mConfig.isPortrait() ? mPortraitHeight : mLandscapeHeight;

        // NOT_FOCUSABLE leaves key input and focus with the windows beneath; LAYOUT_IN_SCREEN
        // positions the window against the whole screen.
        mParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        int type = WindowManager.LayoutParams.TYPE_PHONE;

        // TYPE_APPLICATION_OVERLAY requires the draw-over-other-apps permission; older releases
        // fall back to TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;//所有程序窗口之上，但在状态栏及其拉下窗口之下，需要权限
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.type = type;

        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Places the window bottom-right. On a 1080x2340 display at density 3 in landscape
        // (540x303), x = 1080 - (0 + 540) = 540 and y = 2340 - (144 + 303) = 1893.
        mParams.x = DisplayHelper.getDefaultDisplay2(mContext).getWidth() - (DeviceUtils2.dp2px(mContext, AVCallFloatView.MIN_MARGIN_DP) + mParams.width);
        mParams.y = DisplayHelper.getDefaultDisplay2(mContext).getHeight() - (DeviceUtils2.dp2px(mContext, AVCallFloatView.BOTTOM_MARGIN_DP) + mParams.height);

        // The float view receives the same params object that goes to addView, so drags and snaps
        // move this window.
        mFloatView.setParams(mParams);
        mIsFloating = true;
        mFloatView.setIsShowing(true);
        mFloatView.setOpenVideoListener(this);
        mWindowManager.addView(mFloatView, mParams);

        // Reattaches only if the stored id and key still match the last playIn; otherwise the
        // float container is emptied.
        playIn(mPreviousPlayId, mPlayUrlKey, mFloatContainer);
    }

    private int mLandscapeWidth;
    private int mLandscapeHeight;
    private int mPortraitWidth;
    private int mPortraitHeight;

    /**
     * close(false) removes the window but keeps the players. The config then records the current
     * position as its end time, and the route is chosen by news type: LIVE_MULTI goes to the
     * multi-detail page, anything else to the live video page.
     */
    @Override
    public void onOpenVideo(Context context) {
        close(false);//不重置插件和播放器

        mIsOpeningDetail = true;

        Bundle bundle = new Bundle();
        bundle.putString("id", mConfig.getDocid());
        bundle.putString("newsType", ArticleType.LIVE_VIDEO.getCode());
        bundle.putBoolean("isNegitiveReport",false);
        mConfig.setEndTime(getPlayerPosition());
        bundle.putSerializable("configEntity", mConfig);
        if(ArticleType.LIVE_MULTI.getCode().equals(mConfig.getNewstype()))
            ARouter.getInstance().build("/live/multiDetail").with(bundle).navigation();
        else
            ARouter.getInstance().build("/live/video").with(bundle).navigation();
    }

    /**
     * Returns true only when the player was moved into newContainer. The id stored here is what
     * show later replays.
     */
    public boolean playIn(int newPlayId, String newUrlKey, ViewGroup newContainer) {
        // Order matters: matching uses the play stored by the previous call before newUrlKey
        // is stored.
        boolean samePlay = attachPlayer(newPlayId, newUrlKey, newContainer);

        setCurrentPlay(newPlayId, newUrlKey);
        mPreviousPlayId = newPlayId;
        return samePlay;
    }

    /**
     * Drops the reference without destroying the player.
     */
    public void clearPlayer() {
        mPlayer =null;
    }

    /**
     * 关闭小窗，并回收播放器
     */
    public void dismiss() {
        close(true);
    }

    /**
     * Removes the window only while it is floating; isKill also destroys the players. The floating
     * flag and INSTANCE are cleared in every case.
     */
    public void close(boolean isKill) {

        if (mFloatView != null&&isFloating()) {
            mWindowManager.removeView(mFloatView);
            mFloatView = null;
        }

        // Drops a view that was built but never added as floating.
        if (mFloatView != null) {
            mFloatView = null;
        }

        if (isKill) {
            mIsFloating = false;
            releasePlayers();
        }

        mIsFloating = false;
        System.gc();
        INSTANCE = null;
    }

    /**
     * Returns null unless the player is playing, preparing or buffering and carries a tag. The tag
     * is cast to LiveBlockEntity; live state 2 selects the live stream url, any other state the
     * media url, and live mode 1 marks the config as portrait.
     */
    public SmallWinConfigEntity buildConfig(String newsId, String newsType, long startTime) {

        if (isActive()) {
            SmallWinConfigEntity config = new SmallWinConfigEntity(newsId);
            config.setBeginTime(startTime);
            LiveBlockEntity tag = (LiveBlockEntity) getPlayerTag();
            if (tag == null)
                return null;
            config.setNewsType(newsType);
            config.setReportid(tag.getId());
            config.setTitle(tag.getTitle());
            config.setLiveState(tag.getLivestate());
            config.setUrl(tag.getLivestate() == 2 ? tag.getLivestream() : tag.getMediaurl());
            config.setPortrait(tag.getLivemode() == 1);
            return config;
        }
        return null;
    }

    public BarrangePlayer getPlayer() {
        return mPlayer;
    }

    public Object getPlayerTag() {

        if (mPlayer == null)
            return null;

        return ((GsyBarrangePlayer) mPlayer).getTag();
    }

    /**
     * True only while no play id has been set since the manager was created.
     */
    public boolean isNoPlay() {
        return mCurrentPlayId == -1;
    }

    /**
     * Requires mPlayer to be non-null.
     */
    public void resetWidgets() {
        ((GsyBarrangePlayer)mPlayer).hideAllWidget();
        ((GsyBarrangePlayer) mPlayer).clearBarrage();
    }

    /**
     * The player is created once and reused. The landscape window is half the screen width at 9:16
     * height; the portrait window is a third of the width and width / 0.5625 tall. A 1080 px
     * screen gives 540x303 and 360x640.
     */
    public void init(Context context) {
        mIsFloating = false;
        if (mPlayer == null) {
            mPlayer = new GsyPlayerFactory().createPlayer(context, true);
        }

        mLandscapeWidth = (ToastUtils2.getScreenWidth(context))/2;
        mLandscapeHeight = (int) (mLandscapeWidth * 0.5625);
        mPortraitWidth = (ToastUtils2.getScreenWidth(context))/3;
        mPortraitHeight = (int) (mPortraitWidth / 0.5625);
    }

    /**
     * Only one floating window at a time, and none while a detail page is being opened.
     */
    public boolean canShow(){
        if (mIsOpeningDetail) {
            return false;
        }else if(isFloating()){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Counts preparing, playing, buffering and paused; isActive is the same set without paused.
     */
    public boolean isPlaying() {
        if (mPlayer == null)
            return false;
        int state = ((GsyBarrangePlayer) mPlayer).getCurrentState();
        return state == GSYVideoView.CURRENT_STATE_PREPAREING
                || state == GSYVideoView.CURRENT_STATE_PLAYING
                || state == GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START
                || state == GSYVideoView.CURRENT_STATE_PAUSE;
    }

    /**
     * Both id and key must match; a null newUrlKey never matches.
     */
    public boolean matchesPlay(int newPlayId, String newUrlKey) {
        return mCurrentPlayId == newPlayId && mPlayUrlKey.equals(newUrlKey);
    }

    public boolean isPaused() {
        if (mPlayer == null)
            return false;
        int state = ((GsyBarrangePlayer) mPlayer).getCurrentState();
        return state == GSYVideoView.CURRENT_STATE_PAUSE;
    }

    public boolean isActive() {
        if (mPlayer == null)
            return false;
        int state = ((GsyBarrangePlayer) mPlayer).getCurrentState();
        return state == GSYVideoView.CURRENT_STATE_PLAYING
                || state == GSYVideoView.CURRENT_STATE_PREPAREING
                || state == GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START;
    }

    public boolean isFloating() {
        return mIsFloating;
    }

    public void pauseIfFloating() {
        if (!mIsFloating)
            return;
        if (isActive())
            ((GsyBarrangePlayer) mPlayer).onPause();
    }

    public void resumeIfFloating() {
        if (!mIsFloating)
            return;
        if (isPaused()) {
            ((GsyBarrangePlayer) mPlayer).onResume();

        }
    }

    /**
     * Removes the window and destroys the players, but leaves mIsFloating and INSTANCE unchanged.
     */
    public void dismissFloat() {
        if (mFloatView != null&&isFloating()) {
            mWindowManager.removeView(mFloatView);
            mFloatView = null;
        }
        releasePlayers();
    }

    /**
     * show reads the orientation from this config, and onOpenVideo reads the ids and news type.
     */
    public void setConfig(SmallWinConfigEntity configEntity) {
        mConfig = configEntity;
    }
}
