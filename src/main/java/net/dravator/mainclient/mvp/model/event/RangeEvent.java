package net.dravator.mainclient.mvp.model.event;

public class RangeEvent {
    private zzmark.M362 end;
    private zzmark.M363 start;

    public RangeEvent(int value) {
    }

    public zzmark.M362 getEnd() {
        return end;
    }

    public zzmark.M363 getStart() {
        return start;
    }
}
