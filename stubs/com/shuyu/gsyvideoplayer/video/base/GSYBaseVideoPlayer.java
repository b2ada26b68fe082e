// Stand-in for GSYVideoPlayer (not served by any registry): the control layer of a player view
// (layout from getLayoutId() with the library's view ids looked up by name, start/pause click,
// progress bar and time, auto-hiding controls, taps) and fullscreen: a copy of the player of the
// same class is put over the activity content and takes the shared media player over.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoView implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    protected View mStartButton;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mCurrentTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;
    protected OrientationUtils mOrientationUtils;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    protected int mDismissControlTime = 2500;
    protected boolean mTouchingProgressBar;
    /**
     * The touch flags are stored and copied but never read here, because onTouch only feeds the
     * tap detector. In the library they turn on slide gestures for seek, volume and brightness.
     */
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    /**
     * Never read here. The library shows a lock button in fullscreen when this is set.
     */
    protected boolean mNeedLockFull;
    /**
     * Never read here. In the library this lets the screen turn with the device.
     */
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    /**
     * Never read here, so fullscreen opens and closes at once. The library animates the change
     * when this is set.
     */
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mThumbPlay;
    protected boolean mHideKey = true;
    /**
     * Passed to startWindowFullscreen, which ignores it. The library hides the action bar in
     * fullscreen when it is true.
     */
    protected boolean mActionBar;
    protected boolean mNeedShowWifiTip;
    /**
     * Never read here, so the system's auto-rotate setting changes nothing.
     */
    protected boolean mRotateWithSystem = true;
    protected boolean mStatusBar;
    protected int mShrinkImageRes = -1;
    protected int mEnlargeImageRes = -1;

    /** The player this fullscreen copy was made from (null for a normal player). */
    protected GSYBaseVideoPlayer mFullFromPlayer;

    private GestureDetector mGestureDetector;

    // Field initializers run after the constructor's init(); the tasks are only posted later.
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0, false);
                postDelayed(this, 300);
            }
        }
    };

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                hideAllWidget();
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = findById("start");
        mTitleTextView = findById("title");
        mBackButton = findById("back");
        mFullscreenButton = findById("fullscreen");
        mProgressBar = findById("progress");
        mCurrentTimeTextView = findById("current");
        mTotalTimeTextView = findById("total");
        mBottomContainer = findById("layout_bottom");
        mTopContainer = findById("layout_top");
        mTextureViewContainer = findById("surface_container");
        mThumbImageViewLayout = findById("thumb");
        mBottomProgressBar = findById("bottom_progressbar");
        mLoadingProgressBar = findById("loading");

        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(this);
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setOnClickListener(this);
        if (mBackButton != null) mBackButton.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        mGestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }
        });
        if (mCurrentState < 0) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    /** The view with the library id {@code name} in this player's layout, if the layout has one. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    // Controls.

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                onBackFullscreen();
            } else {
                startWindowFullscreen(getContext(), mActionBar, mStatusBar);
            }
        } else if (v == mBackButton) {
            if (mIfCurrentIsFullscreen) {
                onBackFullscreen();
            }
        } else if (v == mThumbImageViewLayout) {
            if (mThumbPlay && (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                    || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
                prepareVideo();
            } else {
                onClickUiToggle(null);
            }
        }
    }

    /**
     * Touches on the video reach only the single- and double-tap detector. Unlike the library,
     * sliding neither seeks nor changes volume or brightness.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mTextureViewContainer) {
            mGestureDetector.onTouchEvent(event);
            return true;
        }
        return false;
    }

    /** Start button: play, pause or resume by state. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL && mNeedShowWifiTip && mOriginUrl != null && !mOriginUrl.startsWith("file")
                && !NetworkUtils.isWifiConnected(getContext())) {
            showWifiDialog();
            return;
        }
        startButtonLogic();
    }

    /** Asks before playing over a mobile network; plays on yes. */
    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("当前非wifi网络，是否继续播放？")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    startButtonLogic();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void startButtonLogic() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                if (mCurrentState == CURRENT_STATE_NORMAL) {
                    mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
                }
            }
            prepareVideo();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            onVideoResume(false);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            prepareVideo();
        }
    }

    @Override
    protected void prepareVideo() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        super.prepareVideo();
    }

    /** A single tap on the video: show the controls, or hide them when they show. */
    protected void onClickUiToggle(MotionEvent e) {
        if (mBottomContainer != null && mBottomContainer.getVisibility() == View.VISIBLE) {
            hideAllWidget();
        } else {
            setStateAndUi(mCurrentState);
            startDismissControlViewTimer();
        }
    }

    /** A double tap on the video: pause or resume. */
    protected void touchDoubleUp(MotionEvent e) {
        if (!mHadPlay) {
            return;
        }
        clickStartIcon();
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        postDelayed(mDismissControlTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        postDelayed(mProgressTask, 300);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(mProgressTask);
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                break;
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                if (state == CURRENT_STATE_AUTO_COMPLETE && mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                break;
            default:
                break;
        }
    }

    protected void setTextAndProgress(int secProgress, boolean forceChange) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        long progress = duration > 0 ? position * 100 / duration : 0;
        long buffered = getGSYVideoManager().getBufferedPercentage();
        setProgressAndTime(progress, secProgress > 0 ? secProgress : buffered, position, duration, forceChange);
    }

    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) {
            return;
        }
        if (!mTouchingProgressBar && (progress != 0 || forceChange)) {
            mProgressBar.setProgress((int) progress);
        }
        if (secProgress > 94) secProgress = 100;
        if (secProgress != 0) mProgressBar.setSecondaryProgress((int) secProgress);
        mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        if (currentTime > 0) mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        if (mBottomProgressBar != null) {
            if (progress != 0 || forceChange) mBottomProgressBar.setProgress((int) progress);
            if (secProgress != 0) mBottomProgressBar.setSecondaryProgress((int) secProgress);
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) {
            return;
        }
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING && percent != 0) {
            setTextAndProgress(percent, false);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (isInPlayingState()) {
            long time = seekBar.getProgress() * getDuration() / 100;
            getGSYVideoManager().seekTo(time);
        }
        startDismissControlViewTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    /** Plain answer to "is this a portrait video": taller than wide, by the playing video's size. */
    public boolean isVerticalVideo() {
        int w = getGSYVideoManager().getCurrentVideoWidth();
        int h = getGSYVideoManager().getCurrentVideoHeight();
        if (mRotate == 90 || mRotate == 270) {
            int t = w;
            w = h;
            h = t;
        }
        return w > 0 && h > w;
    }

    /** Brings the controls in line with the current state again. */
    protected void checkoutState() {
        setStateAndUi(mCurrentState);
    }

    // Fullscreen.

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup vp = activity.findViewById(android.R.id.content);
        View old = vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) {
            vp.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            return null;
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        full.setBackgroundColor(Color.BLACK);
        full.mFullFromPlayer = this;
        full.mIfCurrentIsFullscreen = true;
        cloneParams(this, full);
        if (!statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mHideKey) {
            CommonUtil.hideNavKey(activity);
        }
        // With neither mLockLand nor mAutoFullWithSize set, the copy keeps the current
        // orientation. The library turns to landscape in that case.
        if (mLockLand || mAutoFullWithSize && !isVerticalVideo()) {
            full.mOrientationUtils = new OrientationUtils(activity);
            full.mOrientationUtils.setLandscape(true);
        }
        vp.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handOver(this, full);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Leaves fullscreen, called on either the fullscreen copy or the player it came from. */
    public void onBackFullscreen() {
        if (mFullFromPlayer != null) {
            mFullFromPlayer.clearFullscreenLayout();
        } else {
            clearFullscreenLayout();
        }
    }

    protected void backFromFull(Context context) {
        onBackFullscreen();
    }

    /** Removes this player's fullscreen copy and takes the shared media player back. */
    public void clearFullscreenLayout() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup vp = activity.findViewById(android.R.id.content);
        View oldF = vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (oldF == null) {
            return;
        }
        // Only the fullscreen flag and the orientation are undone here, so a navigation bar hidden
        // by hideNavKey stays hidden. The library shows it again on leaving fullscreen.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GSYVideoPlayer full = oldF instanceof GSYVideoPlayer ? (GSYVideoPlayer) oldF : null;
        if (full != null && full.mOrientationUtils != null) {
            full.mOrientationUtils.setLandscape(false);
        }
        resolveNormalVideoShow(oldF, vp, full);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            handOver(gsyVideoPlayer, this);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    private static void handOver(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        GSYVideoViewBridge manager = from.getGSYVideoManager();
        boolean owned = manager.listener() == from;
        from.cancelProgressTimer();
        from.releaseSurface();
        if (owned) {
            manager.setListener(to);
            manager.setLastListener(from);
            to.addTextureView();
        }
        to.setStateAndUi(from.mCurrentState);
        if (owned) {
            from.mCurrentState = CURRENT_STATE_NORMAL;
        }
    }

    /** Copies the playback settings and state from one player to the other. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mRotate = from.mRotate;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mBufferPoint = from.mBufferPoint;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mMapHeadData = from.mMapHeadData;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mLockLand = from.mLockLand;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mThumbPlay = from.mThumbPlay;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        if (to.mTitleTextView != null && from.mTitle != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    // Setters the option builder and callers use.

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null && view != null) {
            mThumbImageView = view;
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public GSYBaseVideoPlayer getFullWindowPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) return null;
        View full = activity.findViewById(GSYVideoManager.FULLSCREEN_ID);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    /** The fullscreen copy when one shows, else this player. */
    public GSYVideoPlayer getCurrentPlayer() {
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : (GSYVideoPlayer) this;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        this.mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.mNeedLockFull = needLockFull;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.mAutoFullWithSize = autoFullWithSize;
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.mThumbPlay = thumbPlay;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.mNeedShowWifiTip = needShowWifiTip;
    }

    /** Whether fullscreen follows the system's auto-rotate setting. */
    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.mRotateWithSystem = rotateWithSystem;
    }

    public void setHideKey(boolean hideKey) {
        this.mHideKey = hideKey;
    }

    public void setDismissControlTime(int dismissControlTime) {
        this.mDismissControlTime = dismissControlTime;
    }

    public void setFullHideActionBar(boolean actionBar) {
        this.mActionBar = actionBar;
    }

    public void setFullHideStatusBar(boolean statusBar) {
        this.mStatusBar = statusBar;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.mGSYVideoProgressListener = listener;
    }

    /**
     * Gives -1 when unset. The library then returns its built-in enlarge drawable instead.
     */
    public int getEnlargeImageRes() {
        return mEnlargeImageRes;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        this.mEnlargeImageRes = enlargeImageRes;
    }

    /**
     * Gives -1 when unset. The library then returns its built-in shrink drawable instead.
     */
    public int getShrinkImageRes() {
        return mShrinkImageRes;
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        this.mShrinkImageRes = shrinkImageRes;
    }
}
