package net.dravator.mainclient.mvp.model.event;

public class ProgressEvent {
    private long endTime;
    private zzmark.M356 startTime;
    private zzmark.M357 status;
    private long count;
    public static zzmark.M358 STATE_ACTIVE;
    public static zzmark.M359 STATE_NONE;
    public static zzmark.M360 TYPE_FOCUS;
    public static zzmark.M361 TYPE_UNFOCUS;

    public long getEndTime() {
        return endTime;
    }

    public zzmark.M356 getStartTime() {
        return startTime;
    }

    public zzmark.M357 getStatus() {
        return status;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
