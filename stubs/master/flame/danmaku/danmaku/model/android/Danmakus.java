// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku, not served by any registry):
// comments kept in time order (or in insertion order with ST_BY_LIST).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts comments by time for every sort type except ST_BY_LIST, unlike the library, which also
 * sorts by vertical position.
 */
public class Danmakus implements IDanmakus {
    public static final int ST_BY_TIME = 0;
    public static final int ST_BY_LIST = 4;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final int sortType;

    public Danmakus() {
        this(ST_BY_TIME);
    }

    public Danmakus(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        if (item == null) return false;
        int index = items.size();
        if (sortType != ST_BY_LIST) {
            while (index > 0 && items.get(index - 1).getTime() > item.getTime()) index--;
        }
        items.add(index, item);
        return true;
    }

    @Override
    public synchronized void clear() {
        items.clear();
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    @Override
    public synchronized List<BaseDanmaku> items() {
        return new ArrayList<>(items);
    }
}
