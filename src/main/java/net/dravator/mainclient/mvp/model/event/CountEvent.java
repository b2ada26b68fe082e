package net.dravator.mainclient.mvp.model.event;

public class CountEvent {
    private zzmark.M340 count;

    public CountEvent(int value) {
    }

    public zzmark.M340 getCount() {
        return count;
    }
}
