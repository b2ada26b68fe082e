package net.dravator.mainclient.mvp.model.entity.news;

public class SubChannelInfo {
    private zzmark.M225 id;
    private zzmark.M226 name;

    public zzmark.M225 getId() {
        return id;
    }

    public zzmark.M226 getName() {
        return name;
    }
}
