package net.dravator.mainclient.mvp.model.entity.sysconfig;

public class ProvinceEntity {
    private zzmark.M280 cities;
    private zzmark.M281 name;
    private zzmark.M282 provinceId;

    public zzmark.M280 getCities() {
        return cities;
    }

    public zzmark.M281 getName() {
        return name;
    }

    public zzmark.M282 getProvinceId() {
        return provinceId;
    }
}
