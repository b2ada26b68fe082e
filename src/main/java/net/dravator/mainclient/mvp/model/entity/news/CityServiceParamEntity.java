package net.dravator.mainclient.mvp.model.entity.news;

public class CityServiceParamEntity {
    private zzmark.M190 data;

    public zzmark.M190 getData() {
        return data;
    }
}
