package net.dravator.mainclient.app.utils;

public class UserInfoManager {
    private zzmark.M68 instance;

    public static zzmark.M68 getInstance() {
        return instance;
    }
}
