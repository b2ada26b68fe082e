package net.dravator.mainclient.app.utils;

public class CollectManager {
    private static CollectManager instance;

    public static CollectManager getInstance() {
        return instance;
    }

    public boolean isCollected(String string) {
        return false;
    }
}
