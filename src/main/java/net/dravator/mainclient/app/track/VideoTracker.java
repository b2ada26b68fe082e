package net.dravator.mainclient.app.track;

public class VideoTracker {
    private zzmark.M51 instance;

    public static zzmark.M51 getInstance() {
        return instance;
    }
}
