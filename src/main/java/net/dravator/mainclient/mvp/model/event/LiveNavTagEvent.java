package net.dravator.mainclient.mvp.model.event;

public class LiveNavTagEvent {
    public zzmark.M343 navTag;
}
