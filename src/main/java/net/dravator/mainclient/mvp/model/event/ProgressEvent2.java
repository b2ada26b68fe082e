package net.dravator.mainclient.mvp.model.event;

/**
 * No constructor: total and percent start at 0, and percent is not clamped to any range.
 */
public class ProgressEvent2 {
    long total;
    int percent;

    public int getPercent() {
        return percent;
    }

    public long getTotal() {
        return total;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
