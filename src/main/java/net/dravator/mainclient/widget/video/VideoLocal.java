/*
 * Hosts one video. initVideoPlayer must run first: it creates the MediaVideoView surface and the
 * VideoMediaPlayer that start, pause and isPlaying drive, and before that those calls do nothing.
 * The player reports back through IVideoPlayingUI (updatePlayUI, complete, videoSizeAdapter), and
 * these are passed on to the PlayerStateListener when one is set. changeFullScreen flips a window
 * style held here and pushes it to both the surface and the listener. Barrage and line lists are
 * only stored, gated by their toggles, and destoryVideo releases the player and detaches the view.
 */
package net.dravator.mainclient.widget.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.comm.IListViewScoll;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.util.jsinterface.JavaScriptInterface;

/**
 * The player window of a video (VideoView picks it for plain video files): a MediaVideoView
 * surface played by a VideoMediaPlayer, with the video's title on top. It reports progress, size,
 * completion and window changes to the PlayerStateListener, keeps the barrages and, for a live
 * with several lines, the list of lines.
 */
public class VideoLocal extends RelativeLayout implements IVideoPlayingUI {

    private MediaVideoView surfaceView;
    private VideoMediaPlayer player;
    /**
     * Created once in the constructor and re-added by each initVideoPlayer call; hidden until
     * setShowTitleToggle(true).
     */
    private final TextView titleView;
    private PlayerStateListener stateListener;
    private IListViewScoll scrollView;
    private JavaScriptInterface.IVideoClickCallBack videoClickCallBack;
    private IBarrageInputClickListener barrageInputClickListener;
    private IMutiVideoPlayNextListener mutiVideoPlayNextListener;
    /**
     * Starts NORMAL; changeFullScreen flips it, and videoSizeAdapter applies it again after a new
     * video size is set.
     */
    private MediaVideoView.WIN_PLAY_STYLE winPlayStyle = MediaVideoView.WIN_PLAY_STYLE.NORMAL;
    private final List<BarrageBean> barrages = new ArrayList<BarrageBean>();
    private final List<LiveBlockEntity> multiVideos = new ArrayList<LiveBlockEntity>();
    private boolean showBarrageToggle = true;
    private boolean supportMultiVideos;
    private int multiVideoPosition;
    private int multiVideoVisibility = View.GONE;

    public VideoLocal(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        titleView.setVisibility(View.GONE);
    }

    public void initVideoPlayer(VideoPlayEntity playEntity) {
        // Clears the previous surface and title so repeated calls do not stack views.
        removeAllViews();
        surfaceView = new MediaVideoView(getContext());
        surfaceView.setSurfaceInitSize(playEntity.getWidth(), playEntity.getHeight());
        // A width or height of 0 or less fills the parent, e.g. width 720 and height 0 give a
        // 720px-wide, parent-high surface.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                playEntity.getWidth() > 0 ? playEntity.getWidth() : LayoutParams.MATCH_PARENT,
                playEntity.getHeight() > 0 ? playEntity.getHeight() : LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(surfaceView, params);
        // Added after the surface so the title draws on top of the video.
        addView(titleView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        player = new VideoMediaPlayer(getContext(), playEntity.getVideoUrl());
        // This view receives the player's progress, completion and size callbacks.
        player.setIVideoPlayingUI(this);
        player.setSurfaceHolder(surfaceView.getHolder(), false);
    }

    public void setPlayerStateListener(PlayerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setIScrollView(IListViewScoll scrollView) {
        this.scrollView = scrollView;
    }

    public void setIVideoClickCallBack(JavaScriptInterface.IVideoClickCallBack callBack) {
        videoClickCallBack = callBack;
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        // False before initVideoPlayer and after destoryVideo, when there is no player.
        return player != null && player.isPlaying();
    }

    /** Pauses and tells the listener that playback stopped. */
    public void stop() {
        // Only pauses; the player is kept, so start resumes it.
        pause();
        if (stateListener != null) {
            stateListener.stop();
        }
    }

    /** Releases the player and takes the window off the screen. */
    public void destoryVideo() {
        if (player != null) {
            player.destroyCache();
            // Nulled so later start, pause and isPlaying calls become no-ops.
            player = null;
        }
        removedFromParent();
        if (videoClickCallBack != null) {
            videoClickCallBack.removeVideo();
        }
    }

    public void removedFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setShowBarrageTaggle(boolean show) {
        showBarrageToggle = show;
    }

    public void setShowTitleToggle(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    /** Keeps the barrages while they are switched on; true when they were taken. */
    public boolean addBarrages(List<BarrageBean> list) {
        // When barrages are switched off the list is dropped and false returned; an empty list
        // still returns true.
        if (!showBarrageToggle || list == null) {
            return false;
        }
        barrages.addAll(list);
        return true;
    }

    public boolean isBarrageOpen() {
        return showBarrageToggle;
    }

    public void setBarrageInputClickListener(IBarrageInputClickListener listener) {
        barrageInputClickListener = listener;
    }

    public void setSupportMultiVideos(boolean supportMultiVideos) {
        this.supportMultiVideos = supportMultiVideos;
    }

    /** Adds the lines of a live (replacing them when isFirstAdd); true when any were added. */
    public boolean addMultiVideos(boolean isFirstAdd, List<LiveBlockEntity> liveVideos) {
        // With isFirstAdd the old lines are cleared even when the new list is empty, e.g. (true,
        // empty) clears everything and returns false.
        if (!supportMultiVideos || liveVideos == null) {
            return false;
        }
        if (isFirstAdd) {
            multiVideos.clear();
        }
        multiVideos.addAll(liveVideos);
        return !liveVideos.isEmpty();
    }

    public void setMultiVideoViewVisable(int visibility) {
        multiVideoVisibility = visibility;
    }

    public void setMutiVideoPlayNextListener(IMutiVideoPlayNextListener listener) {
        mutiVideoPlayNextListener = listener;
    }

    public void setMutiVideoPosition(int position) {
        multiVideoPosition = position;
    }

    public MediaVideoView.WIN_PLAY_STYLE getWinPlayStyle() {
        return winPlayStyle;
    }

    /** Switches between the normal window and full screen. */
    public void changeFullScreen() {
        // Each call toggles the window style: NORMAL becomes FULL and FULL becomes NORMAL.
        winPlayStyle = winPlayStyle == MediaVideoView.WIN_PLAY_STYLE.NORMAL
                ? MediaVideoView.WIN_PLAY_STYLE.FULL : MediaVideoView.WIN_PLAY_STYLE.NORMAL;
        if (surfaceView != null) {
            surfaceView.changeVideoWinStyle(winPlayStyle);
        }
        if (stateListener != null) {
            if (winPlayStyle == MediaVideoView.WIN_PLAY_STYLE.FULL) {
                stateListener.fullScreenState();
            } else {
                stateListener.unFullScreenState(false);
            }
        }
    }

    @Override
    public void updatePlayUI(int duration) {
        if (stateListener != null) {
            stateListener.updateUi(duration);
        }
    }

    @Override
    public void complete() {
        if (stateListener != null) {
            stateListener.complete();
        }
    }

    @Override
    public void videoSizeAdapter(int videoWidth, int videoHeight) {
        // Zero or negative sizes skip resizing the surface, but the listener is still told of
        // them.
        if (surfaceView != null && videoWidth > 0 && videoHeight > 0) {
            surfaceView.setAudioScreen(videoWidth, videoHeight);
            surfaceView.changeVideoWinStyle(winPlayStyle);
        }
        if (stateListener != null) {
            stateListener.videoSizeAdapter(videoWidth, videoHeight);
        }
    }
}
