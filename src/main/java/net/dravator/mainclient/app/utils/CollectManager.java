package net.dravator.mainclient.app.utils;

public class CollectManager {
    private zzmark.M55 instance;

    public static zzmark.M55 getInstance() {
        return instance;
    }
}
