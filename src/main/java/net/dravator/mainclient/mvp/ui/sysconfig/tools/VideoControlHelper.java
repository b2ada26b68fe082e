/*
 * Drives on-screen video controls: finds the control and top-bar views in two given layouts, shows
 * the live or on-demand set, and turns clicks and seek-bar drags into calls on a PlayerControl the
 * player supplies. The progress bar uses PlayerControl's units cast to int; updateDuration sets
 * its maximum and the formatted total, requestProgressUpdate refreshes the current position
 * through a handler, and startProgressUpdates polls the buffered position once a second until
 * buffering reaches the end. Both refreshers show nothing until updateDuration has set
 * durationText.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.tools;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.media.PlayerUtils;
import net.dravator.mainclient.mvp.ui.live.widget.arvideoplay.Resolution;

/**
 * 视频播放控制助手
 */
public class VideoControlHelper implements View.OnClickListener {

    /**
     * Registered only in on-demand mode. onProgressChanged is empty, so dragging issues no seeks;
     * one seek is made when the finger lifts, using the bar's final progress.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (null != playerControl) {
                playerControl.setSeeking(true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            if (null != playerControl) {
                playerControl.seekTo(progress);
                playerControl.setSeeking(false);
            }
        }
    };
    /**
     * Bound to the constructing thread's looper. Message 0 refreshes the current position; in live
     * mode the current-time text is left alone, so the label updateDuration set stays visible.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (0 == msg.what) {
                if (null != playerControl) {
                    // A position beyond int range wraps; a negative result is skipped by the next
                    // check.
                    int currentMs = (int) playerControl.getCurrentPosition();
                    if (0 > currentMs || null == durationText) {
                        return;
                    }
                    progressBar.setProgress(currentMs);
                    String currentTime = PlayerUtils.formatTime(currentMs);
                    if (!liveMode) {
                        currentTimeText.setText(currentTime);
                    }
                    totalTimeText.setText("/" + durationText);
                }
            }
        }
    };
    private SeekBar progressBar;
    private TextView currentTimeText;
    protected ImageButton refreshButton;
    private TextView totalTimeText;
    private ToggleButton playToggle;
    private ToggleButton vrToggle;
    private ToggleButton gyroToggle;
    private ImageView backIcon;
    private ImageView shareIcon;
    private ImageView resolutionIcon;
    private ImageView commentIcon;
    private TextView titleText;
    /**
     * Fixed at construction; picks the visible widget set and whether the current-time text is
     * refreshed.
     */
    private boolean liveMode;
    private boolean dualScreenMode;
    private PlayerControl playerControl;
    /**
     * Null until updateDuration runs; both progress refreshers do nothing while it is null.
     */
    private String durationText = null;

