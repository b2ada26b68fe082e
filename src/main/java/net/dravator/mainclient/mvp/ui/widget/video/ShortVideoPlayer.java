/*
 * The danmaku methods wrap the inherited danmaku calls in a fixed order, and autoPlayNext is only
 * stored here for callers to read.
 */
package net.dravator.mainclient.mvp.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 竖屏短视频播放器：带弹幕、点赞、收藏、关注的 DanmakuVideoPlayer，
 * 可开关弹幕、播完是否接着播下一条、切页时恢复成未播放的界面
 */
public class ShortVideoPlayer extends DanmakuVideoPlayer {

    /** 播完后是否自动播下一条 */
    private boolean autoPlayNext = true;

    public ShortVideoPlayer(Context context) {
        super(context);
    }

    public ShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to true until setAutoPlayNext changes it.
     */
    public boolean isAutoPlayNext() {
        return autoPlayNext;
    }

    public void setAutoPlayNext(boolean autoPlayNext) {
        this.autoPlayNext = autoPlayNext;
    }

    /**
     * 打开弹幕：显示弹幕层并继续绘制
     */
    public void openDanmaku() {
        // The flag is set first, the layer is shown only if hidden to avoid repeat show calls,
        // then drawing resumes.
        setDanmaKuShow(true);
        if (getDanmakuView() != null && !getDanmakuView().isShown()) {
            getDanmakuView().show();
        }
        resumeDanmaku();
    }

    /**
     * 关闭弹幕：暂停绘制并隐藏弹幕层
     */
    public void closeDanmaku() {
        setDanmaKuShow(false);
        // Drawing pauses before the layer hides, and hide runs only while the layer is shown.
        pauseDanmaku();
        if (getDanmakuView() != null && getDanmakuView().isShown()) {
            getDanmakuView().hide();
        }
    }

    /**
     * 清空弹幕：释放弹幕层，下次开播准备好后重新开始
     */
    public void clearDanmaku() {
        releaseDanmaku(this);
    }

    /**
     * 界面回到未播放状态，进度和时间归零
     */
    public void resetPlayerUi() {
        // UI state changes first, then the progress bar and time text return to zero.
        changeUiToNormal();
        resetProgressAndTime();
    }
}
