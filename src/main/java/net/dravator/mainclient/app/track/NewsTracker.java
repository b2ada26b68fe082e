package net.dravator.mainclient.app.track;

public class NewsTracker {
    private static NewsTracker instance;

    public static NewsTracker getInstance() {
        return instance;
    }

    public void reportAction(String string, String string2) {
    }

    public void reportNews(String string, String string2) {
    }

    public void reportVideoDuration(String string, long value, long value2, String string2) {
    }

    public void reportVideoPlay(String string, String string2) {
    }
}
