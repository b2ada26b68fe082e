package net.dravator.mainclient.app.utils;

/**
 * Which special zones the user has collected, as UserStateManager keeps them.
 */
public class CollectManager {

    private static CollectManager instance;

    private CollectManager() {
    }

    public static synchronized CollectManager getInstance() {
        if (instance == null) {
            instance = new CollectManager();
        }
        return instance;
    }

    public boolean isCollected(String zoneId) {
        return UserStateManager.getInstance().isCollectZone(zoneId);
    }
}
