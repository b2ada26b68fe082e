/*
 * Player for live report lists that adds a live badge layout and a refresh button on top of the
 * speed-controlled CommonVideoPlayer. The badge shows only while the inherited liveAddress flag is
 * set, which is checked at init and each time the playing UI is shown. Refresh calls prepareVideo
 * to load the stream again. So does resuming a paused live stream when needResetPlayVideo is set.
 */
package net.dravator.mainclient.mvp.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import net.dravator.mainclient.R;

public class LiveListVideoPlayer extends CommonVideoPlayer {
    protected ImageButton refreshButton;
    protected LinearLayout liveLayout;
    /**
     * When true, starting a paused live stream also prepares it again after the base start
     * handling. It is false by default.
     */
    protected boolean needResetPlayVideo = false;

    public LiveListVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveListVideoPlayer(Context context) {
        super(context);
    }

    public LiveListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isNeedResetPlayVideo() {
        return needResetPlayVideo;
    }

    public void setNeedResetPlayVideo(boolean needResetPlayVideo) {
        this.needResetPlayVideo = needResetPlayVideo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_report_video_player;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        liveLayout = findViewById(R.id.ll_live_layout);
        refreshButton = findViewById(R.id.ib_refresh);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareVideo();
            }
        });
        // Badge visibility at creation follows liveAddress as it stands at init.
        // changeUiToPlayingShow repeats the check later.
        if (liveAddress) {
            liveLayout.setVisibility(View.VISIBLE);
        } else {
            liveLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();

        if (liveAddress) {
            liveLayout.setVisibility(View.VISIBLE);
        } else {
            liveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void clickStartIcon() {
        // Captured before the base call, which can change mCurrentState.
        boolean isPause = (mCurrentState == CURRENT_STATE_PAUSE);
        super.clickStartIcon();
        if (isLiveAddress() && isPause && needResetPlayVideo) {
            prepareVideo();
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The fullscreen copy gets both flags and redraws its playing UI, so its badge matches the
        // live state. Players of other types are returned unchanged.
        GSYBaseVideoPlayer gsyVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if(gsyVideoPlayer instanceof LiveListVideoPlayer){
            LiveListVideoPlayer noahLiveReportVideoPlayer=(LiveListVideoPlayer)gsyVideoPlayer;
            noahLiveReportVideoPlayer.setLiveAddress(liveAddress);
            noahLiveReportVideoPlayer.setNeedResetPlayVideo(needResetPlayVideo);
            noahLiveReportVideoPlayer.changeUiToPlayingShow();
        }
        return gsyVideoPlayer;

    }



    @Override
    public int getEnlargeImageRes() {
        return R.drawable.icon_live_video_enlarge;
    }
}
