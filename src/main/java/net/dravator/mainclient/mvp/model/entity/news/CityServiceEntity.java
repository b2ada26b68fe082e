package net.dravator.mainclient.mvp.model.entity.news;

public class CityServiceEntity {
    private zzmark.M185 logo;
    private zzmark.M186 logoRes;
    private zzmark.M187 serviceID;
    private zzmark.M188 serviceName;
    private zzmark.M189 url;
    private boolean defultMore;

    public zzmark.M185 getLogo() {
        return logo;
    }

    public zzmark.M186 getLogoRes() {
        return logoRes;
    }

    public zzmark.M187 getServiceID() {
        return serviceID;
    }

    public zzmark.M188 getServiceName() {
        return serviceName;
    }

    public zzmark.M189 getUrl() {
        return url;
    }

    public boolean isDefultMore() {
        return defultMore;
    }

    public void setDefultMore(boolean defultMore) {
        this.defultMore = defultMore;
    }
}
