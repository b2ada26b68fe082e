package net.dravator.mainclient.app.track;

public class VideoTracker {
    private static VideoTracker instance;

    public static VideoTracker getInstance() {
        return instance;
    }

    public void onPlayComplete(String string, long value, long value2, String string2) {
    }

    public void onPlayStart(String string, String string2) {
    }

    public void reportVideoDuration(String string, long value, long value2, String string2) {
    }

    public void reportVideoStart(String string, String string2) {
    }
}
