package net.dravator.mainclient.mvp.model.event;

public class PageTokenEvent {
    private zzmark.M352 timestamp;
    private zzmark.M353 token;

    public zzmark.M352 getTimestamp() {
        return timestamp;
    }

    public zzmark.M353 getToken() {
        return token;
    }
}
