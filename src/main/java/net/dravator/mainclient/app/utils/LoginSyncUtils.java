package net.dravator.mainclient.app.utils;

public class LoginSyncUtils {
    public static zzmark.M60 syncAfterLogin() {
        return null;
    }
}
