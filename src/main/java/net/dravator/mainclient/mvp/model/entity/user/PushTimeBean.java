package net.dravator.mainclient.mvp.model.entity.user;

public class PushTimeBean {
    private zzmark.M300 ehour;
    private zzmark.M301 shour;

    public zzmark.M300 getEhour() {
        return ehour;
    }

    public zzmark.M301 getShour() {
        return shour;
    }
}
