// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku, not served by any registry):
// one comment: its text, look and the time it enters the screen.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public String text;
    public int textColor;
    public int textShadowColor;
    public float textSize;
    public int padding;
    public byte priority;
    public float paintHeight;
    public boolean isLive;
    /** Time on screen in milliseconds. */
    public long duration;
    private long time;
    private final int type;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
