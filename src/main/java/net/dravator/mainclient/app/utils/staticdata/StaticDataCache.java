package net.dravator.mainclient.app.utils.staticdata;

public class StaticDataCache {
    public static zzmark.M75 buildIndexPath(String string) {
        return null;
    }

    public static zzmark.M76 buildJsonPath(String string) {
        return null;
    }

    public static zzmark.M77 isCacheOutdated(String string) {
        return null;
    }

    public static zzmark.M78 readCache(String string) {
        return null;
    }

    public static zzmark.M79 saveTimestamp(String string) {
        return null;
    }

    public static zzmark.M80 writeCache(String string) {
        return null;
    }
}
