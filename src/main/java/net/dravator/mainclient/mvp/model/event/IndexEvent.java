package net.dravator.mainclient.mvp.model.event;

public class IndexEvent {
    private zzmark.M342 index;

    public IndexEvent(int value) {
    }

    public zzmark.M342 getIndex() {
        return index;
    }
}
