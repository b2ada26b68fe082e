/*
 * Adapts the barrage video player for a news detail page by keeping three extra views hidden: the
 * barrage-add layout, the full-screen love layout and the love count text. Every UI state change
 * first runs the base change and then hides those views again, and the full-screen copy gets the
 * same treatment. When the IJK player is in use, portrait detection uses a width and height the
 * caller stores through the setters, combined with the current rotation. setUp turns away empty
 * URLs and calls setLiveAddress(false) only after the base setup succeeds.
 */
package net.dravator.mainclient.mvp.ui.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;

import net.dravator.mainclient.mvp.ui.widget.barrangegsy.GsyBarrangePlayer;

public class NewsDetailLiveGSYVideoPlayer extends GsyBarrangePlayer {

    /**
     * Stays 0 until setVideoWidth is called; while either size is 0, isVerticalVideo uses the base
     * check.
     */
    private int videoWidth;

    private int videoHeight;

    public NewsDetailLiveGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NewsDetailLiveGSYVideoPlayer(Context context) {
        super(context);
    }

    public NewsDetailLiveGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void changeUiToError() {
        // The base change runs first, and the views are hidden after it so they stay gone whatever
        // the base made visible; each changeUiTo* override below repeats this pattern.
        super.changeUiToError();
        setViewShowState(barrageAddLayout, GONE);
        setViewShowState(fullLoveLayout, GONE);
        setViewShowState(loveCountText, GONE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(barrageAddLayout, GONE);
        setViewShowState(fullLoveLayout, GONE);
        setViewShowState(loveCountText, GONE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(barrageAddLayout, GONE);
        setViewShowState(fullLoveLayout, GONE);
        setViewShowState(loveCountText, GONE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(barrageAddLayout, GONE);
        setViewShowState(fullLoveLayout, GONE);
        setViewShowState(loveCountText, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(barrageAddLayout, GONE);
        setViewShowState(fullLoveLayout, GONE);
        setViewShowState(loveCountText, GONE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(barrageAddLayout, GONE);
        setViewShowState(fullLoveLayout, GONE);
        setViewShowState(loveCountText, GONE);
    }

    /**
     * Non-positive sizes give false. For example, 1080x1920 at rotation 0 is portrait, the same
     * size at 90 is not, and 1920x1080 at 90 is.
     */
    public boolean isPortraitSize(int width, int height) {
        boolean portraitSize = false;
        if (!(height <= 0 || width <= 0)) {
            // A rotation of 90 or 270 degrees swaps width and height
            if (mRotate == 90 || mRotate == 270) {
                if (width > height) {
                    portraitSize = true;
                }
            } else {
                if (height > width) {
                    portraitSize = true;
                }
            }
        }

        return portraitSize;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public boolean isVerticalVideo() {
        // Only the IJK player with both stored sizes above 0 uses isPortraitSize; every other
        // case, including IJK with a size still 0, defers to the base.
        if (isIjkPlayer()) {
            if (videoWidth > 0 && videoHeight > 0) {
                return isPortraitSize(videoWidth, videoHeight);
            }
        } else {
            return super.isVerticalVideo();
        }
        return super.isVerticalVideo();
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        // A null or empty URL returns false before the base setUp is reached.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (super.setUp(url, cacheWithPlay, cachePath, title)) {
            // Reached only when the base setUp succeeds, so a failed setup leaves the live flag as
            // it was.
            setLiveAddress(false);
            return true;
        }
        return false;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        // The cast requires the full-screen player to be a GsyBarrangePlayer; its three views are
        // hidden directly on that new instance.
        GsyBarrangePlayer barrangePlayer = ((GsyBarrangePlayer) player);
        barrangePlayer.barrageAddLayout.setVisibility(View.GONE);
        barrangePlayer.fullLoveLayout.setVisibility(View.GONE);
        barrangePlayer.loveCountText.setVisibility(View.GONE);
        return player;
    }
}
