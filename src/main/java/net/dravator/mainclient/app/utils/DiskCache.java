package net.dravator.mainclient.app.utils;

public class DiskCache {
    public zzmark.M56 clear() {
        return null;
    }

    public static zzmark.M57 get(net.dravator.mainclient.app.MainApplication mainApplication) {
        return null;
    }

    public zzmark.M58 getAsObject(String string) {
        return null;
    }

    public zzmark.M59 put(String string) {
        return null;
    }
}
