package net.dravator.mainclient.mvp.model.event;

public class StringPairEvent {
    public StringPairEvent(String string) {
    }
}
