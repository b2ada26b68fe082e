/*
 * Declares the contract for a danmaku drawer: a listener, a cache toggle, adding and clearing
 * items, start and stop, drawing a set of danmakus onto a displayer for a timer value, visibility,
 * and release. DrawState carries per-frame counters together with a pending cache. addToCache
 * fills a Danmakus collection, swapCache hands the filled collection over and installs a fresh
 * one, and resetItemCounts rolls totalAdded into lastTotal before zeroing the counters. Bounds
 * holds a four-value rectangle built from a stored size.
 */
package app.danmaku2;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;

public interface DanmakuDrawer {

    public static class DrawState {
        public static final int NO_VALUE = -1;
        public boolean enabled;
        /**
         * Built with Danmakus(4); swapCache replaces it wholesale and resetItemCounts clears it,
         * both while holding the DrawState lock.
         */
        private IDanmakus cacheManager = new master.flame.danmaku.danmaku.model.android.Danmakus(4);
        public BaseDanmaku currentDanmaku;
        public long drawTime;

        public DanmakuTimer danmakuList = new DanmakuTimer();

        public boolean isFirst;

        /**
         * 持续时间
         */
        public long duration;

        /**
         * 上次持续时间
         */
        public long lastDuration;

        /**
         * 上次时间标记
         */
        public long lastStamp;

        public int lastTotal;
        public int maxLines;
        public int totalCount;

        public long lastTime;
        public long timeStamp;

        private boolean isDrawing;

        /**
         * Adds count to the counter picked by the type code and returns the new value: 1 goes to
         * scrollCount, 7 to specialCount, 5 to topCount, 4 to bottomCount and 6 to floatCount. Any
         * other code changes nothing and returns 0. For example, addCount(5, 2) after topCount
         * reached 1 returns 3.
         */
        public int addCount(int type, int count) {
            switch (type) {
                case 1:
                    scrollCount += count;
                    return scrollCount;
                case 7:
                    specialCount += count;
                    return specialCount;
                case 5:
                    topCount += count;
                    return topCount;
                case 4:
                    bottomCount += count;
                    return bottomCount;
                case 6:
                    floatCount += count;
                    return floatCount;
                default:
                    return 0;
            }
        }

        public int addTotal(int count) {
            totalAdded += count;
            return totalAdded;
        }

        /**
         * Items offered while a swap is under way are dropped, not queued, and the add itself
         * takes no lock.
         */
        public void addToCache(BaseDanmaku danmaku) {
            if (isDrawing)
                return;

            cacheManager.addItem(danmaku);
        }

        /**
         * isDrawing is raised around the exchange so addToCache skips items meanwhile; the caller
         * owns the returned collection, and later items go to the new one.
         */
        public IDanmakus swapCache() {
            isDrawing = true;

            IDanmakus swap;

            synchronized (this) {
                swap = cacheManager;
                cacheManager = new master.flame.danmaku.danmaku.model.android.Danmakus(4);
            }

            isDrawing = false;

            return swap;
        }

        public void resetItemCounts() {
            // reset stats
            lastTotal = totalAdded;
            totalAdded = 0;
            scrollCount = topCount = bottomCount = floatCount = specialCount = 0;
            drawTime = lastTime = timeStamp = duration = 0;
            isFirst = false;

            synchronized (this) {
                cacheManager.clear();
            }
        }

        public int scrollCount;
        public int floatCount;
        public int topCount;
        public int bottomCount;
        public int specialCount;

        public int totalAdded;

        // save states
        public void copyFrom(DrawState state) {
            // Copies counters and timing fields only; the cache, enabled, currentDanmaku, the
            // timer, maxLines, totalCount and isDrawing stay as they are, and a null source
            // changes nothing.
            if (state == null)
                return;

            this.lastTotal = state.lastTotal;
            this.scrollCount = state.scrollCount;
            this.floatCount = state.floatCount;
            this.topCount = state.topCount;
            this.bottomCount = state.bottomCount;
            this.specialCount = state.specialCount;
            this.totalAdded = state.totalAdded;
            this.drawTime = state.drawTime;
            this.timeStamp = state.timeStamp;
            this.lastTime = state.lastTime;
            this.isFirst = state.isFirst;
            this.duration = state.duration;
            this.lastDuration = state.lastDuration;
            this.lastStamp = state.lastStamp;
        }
    }

    /**
     * Run-state codes for implementations: idle, running and paused.
     */
    public final static int STATE_IDLE = 0;
    public final static int STATE_RUNNING = 1;
    public final static int STATE_PAUSED = 2;

    interface DanmakuListener {
        void onDanmaku(BaseDanmaku danmaku);
    }

    public class Bounds {

        /**
         * Holds left, top, right and bottom, in that order.
         */
        public final float[] values;

        private int width;
        private int height;

        public Bounds() {
            values = new float[4];
        }

        /**
         * Stores the size as left and top with zero right and bottom, and setBottomRight does the
         * reverse; after setSize(1920, 1080) this gives [1920, 1080, 0, 0]. Without setSize, both
         * methods use 0 by 0.
         */
        public void setTopLeft() {
            setValues(width, height, 0, 0);
        }

        public void setBottomRight() {
            setValues(0, 0, width, height);
        }

        public void setValues(float left, float top, float right, float bottom) {
            values[0] = left;
            values[1] = top;
            values[2] = right;
            values[3] = bottom;
        }

        public void setSize(int w, int h) {
            this.width = w;
            this.height = h;
        }
    }

    void setListener(DanmakuListener listener);

    void setCacheEnabled(boolean enable);

    void clear();

    void addDanmaku(BaseDanmaku danmaku);

    void start();

    void stop();

    void drawDanmakus(IDisplayer canvas, IDanmakus danmakus, long timer,
                      DrawState drawState);

    void setDanmakuVisible(boolean visible);

    void release();

}
