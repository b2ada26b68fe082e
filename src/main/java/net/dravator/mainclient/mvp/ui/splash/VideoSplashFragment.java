/*
 * Shows a full-screen video splash, counts its duration down in 100 ms ticks, and reports skip,
 * tap, swipe and shake jumps, end of play and return after a jump to a host through
 * VideoSplashEvent. onCreate reads the arguments from newInstance into fields, and initWidget uses
 * those fields to set up views, mute state and playback. playVideo starts the countdown once the
 * player is prepared or fails. The timer, the lifecycle callbacks and the public pause, resume and
 * stop methods share passTime, isTimerPaused and isTimerStopped. The stream volume is muted at
 * start, and the first volume seen is written back in onStop and onDestroy.
 */
package net.dravator.mainclient.mvp.ui.splash;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.app.utils.VideoCacheHolder;
import net.dravator.mainclient.mvp.tools.device.ScreenUtils2;

import timber.log.Timber;

public class VideoSplashFragment extends Fragment {

    /**
     * Read from the "LoadDetailType" argument. Tap-to-jump works in every mode. Only
     * JUMP_MODE_SHAKE adds sensor listening, only JUMP_MODE_SWIPE_UP adds the swipe trigger, and
     * only these two get the injected icon.
     */
    public int CURRENT_JUMP_MODE = 0;  // 直接点击进入（默认）
    public static final int JUMP_MODE_DEFAULT_CLICK = 0;
    public static final int JUMP_MODE_SHAKE = 1;       // 摇一摇进入
    public static final int JUMP_MODE_SWIPE_UP = 2;    // 上滑进入

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    /**
     * Wall-clock time of the last shake that triggered a jump, used for the one-second debounce.
     */
    private long mLastShakeTime = 0;
    /**
     * Set when a jump fires so that later taps, swipes and shakes are ignored; cleared in
     * onResume, resumeTimer and resetClickState.
     */
    private boolean isAdClicked = false;

    /**
     * 闪屏视频播放控件
     */
    private SplashVideoView splashVideoView;
    /**
     * 跳过
     */
    private TextView tv_skip;
    /**
     * 静音键
     */
    private ImageView iv_mute, iv_bottom_small_tag;

    /**
     * 小新闻影像logo
     */
    private RelativeLayout bottomViewLayout;


    /**
     * Filled in initBundleData, which falls back to a default instance, so it is not null
     * afterwards.
     */
    private VideoSplashModeConfig splashModeConfig;

    private AudioManager audioManager;
    VolumeReceiver mVolumeReceiver;

    private SplashVideo mSplashVideo;

    private VideoSplashEvent videoSplashEvent;


    /**
     * Fraction of the screen height taken by the ad area; values outside the open range 0 to 1
     * leave the bottom logo layout unchanged.
     */
    private float ADV_PARENT_HEIGHT_PERCENT = 0.0f;


    private Timer mTimeDownTimer;


    private boolean isFullScreen = false;
    private boolean isWifiPrestrain = true;
    private boolean isNeedMute = true;
    private boolean isNeedSkipOut = true;
    /**
     * Set by onPlayEnd or stopTimer and never cleared, so once true the countdown cannot start or
     * resume again.
     */
    private boolean isTimerStopped;
    /**
     * True between pauseTimer and resumeTimer; resumeTimer restarts the timer only while this is
     * set.
     */
    private boolean isTimerPaused;
    private String videoPath = "";
    private int videoDuration;
    private String fileName = "";
    private String videoFilePath = "";
    /**
     * Milliseconds of countdown elapsed, advanced by 100 per tick and kept across pauses so the
     * countdown resumes from the same value.
     */
    private long passTime;
    /**
     * Player position in ms saved in onPause and sought to in onResume; zero means there is
     * nothing to restore.
     */
    private int playProgress;
    /**
     * Stream volume captured by the first setVoiceOpenState call and written back by
     * reBackVoiceState.
     */
    private int mCurrentVolume;
    /**
     * -1 until a jump fires, then 1; onResume uses it to call flashOnResume instead of resuming
     * the countdown.
     */
    private int mAdvClickedPos = -1;
    /**
     * Turns true after the first volume capture, so later mute toggles do not overwrite
     * mCurrentVolume.
     */
    boolean flag = false;
    /**
     * Last state chosen with the mute button; the button toggles from this value, not from the
     * actual stream volume.
     */
    private boolean isVoiceOpen;

