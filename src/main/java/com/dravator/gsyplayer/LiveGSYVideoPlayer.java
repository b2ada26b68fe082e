package com.dravator.gsyplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Base of the app's GSY players (live and on-demand): knows whether its source is a live
 * address, starts, restarts and refreshes playback, and carries the options LiveVideoOptionBuilder
 * sets on it.
 */
public class LiveGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * True when the source is a live stream (no seeking, no speed, live badge shown).
     */
    protected boolean liveAddress;
    protected boolean mMemoryProgress;
    protected boolean mFullScreenPlay;

    public LiveGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveGSYVideoPlayer(Context context) {
        super(context);
    }

    public LiveGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMemoryProgress(boolean memoryProgress) {
        this.mMemoryProgress = memoryProgress;
    }

    public boolean isLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(boolean liveAddress) {
        this.liveAddress = liveAddress;
    }

    /**
     * With true, playback goes to the full-screen player as soon as it starts.
     */
    public void setFullScreenPlay(boolean fullScreenPlay) {
        this.mFullScreenPlay = fullScreenPlay;
    }

    /**
     * Starts playing the source set up by the option builder.
     */
    public void startPlay() {
        startPlayLogic();
        if (mFullScreenPlay && !isIfCurrentIsFullscreen()) {
            showFullscreen();
        }
    }

    /**
     * Starts again from position (milliseconds).
     */
    public void restartPlay(long position) {
        mSeekOnStart = position;
        startPlayLogic();
    }

    /**
     * Redraws the controls for the current playback state.
     */
    public void onPlayStateRefresh() {
        setStateAndUi(mCurrentState);
    }

    public void showFullscreen() {
        startWindowFullscreen(getContext(), true, true);
    }

    /**
     * Players with a barrage hide it here; the plain player has none.
     */
    public void hideBarrage() {
    }

    /**
     * True when the process-wide player kernel is the ijk one.
     */
    public boolean isIjkPlayer() {
        return PlayerFactory.getPlayManager() != null
                && PlayerFactory.getPlayManager().getClass().getSimpleName().startsWith("Ijk");
    }
}
