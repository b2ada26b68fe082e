// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku, not served by any registry):
// a collection of comments.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    void clear();

    int size();

    /** A snapshot of the comments in order. */
    List<BaseDanmaku> items();
}
