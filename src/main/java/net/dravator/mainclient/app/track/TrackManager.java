package net.dravator.mainclient.app.track;

public class TrackManager {
    private static TrackManager instance;

    public static TrackManager getInstance() {
        return instance;
    }

    public void audioPlay(String string) {
    }

    public void onEvent(String string, String string2) {
    }

    public void reportPageEvent(String string, String string2) {
    }

    public void reportProof(String string, String string2) {
    }

    public void reportSearch(String string, String string2) {
    }

    public void reportVideoDuration(String string, long value, long value2, String string2) {
    }

    public void reportVideoPlay(String string, String string2) {
    }

    public void trace(String string, String string2, String string3, String string4) {
    }

    public void trackAdvEvent(String string, String string2) {
    }
}
