package net.dravator.mainclient.app;

public class AppDataHelper {
    public static zzmark.M33 getAppConfig(android.content.Context context) {
        return null;
    }

    public static zzmark.M34 saveUser(android.content.Context context) {
        return null;
    }
}
