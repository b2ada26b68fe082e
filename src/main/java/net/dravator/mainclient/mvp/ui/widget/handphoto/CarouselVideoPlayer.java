/*
 * Carousel video player that keeps the top title container hidden in every UI state. Each
 * state-change override first lets the parent class apply its visibility changes, then sets
 * mTopContainer to INVISIBLE. Doing it in this order overrides whatever the parent showed.
 * INVISIBLE keeps the container's space in the layout, unlike GONE.
 */
package net.dravator.mainclient.mvp.ui.widget.handphoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.dravator.mainclient.mvp.ui.widget.video.LiveGSYCommonVideoPlayer;

/**
 * @ClassName: CarouselVideoPlayer
 * 轮播的视频播放器
 */
public class CarouselVideoPlayer extends LiveGSYCommonVideoPlayer {
    /**
     * 需要进行特殊处理，隐藏标题栏
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mTopContainer
                , View.INVISIBLE);

    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mTopContainer
                , View.INVISIBLE);

    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mTopContainer
                , View.INVISIBLE);

    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(mTopContainer
                , View.INVISIBLE);

    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mTopContainer
                , View.INVISIBLE);

    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mTopContainer
                , View.INVISIBLE);

    }

    private boolean mEnabled;

    public CarouselVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CarouselVideoPlayer(Context context) {
        super(context);
    }

    public CarouselVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor hides the fullscreen button. Players built with the other
        // constructors keep it.
        if (mFullscreenButton != null)
            mFullscreenButton.setVisibility(View.GONE);
    }

}
