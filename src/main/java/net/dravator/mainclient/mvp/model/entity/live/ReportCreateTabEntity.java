package net.dravator.mainclient.mvp.model.entity.live;

public class ReportCreateTabEntity {
    private zzmark.M175 key;
    private zzmark.M176 name;

    public zzmark.M175 getKey() {
        return key;
    }

    public zzmark.M176 getName() {
        return name;
    }
}
