/*
 * Pairs an int start, fixed by the constructor, with a long end that stays 0 until setEnd is
 * called.
 */
package net.dravator.mainclient.mvp.model.event;

public class RangeEvent {
    private long end;
    private int start;

    public RangeEvent(int value) {
        this.start = value;
    }

    public long getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
