package net.dravator.mainclient.mvp.model.entity.news;

public class NewsServiceEntity {
    private zzmark.M216 icon;
    private zzmark.M217 id;
    private zzmark.M218 name;
    private zzmark.M219 url;

    public zzmark.M216 getIcon() {
        return icon;
    }

    public zzmark.M217 getId() {
        return id;
    }

    public zzmark.M218 getName() {
        return name;
    }

    public zzmark.M219 getUrl() {
        return url;
    }
}
