package net.dravator.mainclient.mvp.model.entity.youth;

public class YouthNavEntity {
    private zzmark.M333 name;
    private zzmark.M334 type;

    public zzmark.M333 getName() {
        return name;
    }

    public zzmark.M334 getType() {
        return type;
    }
}
