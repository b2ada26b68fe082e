// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku, not served by any registry):
// makes comments of a type with the context's timing.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuFactory {
    /** Time a scrolling comment takes to cross the screen at speed factor 1. */
    public static final long COMMON_DANMAKU_DURATION = 3800;

    /** A new comment, or null for a type this layer does not draw (only scrolling ones). */
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL) {
            return null;
        }
        BaseDanmaku danmaku = new BaseDanmaku(type);
        danmaku.duration = (long) (COMMON_DANMAKU_DURATION * (context != null ? context.scrollSpeedFactor : 1f));
        return danmaku;
    }
}
