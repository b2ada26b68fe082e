// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku, not served by any registry):
// the surface comments are drawn on.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;

    int getWidth();

    int getHeight();
}
