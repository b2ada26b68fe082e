package net.dravator.mainclient.mvp.model.event;

public class ShortPlayCollectEvent {
    public ShortPlayCollectEvent(boolean flag) {
    }
}
