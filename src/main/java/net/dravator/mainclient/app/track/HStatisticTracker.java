package net.dravator.mainclient.app.track;

public class HStatisticTracker {
    private static HStatisticTracker instance;

    public static HStatisticTracker getInstance() {
        return instance;
    }

    public void reportKnowledge(String string, String string2) {
    }
}