    /**
     * Both layouts must contain every looked-up id, since listeners are attached without null
     * checks. commentIcon is looked up but gets no listener.
     */
    public VideoControlHelper(RelativeLayout videoControlLayout, RelativeLayout videoTopLayout, PlayerControl playerControl,
                              boolean isDualScreenMode, boolean isLiveMode) {
        this.playerControl = playerControl;
        dualScreenMode = isDualScreenMode;
        liveMode = isLiveMode;
        progressBar = videoControlLayout.findViewById(R.id.progress);//进度条
        currentTimeText = videoControlLayout.findViewById(R.id.current);//显示当前时间
        refreshButton = videoControlLayout.findViewById(R.id.ib_refresh);//加载刷新
        totalTimeText = videoControlLayout.findViewById(R.id.total);//显示总时间
        gyroToggle = videoControlLayout.findViewById(R.id.tb_video_tool_Gyro);//陀螺仪
        playToggle = videoControlLayout.findViewById(R.id.start);//播放/暂停控制
        commentIcon = videoControlLayout.findViewById(R.id.iv_comment);//评论
        resolutionIcon = videoControlLayout.findViewById(R.id.iv_resolution);//清晰度
        titleText = videoTopLayout.findViewById(R.id.tv_title);//视频标题
        vrToggle = videoTopLayout.findViewById(R.id.tb_video_tool_VR);//VR模式
        shareIcon = videoTopLayout.findViewById(R.id.iv_share);//分享
        backIcon = videoTopLayout.findViewById(R.id.back);//返回

        if (liveMode) {
            progressBar.setVisibility(View.GONE);
            currentTimeText.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.GONE);
            resolutionIcon.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            currentTimeText.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
            progressBar.setOnSeekBarChangeListener(seekListener);
            resolutionIcon.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);
        }
        resolutionIcon.setOnClickListener(this);
        gyroToggle.setOnClickListener(this);
        vrToggle.setOnClickListener(this);
        playToggle.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    /**
     * Goes through onClick's gyro case, so the gyro flips exactly as on a user tap.
     */
    public void clickGyroToggle() {
        if (gyroToggle != null) {
            gyroToggle.performClick();
        }
    }

    /**
     * setChecked does not fire the click listener, so the player's mode is set here only once, not
     * toggled again by onClick.
     */
    public void setDualScreenChecked(boolean checked) {
        if (null != playerControl) {
            playerControl.setDualScreenEnabled(checked);
        }
        vrToggle.setChecked(checked);
    }

    /**
     * Skips when the duration already equals the bar's max, so repeated calls keep progress and
     * text; e.g. 90000 sets max 90000 and the formatted total, and a second call with 90000
     * returns at once. With no player the length is 0.
     */
    public void updateDuration() {
        int controllerLength = 0;
        if (null != playerControl) {
            controllerLength = (int) playerControl.getDuration();
        }
        if (controllerLength == progressBar.getMax()) {
            return;
        }

        // Progress resets before the max changes, so an old position never exceeds a smaller new
        // max.
        progressBar.setProgress(0);
        progressBar.setMax(controllerLength);

        durationText = PlayerUtils.formatTime(controllerLength);

        if (liveMode) {
            currentTimeText.setText("直播中...");
        } else {
            currentTimeText.setText("00:00:00");
        }
        totalTimeText.setText("/" + durationText);
    }

    public void setTitle(String title) {
        if (null != titleText) {
            titleText.setText(title);
        }
    }

    private Handler progressHandler = null;

    /**
     * Only one polling chain runs: a call while progressHandler exists is ignored. The first poll
     * comes after one second.
     */
    public void startProgressUpdates() {
        if (null == progressHandler) {
            progressHandler = new Handler();
            progressHandler.postDelayed(bufferRunnable, 1000);
        }
    }

    public void stopProgressUpdates() {
        if (null != progressHandler) {
            progressHandler.removeCallbacks(bufferRunnable);
            // Clearing the handler lets a later start begin a new chain, and the runnable checks
            // it before reposting.
            progressHandler = null;
        }
    }

    /**
     * With max 90000, a buffered position of 45000 reposts for another second; 90000 stops
     * polling. A missing player or durationText also stops it.
     */
    private Runnable bufferRunnable = new Runnable() {
        public void run() {
            if (null != playerControl && null != durationText) {
                int bufferedPosition = (int) playerControl.getBufferedPosition();
                progressBar.setSecondaryProgress(bufferedPosition);
                if (bufferedPosition < progressBar.getMax()) {
                    if (null != progressHandler) {
                        progressHandler.postDelayed(bufferRunnable, 1000);
                    }
                } else {
                    stopProgressUpdates();
                }
            } else {
                stopProgressUpdates();
            }
        }
    };

    /**
     * A single update outside the polling chain, and unlike it this does not wait for
     * durationText.
     */
    public void updateBufferProgress() {
        if (null != playerControl) {
            int bufferedPosition = (int) playerControl.getBufferedPosition();
            progressBar.setSecondaryProgress(bufferedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (null != playerControl) {
                    playerControl.goBack();
                }
                break;
            case R.id.ib_refresh:
                if (null != playerControl) {
                    playerControl.reset();
                    // Unchecked is the state in which the next tap on the play toggle calls pause.
                    playToggle.setChecked(false);
                }
                break;
            case R.id.tb_video_tool_VR:
                if (null != playerControl) {
                    // The VR toggle's checked state comes from the click alone and is not synced
                    // back from the player here.
                    boolean isEnabled = !playerControl.isDualScreenEnabled();
                    playerControl.setDualScreenEnabled(isEnabled);
                }
                break;
            case R.id.tb_video_tool_Gyro:
                if (null != playerControl) {
                    playerControl.setGyroEnabled(!playerControl.isGyroEnabled());
                    // Set from what the player reports after the change, so the toggle shows the
                    // player's real state even if enabling failed.
                    gyroToggle.setChecked(playerControl.isGyroEnabled());
                }
                break;
            case R.id.iv_share:
                if (null != playerControl) {
                    playerControl.share();
                }
                break;
            case R.id.iv_resolution:
                // Selected means 480 is active: a tap tries 720, otherwise 480, and the icon and
                // selection change only when switchResolution returns true.
                if (resolutionIcon.isSelected()) {
                    if (playerControl.switchResolution(Resolution.RESOLUTION_720)) {
                        resolutionIcon.setSelected(false);
                        resolutionIcon.setImageResource(R.mipmap.ic_720p_small);
                    }
                } else {
                    if (playerControl.switchResolution(Resolution.RESOLUTION_480)) {
                        resolutionIcon.setSelected(true);
                        resolutionIcon.setImageResource(R.mipmap.ic_480p_small);
                    }
                }
                break;
            case R.id.start:
                // The click has already flipped the toggle, so checked here means the user just
                // moved it to the paused state.
                if (((ToggleButton) v).isChecked()) {
                    playerControl.pause();
                } else {
                    playerControl.play();
                }
                break;
        }
    }


    /**
     * Implemented by the player side; onClick, the seek listener and the refreshers call it.
     */
    public interface PlayerControl {
        /**
         * 暂停
         */
        void pause();

        /**
         * 播放
         */
        void play();

        /**
         * 获取播放时长
         *
         * @return
         */
        long getDuration();

        /**
         * 请求获取视频播放位置
         *
         * @return
         */
        long getCurrentPosition();

        /**
         * 设置播放位置
         *
         * @param progress
         */
        void seekTo(long progress);

        /**
         * 跳转操作
         *
         * @param isSeeking
         */
        void setSeeking(boolean isSeeking);

        /**
         * 获取已缓冲的播放位置
         *
         * @return
         */
        long getBufferedPosition();

        /**
         * 获取双屏效果
         *
         * @return
         */
        boolean isDualScreenEnabled();

        /**
         * 是否开启陀螺仪
         *
         * @return
         */
        boolean isGyroEnabled();

        /**
         * 设置vr模式，双屏-播放效果
         *
         * @param isEnabled
         */
        void setDualScreenEnabled(boolean isEnabled);

        /**
         * 设置陀螺仪
         *
         * @param isEnabled
         */
        void setGyroEnabled(boolean isEnabled);

        /**
         * 分享
         */
        void share();

        /**
         * 返回
         */
        void goBack();


        /**
         * 切换清晰度
         *
         * @param definition
         */
        boolean switchResolution(Resolution definition);

        /**
         * 重置
         */
        void reset();
    }

    public void requestProgressUpdate() {
        // No delay or repeat, so each refresh needs its own call.
        uiHandler.sendEmptyMessage(0);
    }
}
