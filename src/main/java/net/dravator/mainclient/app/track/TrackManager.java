package net.dravator.mainclient.app.track;

public class TrackManager {
    private zzmark.M50 instance;

    public static zzmark.M50 getInstance() {
        return instance;
    }
}
