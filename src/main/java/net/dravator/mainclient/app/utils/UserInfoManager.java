package net.dravator.mainclient.app.utils;

public class UserInfoManager {
    private static UserInfoManager instance;

    public static UserInfoManager getInstance() {
        return instance;
    }

    public void onUserLogin() {
    }
}
