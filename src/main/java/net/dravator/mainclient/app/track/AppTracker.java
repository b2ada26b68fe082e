package net.dravator.mainclient.app.track;

public class AppTracker {
    private zzmark.M47 instance;

    public static zzmark.M47 getInstance() {
        return instance;
    }
}
