// Stand-in for GSYVideoPlayer (not served by any registry): the standard player look: which
// controls show in each playback state, the start button's play/pause image and the
// fullscreen button's enlarge/shrink image.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        updateFullscreenImage();
    }

    /** The app's standard player layout, looked up by its library name. */
    @Override
    public int getLayoutId() {
        // The layout is looked up by name at run time. An app without that layout gets 0, so
        // nothing is inflated and every control stays null. The library points at its own layout
        // resource directly.
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    /** Starts playing the URL set up (the shared media player is taken from any other view). */
    @Override
    public void startPlayLogic() {
        prepareVideo();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            default:
                break;
        }
    }

    private void show(View top, View bottom, View start, View loading, View thumb, View bottomProgress) {
        setViewShowState(mTopContainer, top == null ? INVISIBLE : VISIBLE);
        setViewShowState(mBottomContainer, bottom == null ? INVISIBLE : VISIBLE);
        setViewShowState(mStartButton, start == null ? INVISIBLE : VISIBLE);
        setViewShowState(mLoadingProgressBar, loading == null ? INVISIBLE : VISIBLE);
        setViewShowState(mThumbImageViewLayout, thumb == null ? INVISIBLE : VISIBLE);
        setViewShowState(mBottomProgressBar, bottomProgress == null ? INVISIBLE : VISIBLE);
        updateStartImage();
    }

    protected void changeUiToNormal() {
        show(mTopContainer, null, mStartButton, null, mThumbImageViewLayout, null);
    }

    protected void changeUiToPreparingShow() {
        show(mTopContainer, mBottomContainer, null, mLoadingProgressBar, null, null);
    }

    protected void changeUiToPlayingShow() {
        show(mTopContainer, mBottomContainer, mStartButton, null, null, null);
    }

    protected void changeUiToPauseShow() {
        show(mTopContainer, mBottomContainer, mStartButton, null, null, null);
    }

    protected void changeUiToPlayingBufferingShow() {
        show(mTopContainer, mBottomContainer, null, mLoadingProgressBar, null, null);
    }

    protected void changeUiToCompleteShow() {
        show(mTopContainer, mBottomContainer, mStartButton, null, mThumbImageViewLayout, null);
    }

    protected void changeUiToError() {
        show(null, null, mStartButton, null, null, null);
    }

    /** Everything but the video hidden. */
    protected void changeUiToClear() {
        show(null, null, null, null, null, null);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
    }

    /** Play image when stopped, pause image while playing (drawables found by library name). */
    protected void updateStartImage() {
        // A start button that is not an ImageView keeps its look here. The library's standard
        // start view animates between play and pause.
        if (!(mStartButton instanceof ImageView)) {
            return;
        }
        String name = mCurrentState == CURRENT_STATE_PLAYING ? "video_click_pause_selector"
                : mCurrentState == CURRENT_STATE_ERROR ? "video_click_error_selector" : "video_click_play_selector";
        int res = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        if (res != 0) {
            ((ImageView) mStartButton).setImageResource(res);
        }
    }

    protected void updateFullscreenImage() {
        if (mFullscreenButton == null) {
            return;
        }
        // With both image fields left at -1, no image is set, because the getters here have no
        // fallback. The library's getters give its own built-in enlarge and shrink drawables.
        int res = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
        if (res > 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    /** Closes the seek/volume dialog of the touch gestures; this player opens none. */
    protected void dismissProgressDialog() {
    }
}
