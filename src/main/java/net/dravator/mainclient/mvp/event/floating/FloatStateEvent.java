/*
 * Immutable event: both values are set once in a constructor and are only read through the
 * getters.
 */
package net.dravator.mainclient.mvp.event.floating;

/**
 * 投屏悬浮窗状态变化：type 为悬浮窗所回到的页面（0 新闻，1 报道，2 直播），show 为是否继续显示悬浮窗
 */
public class FloatStateEvent {

    private final int type;
    private final boolean show;

    public FloatStateEvent(int type, boolean show) {
        this.type = type;
        this.show = show;
    }

    /**
     * Uses type -1, which is none of the pages 0, 1 or 2 listed above.
     */
    public FloatStateEvent(boolean show) {
        this(-1, show);
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }
}
