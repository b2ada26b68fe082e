package net.dravator.mainclient.mvp.model.event;

public class MessageEvent {
    private zzmark.M347 message;

    public zzmark.M347 getMessage() {
        return message;
    }
}
