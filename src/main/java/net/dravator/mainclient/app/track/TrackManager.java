/*
 * Lazily created singleton that forwards each kind of event to StatisticTracker, sometimes under a
 * different method name: page events go to reportYouth, ad events to reportAd, and trace to
 * reportWithContent. No argument is checked or changed on the way, and nothing is kept between
 * calls.
 */
package net.dravator.mainclient.app.track;

/**
 * Statistics of pages, ads, audio, video, search and the proof page; sent by StatisticTracker.
 */
public class TrackManager {

    private static TrackManager instance;

    private TrackManager() {
    }

    public static synchronized TrackManager getInstance() {
        if (instance == null) {
            instance = new TrackManager();
        }
        return instance;
    }

    public void audioPlay(String id) {
        StatisticTracker.getInstance().audioPlay(id);
    }

    public void onEvent(String action, String id) {
        StatisticTracker.getInstance().onEvent(action, id);
    }

    /**
     * Forwards to StatisticTracker.reportYouth, so a change there changes what page events send.
     */
    public void reportPageEvent(String action, String id) {
        StatisticTracker.getInstance().reportYouth(action, id);
    }

    public void reportProof(String action, String id) {
        StatisticTracker.getInstance().reportProof(action, id);
    }

    public void reportSearch(String action, String content) {
        StatisticTracker.getInstance().reportSearch(action, content);
    }

    public void reportVideoDuration(String id, long cost, long totalTime, String columnId) {
        StatisticTracker.getInstance().reportVideoDuration(id, cost, totalTime, columnId);
    }

    public void reportVideoPlay(String id, String columnId) {
        StatisticTracker.getInstance().reportVideoPlay(id, columnId);
    }

    /**
     * Always passes an empty string as the fifth argument of reportWithContent.
     */
    public void trace(String module, String action, String id, String content) {
        StatisticTracker.getInstance().reportWithContent(module, action, id, content, "");
    }

    public void trackAdvEvent(String action, String id) {
        StatisticTracker.getInstance().reportAd(action, id);
    }
}
