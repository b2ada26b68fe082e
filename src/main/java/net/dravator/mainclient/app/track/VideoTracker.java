/*
 * Lazily created singleton that forwards playback events to StatisticTracker without changing
 * them.
 */
package net.dravator.mainclient.app.track;

/**
 * Statistics of video playback; sent by StatisticTracker.
 */
public class VideoTracker {

    private static VideoTracker instance;

    private VideoTracker() {
    }

    public static synchronized VideoTracker getInstance() {
        if (instance == null) {
            instance = new VideoTracker();
        }
        return instance;
    }

    /**
     * A video start is reported through StatisticTracker.reportVideoPlay, the same call that
     * NewsTracker and TrackManager make in their reportVideoPlay.
     */
    public void reportVideoStart(String id, String columnId) {
        StatisticTracker.getInstance().reportVideoPlay(id, columnId);
    }

    public void reportVideoDuration(String id, long cost, long totalTime, String columnId) {
        StatisticTracker.getInstance().reportVideoDuration(id, cost, totalTime, columnId);
    }
}
