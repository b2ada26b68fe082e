package net.dravator.mainclient.app;

public class AppConfigCache {
    public static zzmark.M31 getAppConfig(android.content.Context context) {
        return null;
    }
}
