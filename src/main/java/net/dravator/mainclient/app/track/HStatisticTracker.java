package net.dravator.mainclient.app.track;

public class HStatisticTracker {
    private zzmark.M48 instance;

    public static zzmark.M48 getInstance() {
        return instance;
    }
}
