/*
 * Video player with a speed button that steps playback through 1x, 1.2x, 1.5x and 0.8x. The step
 * is kept in speedIndex, which setSpeed turns into a rate on the video manager and getSpeedIconRes
 * turns into an icon. cloneParams copies the index to the fullscreen copy, it is applied again
 * when entering or leaving fullscreen, and it resets to 1x when playback completes. Entering
 * fullscreen shows the speed button and going back to normal view hides it, while a live address
 * always hides it.
 */
package net.dravator.mainclient.mvp.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import net.dravator.mainclient.R;

public class CommonVideoPlayer extends LiveGSYCommonVideoPlayer {

    protected LinearLayout speedLayout;
    protected ImageView speedIcon;
    /**
     * Speed step values are -1 for 0.8x, 0 for 1x (the int default), 1 for 1.2x and 2 for 1.5x.
     */
    protected int speedIndex;

    public CommonVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CommonVideoPlayer(Context context) {
        super(context);
    }

    public CommonVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_common_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initSpeedViews();
    }


    protected void initSpeedViews() {
        speedLayout = findViewById(R.id.ll_vertical_change_speed);
        speedIcon = findViewById(R.id.iv_vertical_change_speed);
        speedLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cycleSpeed();
            }
        });
    }

    protected void cycleSpeed() {
        // Starts the control views' dismiss timer on each tap of the speed button.
        startDismissControlViewTimer();
        // Cycles 0, 1, 2, -1 and back to 0. From 2, for example, the next tap gives -1, which
        // means 0.8x and its icon. An index outside these four stays unchanged.
        if (speedIndex == 0) {
            speedIndex = 1;
        } else if (speedIndex == 1) {
            speedIndex = 2;
        } else if (speedIndex == 2) {
            speedIndex = -1;
        } else if (speedIndex == -1) {
            speedIndex = 0;
        }

        setSpeed(speedIndex);

        speedIcon.setImageResource(getSpeedIconRes(speedIndex));

    }

    public void resetSpeed() {
        // Sets 1x on the manager directly, then brings the index and icon back in step with it.
        getGSYVideoManager().setSpeed(1f, false);
        speedIndex = 0;
        speedIcon.setImageResource(getSpeedIconRes(speedIndex));
    }

    private int getSpeedIconRes(int speedIndex) {
        switch (speedIndex) {
            case -1:
                return R.drawable.ic_video_speed_vertical_0_dot_8;
            case 0:
                return R.drawable.ic_video_speed_vertical_1;
            case 1:
                return R.drawable.ic_video_speed_vertical_1_dot_2;
            case 2:
                return R.drawable.ic_video_speed_vertical_1_dot_5;
            default:
                // Any other index yields 0, so no icon resource is set.
                return 0;
        }
    }


    /**
     * Called on the player now showing the video, so the stored step reaches both its icon and the
     * manager's speed.
     */
    private void updateSpeedIcon() {

        speedIcon.setImageResource(getSpeedIconRes(speedIndex));

        setSpeed(speedIndex);
    }

    protected void updateSpeedLayout(boolean showSpeedLayout) {
        if (isLiveAddress()) {
            speedLayout.setVisibility(GONE);
        } else {
            speedLayout.setVisibility(showSpeedLayout ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        ((CommonVideoPlayer) to).speedIndex = ((CommonVideoPlayer) from).speedIndex;
    }


    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // The new fullscreen player already has speedIndex from cloneParams, so it only needs to
        // apply it and show its speed button.
        if (gsyVideoPlayer != null) {
            CommonVideoPlayer commonVideoPlayer = (CommonVideoPlayer) gsyVideoPlayer;
            commonVideoPlayer.updateSpeedIcon();
            commonVideoPlayer.updateSpeedLayout(true);
        }
        return gsyVideoPlayer;
    }



    @Override
    public void onCompletion() {
        super.onCompletion();
        // Runs after the base completion handling, so the next play starts at 1x.
        resetSpeed();
    }

    protected void setSpeed(int mSpeedIdx) {
        // Indices outside -1 to 2 set no speed.
        if (mSpeedIdx == 1) {
            getGSYVideoManager().setSpeed(1.2f, false);
        } else if (mSpeedIdx == 2) {
            getGSYVideoManager().setSpeed(1.5f, false);
        } else if (mSpeedIdx == -1) {
            getGSYVideoManager().setSpeed(0.8f, false);
        } else if (mSpeedIdx == 0) {
            getGSYVideoManager().setSpeed(1f, false);
        }
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // Back in the normal view, applies the speed again and hides the speed button.
        updateSpeedIcon();
        updateSpeedLayout(false);
    }

}
