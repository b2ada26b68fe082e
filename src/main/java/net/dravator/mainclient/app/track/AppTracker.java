package net.dravator.mainclient.app.track;

public class AppTracker {
    private static AppTracker instance;

    public static AppTracker getInstance() {
        return instance;
    }

    public void reportAd(String string, String string2) {
    }

    public void reportNews(String string, String string2) {
    }
}
