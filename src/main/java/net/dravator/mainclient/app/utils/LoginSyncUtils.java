package net.dravator.mainclient.app.utils;

public class LoginSyncUtils {
    public static void syncAfterLogin() {
    }
}
