package net.dravator.mainclient.mvp.model.entity.youth;

public class YouthServerData {
    private zzmark.M335 icon;
    private zzmark.M336 name;
    private zzmark.M337 type;
    private zzmark.M338 url;

    public zzmark.M335 getIcon() {
        return icon;
    }

    public zzmark.M336 getName() {
        return name;
    }

    public zzmark.M337 getType() {
        return type;
    }

    public zzmark.M338 getUrl() {
        return url;
    }
}