    public void setVideoSplashEvent(VideoSplashEvent videoSplashEvent) {
        this.videoSplashEvent = videoSplashEvent;
    }

    public VideoSplashEvent getVideoSplashEvent() {
        return videoSplashEvent;
    }

    /**
     * Callbacks to the host; every call site checks for a null listener, so events are dropped
     * when none is set.
     */
    public interface VideoSplashEvent {
        void skipOut(SplashVideo splashVideo);

        void onPlayEnd(SplashVideo splashVideo);

        void handleSplashClick(SplashVideo splashVideo);

        void flashOnResume();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView because initWidget depends on the fields filled here.
        initBundleData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载视频播放的布局
        View splashView = inflater.inflate(R.layout.video_splash_layout, container, false);
        initWidget(splashView);
        return splashView;
    }


    /**
     * With no arguments or no serialized config, a default VideoSplashModeConfig is used and the
     * jump mode stays 0. If the config carries no SplashVideo, videoPath stays empty and no
     * playback starts.
     */
    private void initBundleData() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("VideoSplashModeConfig") != null) {
                splashModeConfig = (VideoSplashModeConfig) getArguments().getSerializable("VideoSplashModeConfig");
            } else {
                splashModeConfig = new VideoSplashModeConfig();
            }
            // The jump mode is read only when arguments exist, and defaults to 0 (tap).
            CURRENT_JUMP_MODE = getArguments().getInt("LoadDetailType", 0);
        } else {
            splashModeConfig = new VideoSplashModeConfig();
        }


        mSplashVideo = splashModeConfig.getSplashVideo();
        if (mSplashVideo != null) {
            videoPath = mSplashVideo.getVideoPath();
            videoDuration = mSplashVideo.getVideoDuration();
        }


        isFullScreen = splashModeConfig.isFullScreen();
        isWifiPrestrain = splashModeConfig.isWifiPrestrain();
        isNeedMute = splashModeConfig.isNeedMute();
        isNeedSkipOut = splashModeConfig.isNeedSkipOut();
        ADV_PARENT_HEIGHT_PERCENT = splashModeConfig.getADV_PARENT_HEIGHT_PERCENT();

    }

    /**
     * Binds the views and applies the visibility flags, mutes the stream and registers the volume
     * receiver. It then starts playback when a path exists and attaches gesture handling to both
     * the video view and the root view.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initWidget(View splashView) {

        splashVideoView = splashView.findViewById(R.id.splash_videoView);
        iv_mute = splashView.findViewById(R.id.iv_mute);
        bottomViewLayout = splashView.findViewById(R.id.rl_xhs_logo);
        iv_bottom_small_tag = splashView.findViewById(R.id.ivFbSubmit);


        tv_skip = splashView.findViewById(R.id.tv_skip);

        // Rounded translucent skip background: alpha 0x4D is about 30% black, and the corner
        // radius is 17dp.
        GradientDrawable skipBg = new GradientDrawable();
        skipBg.setColor(0x4D000000);
        skipBg.setCornerRadius(dip2px(17f));
        tv_skip.setBackground(skipBg);
        FontManager.getInstance().applyMediumTypeface(tv_skip);

        // On the video view, an upward drag of more than 50dp that exceeds the horizontal movement
        // triggers a jump in swipe-up mode. A release within 10dp of the press point counts as a
        // tap in any mode. Returning true consumes the whole gesture.
        splashVideoView.setOnTouchListener(new View.OnTouchListener() {
            float startY = 0;
            float startX = 0;
            boolean isActionMoveTriggered = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();
                        startX = event.getRawX();
                        isActionMoveTriggered = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Only one jump per gesture; MOVE events after the swipe has fired are
                        // ignored.
                        if (isActionMoveTriggered) {
                            break;
                        }
                        // dy is positive for upward movement because screen y grows downward. For
                        // example, a press at y 1200 moved to 1000 gives dy 200, which exceeds the
                        // 150px threshold at density 3.
                        float dy = startY - event.getRawY();
                        float dx = Math.abs(startX - event.getRawX());
                        float swipeThreshold = dip2px(50);
                        if (CURRENT_JUMP_MODE == JUMP_MODE_SWIPE_UP && dy > swipeThreshold && dy > dx) {
                            if (!isAdClicked) {
                                isActionMoveTriggered = true;
                                triggerInteractiveAdJump();
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // Example at density 3: a press at (500, 1200) released at (520, 1210)
                        // stays within 30px on both axes, so it counts as a tap.
                        if (!isActionMoveTriggered && !isAdClicked) {
                            float clickThreshold = dip2px(10);
                            float upDy = Math.abs(startY - event.getRawY());
                            float upDx = Math.abs(startX - event.getRawX());
                            if (upDy <= clickThreshold && upDx <= clickThreshold) {
                                triggerInteractiveAdJump();
                            }
                        }
                        break;
                }
                return true;
            }
        });

        // Returns early while the fragment is detached.
        reLayXhsLogHeight();

        if (isNeedSkipOut) { // 是否需要跳过选项
            tv_skip.setVisibility(View.VISIBLE);
        } else {
            tv_skip.setVisibility(View.GONE);
        }

        if (isNeedMute) {
            iv_mute.setVisibility(View.VISIBLE);
        } else {
            iv_mute.setVisibility(View.GONE);
        }

        /**
         * 跳过
         */
        tv_skip.setOnClickListener(view -> {
            // Skipping only notifies the host; the timer and playback keep running until the host
            // stops them, for example through stopTimer.
            if (videoSplashEvent != null) {
                videoSplashEvent.skipOut(mSplashVideo);
            }
        });

        /**
         * 获取音频管理器
         */
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        /**
         * 默认为静音
         */
        setVideoVoice(false);
        /**
         * 注册音量变化的广播监听
         */
        registerVolumeReceiver();


        /**
         * 切换静音状态
         */
        iv_mute.setOnClickListener(view -> {
            // A muted stream goes to half of the maximum volume, and an unmuted one goes to 0.
            setVideoVoice(!isVoiceOpen);
        });

        // Playback, and with it the countdown, starts only when a video path was configured;
        // without one, the timer never reaches onPlayEnd.
        if (!TextUtils.isEmpty(videoPath)) {

            handleSplash();
        }

        // ── 注入互动广告图标 ──
        injectInteractiveIcon(splashView);

        // The root view applies the same swipe and tap rules, so touches outside the video view
        // also trigger jumps.
        splashView.setOnTouchListener(new View.OnTouchListener() {
            float startY = 0;
            float startX = 0;
            boolean isActionMoveTriggered = false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();
                        startX = event.getRawX();
                        isActionMoveTriggered = false;
                        return true; // 返回 true 拦截 ACTION_DOWN 事件，确保接下来能接收到 MOVE 和 UP

                    case MotionEvent.ACTION_MOVE:
                        if (isActionMoveTriggered) return true;
                        float dy = startY - event.getRawY();
                        float dx = Math.abs(startX - event.getRawX());
                        float swipeThreshold = dip2px(50);
                        if (CURRENT_JUMP_MODE == JUMP_MODE_SWIPE_UP && dy > swipeThreshold && dy > dx) {
                            if (!isAdClicked) {
                                isActionMoveTriggered = true;
                                triggerInteractiveAdJump();
                            }
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        if (!isActionMoveTriggered && !isAdClicked) {
                            float clickThreshold = dip2px(10);
                            float upDy = Math.abs(startY - event.getRawY());
                            float upDx = Math.abs(startX - event.getRawX());
                            if (upDy <= clickThreshold && upDx <= clickThreshold) {
                                triggerInteractiveAdJump();
                            }
                        }
                        return true;
                }
                return true;
            }
        });
    }

    private void handleSplash() {

        playVideo(videoPath);

    }

    /**
     * In shake or swipe-up mode only, adds a 150dp bottom gradient overlay holding the matching
     * icon to the video view's parent. Any exception is logged, and the splash continues without
     * the icon.
     */
    private void injectInteractiveIcon(View splashView) {
        if ((CURRENT_JUMP_MODE != JUMP_MODE_SHAKE && CURRENT_JUMP_MODE != JUMP_MODE_SWIPE_UP) || getActivity() == null) return;
        try {
            ViewGroup parentView = (ViewGroup) splashVideoView.getParent();

            // 底部半透明渐变遮罩，提升图标可见度
            FrameLayout gradientBg = new FrameLayout(getActivity());
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0x00000000, 0x99000000}); // 透明 → 黑色60%
            gradientBg.setBackground(gradientDrawable);

            RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dip2px(150f));
            // ALIGN_PARENT_BOTTOM takes effect only when the parent is a RelativeLayout.
            bgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // 互动图标
            ImageView interactiveIcon = new ImageView(getActivity());
            interactiveIcon.setAdjustViewBounds(true);
            interactiveIcon.setImageResource(
                    CURRENT_JUMP_MODE == JUMP_MODE_SHAKE
                            ? R.mipmap.ic_splash_shake
                            : R.mipmap.ic_splash_swipe_up);
            interactiveIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // shake 图标较宽，swipe_up 图标较窄
            int iconWidth = (CURRENT_JUMP_MODE == JUMP_MODE_SHAKE)
                    ? dip2px(220f) : dip2px(56f);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                    iconWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            iconParams.gravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM;
            // Keeps the icon 30dp above the bottom edge of the overlay.
            iconParams.bottomMargin = dip2px(30f);

            gradientBg.addView(interactiveIcon, iconParams);
            parentView.addView(gradientBg, bgParams);
        } catch (Exception e) {
            Timber.e("注入互动图标失败: " + e.getMessage());
        }
    }

    /**
     * Rounds dp to px with the display density; for example, 50dp at density 2.75 gives
     * (int)(137.5 + 0.5) = 138. While detached it assumes density 2 and truncates.
     */
    private int dip2px(float dpValue) {
        if (getActivity() != null && isAdded()) {
            final float scale = getActivity().getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } else {
            return (int) (dpValue * 2.0f);
        }
    }

    /**
     * Stores the config and jump mode under the keys that initBundleData reads back.
     */
    public static VideoSplashFragment newInstance(VideoSplashModeConfig config, int LoadDetailType) {

        VideoSplashFragment videoSplashFragment = new VideoSplashFragment();

        Bundle args = new Bundle();
        args.putSerializable("VideoSplashModeConfig", config);
        args.putInt("LoadDetailType", LoadDetailType);
        videoSplashFragment.setArguments(args);
        return videoSplashFragment;
    }


    private void playVideo(String path) {

        // The path is passed through the VideoCacheHolder proxy, and the returned value is what
        // the player opens.
        String finalPath = VideoCacheHolder.getProxy().interceptFontRequest(path);
        // Posted so the view is laid out and getWidth and getHeight return its real size before
        // that size is fixed.
        splashVideoView.post(() -> {
            splashVideoView.setFixedSize(splashVideoView.getWidth(), splashVideoView.getHeight());

            splashVideoView.invalidate();
            // 设置视频地址
            splashVideoView.setVideoPath(finalPath);
            splashVideoView.setOnPreparedListener(mp -> {
                // 开始播放视频
                splashVideoView.start();
                // 计算进度
                startTimeDownProgress();

            });


            // The countdown also starts on a playback error, so the splash still ends after
            // videoDuration; returning false marks the error as not handled.
            splashVideoView.setOnErrorListener((mp, what, extra) -> {
                startTimeDownProgress();
                return false;
            });
        });
    }


    /**
     * 计时器
     */
    private void startTimeDownProgress() {
        // At most one timer runs at a time, and none runs after the countdown has been stopped.
        if (!isTimerStopped && mTimeDownTimer == null) {
            if (mTimeDownTimer == null) {
                mTimeDownTimer = new Timer();
                // Ticks every 100 ms from delay 0 on a background thread; each tick posts to the
                // UI thread, where passTime is read and advanced.
                mTimeDownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
//                        获取到 Activity 对象
                        if (getActivity() == null) {
                            return;
                        }

//                        把运行的代码切换到主线程中
                        getActivity().runOnUiThread(() -> {

                            // Example: videoDuration 5 and passTime 4300 give countdown 700, shown
                            // as "跳过 1" because ceil(0.7) is 1; at passTime 0 the label shows 5.
                            int countdown = videoDuration * 1000 - (int) passTime;
                            if (countdown < 0) {
                                // 超过总时长则不更新 UI，等待 else 分支处理
                            } else {
                                int secondsLeft = (int) Math.ceil(countdown / 1000.0f);
                                if (tv_skip != null) {
                                    tv_skip.setText("跳过 " + secondsLeft);
                                }
                            }

                            // passTime stops at the full duration, and the next tick calls
                            // onPlayEnd, which cancels the timer. With videoDuration 5, tick 51
                            // shows 0 and ends the splash; with videoDuration 0, the first tick
                            // does both.
                            if (passTime < videoDuration * 1000) {
                                passTime += 100;
                            } else {
                                onPlayEnd();
                            }

                        });
                    }
                }, 0, 100);
            }
        }
    }


    /**
     * Drops the timer so startTimeDownProgress can create a new one; passTime is kept.
     */
    private void stopTimeDownProgress() {
        if (mTimeDownTimer != null) {
            mTimeDownTimer.cancel();
            mTimeDownTimer = null;
        }
    }


    /**
     * 恢复静音状态
     */
    private void reBackVoiceState() {
        // Writes back the volume captured on the first mute, and does nothing while detached.
        try {
            if (!isAdded()) {
                return;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据广告区域高度比例重新设置底部Logo区域的高度
     */
    private void reLayXhsLogHeight() {
        if (!isAdded()) {
            return;
        }

        if (ADV_PARENT_HEIGHT_PERCENT <= 0 || ADV_PARENT_HEIGHT_PERCENT >= 1) {// 对于传过来的错误值进行默认处理
            return;
        }
        // The cast requires the logo layout's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottomViewLayout.getLayoutParams(); //取底部Logo区域当前的布局参数
        int platformHeight = ScreenUtils2.getScreenHeight(getActivity());
        int virtualKeyHeight = ScreenUtils2.getVirtualKeyHeight(getActivity());
        // Example: screen height 2400, percent 0.8 and virtual keys of 120 give 2400 * 0.2 - 120 =
        // 360px for the logo area.
        float xhsLogoHeight = (float) (platformHeight * (1 - ADV_PARENT_HEIGHT_PERCENT)) - virtualKeyHeight;
        Timber.i("屏幕高度-虚拟键高度-Logo高度:" + platformHeight + "---" + virtualKeyHeight + "---" + xhsLogoHeight + "--");
        linearParams.height = (int) xhsLogoHeight;

        bottomViewLayout.setLayoutParams(linearParams);       //使设置好的布局参数应用到底部Logo区域

    }

    /**
     * 注册音量变化的广播监听
     */
    private void registerVolumeReceiver() {

        // An earlier receiver is unregistered first, so only one is registered at a time.
        if (mVolumeReceiver != null) {
            getActivity().unregisterReceiver(mVolumeReceiver);
        }
        mVolumeReceiver = new VolumeReceiver();

        IntentFilter filter = new IntentFilter();

        filter.addAction(VOLUME_CHANGED_ACTION);

        getActivity().registerReceiver(mVolumeReceiver, filter);

    }


    /**
     * 静音键逻辑处理
     *
     * @param voice
     *         true 为有声音，false 没有声音即为静音
     */
    private void setVideoVoice(boolean voice) {
        // 恢复静音
        if (voice) {
            iv_mute.setImageResource(R.mipmap.voice_open);
            // setVoiceOpenState takes a mute flag, so opening the voice passes false.
            setVoiceOpenState(false);
            isVoiceOpen=true;
        } else {

            iv_mute.setImageResource(R.mipmap.voice_close);
            setVoiceOpenState(true);
            isVoiceOpen=false;
        }

    }

    /**
     * 设置为静音
     *
     * @param isMute
     *         true 静音，false 不静音
     */
    private void setVoiceOpenState(boolean isMute) {
        try {
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (!flag) {
                mCurrentVolume = current;
                flag = true;

            }
            // Unmuting sets half of the maximum, with integer division (a max of 15 gives 7),
            // instead of the captured volume.
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (isMute) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            } else {
                //获取最大值音量，并设置为一半
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // 每次返回应用时重置点击防抖标记
        isAdClicked = false;

        // 注册加速度传感器（仅摇一摇模式）
        if (CURRENT_JUMP_MODE == JUMP_MODE_SHAKE) {
            // The sensor manager and accelerometer are looked up once and then reused; without an
            // accelerometer, no shake listening happens.
            if (mSensorManager == null && getActivity() != null) {
                mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
                if (mSensorManager != null) {
                    mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                }
            }
            if (mSensorManager != null && mAccelerometer != null) {
                mSensorManager.registerListener(mSensorEventListener, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }

        // Resumes the video from the position saved in onPause; a saved position of 0 skips this.
        if (splashVideoView != null && playProgress != 0) {
            splashVideoView.seekTo(playProgress);
            splashVideoView.start();
        }
        // After a jump, the host is told the user came back instead of the countdown resuming;
        // resetClickState clears the marker so later resumes go to resumeTimer.
        if (mAdvClickedPos != -1) {
            if (videoSplashEvent != null) {
                videoSplashEvent.flashOnResume();
            }
        } else {
            resumeTimer();
        }
    }


    /**
     * Re-arms jumps and makes the next onResume resume the countdown instead of calling
     * flashOnResume.
     */
    public void resetClickState() {
        isAdClicked = false;
        mAdvClickedPos = -1;
    }
    @Override
    public void onPause() {
        super.onPause();
        // 注销加速度传感器
        if (CURRENT_JUMP_MODE == JUMP_MODE_SHAKE && mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }

        // Saves the position so onResume can seek back to it.
        if (splashVideoView != null) {
            splashVideoView.pause();
            playProgress = splashVideoView.getCurrentPosition();
        }
        // passTime is kept, so the countdown continues from the same value after resume.
        pauseTimer();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Restores the captured volume once hidden; onResume does not mute again.
        reBackVoiceState();

    }

    @Override
    public void onDestroy() {

        // Restores the volume and unregisters the receiver registered in initWidget, both of which
        // need getActivity() to still return the activity.
        reBackVoiceState();


        getActivity().unregisterReceiver(mVolumeReceiver);
        super.onDestroy();
    }

    /**
     * 广播监听
     */
    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only syncs the mute icon with the actual stream volume; isVoiceOpen is unchanged, so
            // the next button press toggles from the last chosen state.
            if (intent.getAction().equals(VOLUME_CHANGED_ACTION)) {
                int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 当前的媒体音量

                if (currVolume == 0) {

                    iv_mute.setImageResource(R.mipmap.voice_close);
                } else {
                    iv_mute.setImageResource(R.mipmap.voice_open);

                }


            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, and only in shake mode.
     */
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Acceleration magnitude is about 9.81 at rest, so readings of 15 or of 4 both
                // differ by more than 5 and count as a shake.
                double gForce = Math.sqrt(x * x + y * y + z * z);
                // 与标准重力加速度的偏差超过 5 即视为摇动
                if (Math.abs(gForce - SensorManager.GRAVITY_EARTH) > 5.0) {
                    long currentTime = System.currentTimeMillis();
                    // 防抖：两次摇动时间间隔需超过 1 秒才触发
                    if (currentTime - mLastShakeTime > 1000 && !isAdClicked) {
                        mLastShakeTime = currentTime;
                        triggerInteractiveAdJump();
                    }
                }
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Marks the jump and hands the splash to the host, and does nothing while detached. Playback
     * and the countdown are not stopped here.
     */
    private void triggerInteractiveAdJump() {
        if (isAdded() && getActivity() != null) {
            isAdClicked = true;
            mAdvClickedPos = 1;
            if (videoSplashEvent != null) {
                videoSplashEvent.handleSplashClick(mSplashVideo);
            }
        }
    }


    /**
     * 播放完成
     */
    public void onPlayEnd() {
        // Latches the countdown as stopped so the lifecycle callbacks cannot restart it.
        isTimerStopped = true;
        isTimerPaused = false;
        stopTimeDownProgress();
        if (videoSplashEvent != null) {
            videoSplashEvent.onPlayEnd(mSplashVideo);
            // The player is stopped only when a listener is set.
            if (splashVideoView != null) {
                splashVideoView.pause();
                splashVideoView.stopPlayback();
            }
        }
    }


    /**
     * Called from onPause; does nothing once stopped or already paused.
     */
    public void pauseTimer() {
        if (!isTimerStopped && !isTimerPaused) {
            isTimerPaused = true;
            stopTimeDownProgress();
        }
    }

    /**
     * Restarts from the saved passTime, or ends the splash at once when the full duration has
     * already elapsed.
     */
    public void resumeTimer() {
        if (!isTimerStopped && isTimerPaused) {
            isTimerPaused = false;

            // 重置防抖锁，允许重新获取点击事件
            isAdClicked = false;

            if (passTime >= videoDuration * 1000L) {
                onPlayEnd();
            } else {
                startTimeDownProgress();
            }
        }
    }

    /**
     * Stops the countdown for good without calling onPlayEnd, so the host receives no onPlayEnd
     * callback.
     */
    public void stopTimer() {
        isTimerStopped = true;
        isTimerPaused = false;
        stopTimeDownProgress();
    }


}
