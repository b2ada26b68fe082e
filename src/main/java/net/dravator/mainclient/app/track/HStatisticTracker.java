/*
 * Lazily created singleton that passes knowledge-page events straight to the StatisticTracker
 * singleton. It keeps no state besides its own instance.
 */
package net.dravator.mainclient.app.track;

/**
 * Statistics of the knowledge pages; sent by StatisticTracker.
 */
public class HStatisticTracker {

    private static HStatisticTracker instance;

    private HStatisticTracker() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized HStatisticTracker getInstance() {
        if (instance == null) {
            instance = new HStatisticTracker();
        }
        return instance;
    }

    public void reportKnowledge(String action, String id) {
        StatisticTracker.getInstance().reportKnowledge(action, id);
    }
}
