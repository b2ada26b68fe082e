/*
 * Lazily created singleton whose every method forwards its arguments unchanged to the
 * StatisticTracker method of the same name. It keeps no state of its own.
 */
package net.dravator.mainclient.app.track;

/**
 * Statistics of news items and their videos; sent by StatisticTracker.
 */
public class NewsTracker {

    private static NewsTracker instance;

    private NewsTracker() {
    }

    public static synchronized NewsTracker getInstance() {
        if (instance == null) {
            instance = new NewsTracker();
        }
        return instance;
    }

    public void reportNews(String action, String id) {
        StatisticTracker.getInstance().reportNews(action, id);
    }

    /**
     * cost and totalTime are passed on as given; no unit or range is checked here.
     */
    public void reportVideoDuration(String id, long cost, long totalTime, String columnId) {
        StatisticTracker.getInstance().reportVideoDuration(id, cost, totalTime, columnId);
    }

    public void reportVideoPlay(String id, String columnId) {
        StatisticTracker.getInstance().reportVideoPlay(id, columnId);
    }
}
