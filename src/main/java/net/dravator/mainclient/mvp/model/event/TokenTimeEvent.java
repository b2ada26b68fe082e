package net.dravator.mainclient.mvp.model.event;

public class TokenTimeEvent {
    private zzmark.M373 time;
    private zzmark.M374 token;

    public zzmark.M373 getTime() {
        return time;
    }

    public zzmark.M374 getToken() {
        return token;
    }
}
