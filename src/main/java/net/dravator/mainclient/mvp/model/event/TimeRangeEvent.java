/*
 * Holds a start and end time as longs, both 0 until set, with no order enforced between them.
 */
package net.dravator.mainclient.mvp.model.event;

public class TimeRangeEvent {

    long startTime;
    long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
