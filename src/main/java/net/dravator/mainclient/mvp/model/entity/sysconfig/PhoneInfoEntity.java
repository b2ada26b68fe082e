package net.dravator.mainclient.mvp.model.entity.sysconfig;

public class PhoneInfoEntity {
    private zzmark.M279 name;

    public zzmark.M279 getName() {
        return name;
    }
}
