package net.dravator.mainclient.app.track;

public class NewsTracker {
    private zzmark.M49 instance;

    public static zzmark.M49 getInstance() {
        return instance;
    }
}
