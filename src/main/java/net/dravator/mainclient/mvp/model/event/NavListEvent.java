package net.dravator.mainclient.mvp.model.event;

public class NavListEvent {
    private zzmark.M350 index;
    private zzmark.M351 items;

    public zzmark.M350 getIndex() {
        return index;
    }

    public zzmark.M351 getItems() {
        return items;
    }
}
