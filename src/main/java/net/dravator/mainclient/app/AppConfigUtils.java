package net.dravator.mainclient.app;

public class AppConfigUtils {
    public static zzmark.M32 getAppConfig(net.dravator.mainclient.app.MainApplication mainApplication) {
        return null;
    }
}
