package net.dravator.mainclient.mvp.model.entity.sysconfig;

public class CityEntity {
    private zzmark.M277 cityId;
    private zzmark.M278 name;

    public zzmark.M277 getCityId() {
        return cityId;
    }

    public zzmark.M278 getName() {
        return name;
    }
}
