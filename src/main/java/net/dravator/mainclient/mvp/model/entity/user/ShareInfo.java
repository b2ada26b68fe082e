package net.dravator.mainclient.mvp.model.entity.user;

public class ShareInfo {
    private zzmark.M303 openID;

    public zzmark.M303 getOpenID() {
        return openID;
    }
}
