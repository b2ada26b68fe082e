// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku, not served by any registry):
// what the app drives a comment view with.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    void setCallback(DrawHandler.Callback callback);

    void enableDanmakuDrawingCache(boolean enable);

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void start();

    void pause();

    void resume();

    boolean isPaused();

    void seekTo(Long ms);

    long getCurrentTime();

    /** Hides the comments and stops the clock; returns the time it stopped at. */
    long hideAndPauseDrawTask();

    void showAndResumeDrawTask(Long position);

    void show();

    void hide();

    boolean isShown();

    void addDanmaku(BaseDanmaku item);

    void release();
}
