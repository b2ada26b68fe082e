/*
 * Lazily creates one instance and passes each ad or news report, with its action and id, on to
 * StatisticTracker.
 */
package net.dravator.mainclient.app.track;

/**
 * Statistics of ads and news items; sent by StatisticTracker.
 */
public class AppTracker {

    private static AppTracker instance;

    private AppTracker() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AppTracker getInstance() {
        if (instance == null) {
            instance = new AppTracker();
        }
        return instance;
    }

    public void reportAd(String action, String id) {
        StatisticTracker.getInstance().reportAd(action, id);
    }

    public void reportNews(String action, String id) {
        StatisticTracker.getInstance().reportNews(action, id);
    }
}
