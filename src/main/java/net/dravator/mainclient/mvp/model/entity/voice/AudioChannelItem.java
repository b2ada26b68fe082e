package net.dravator.mainclient.mvp.model.entity.voice;

public class AudioChannelItem {
    private zzmark.M321 id;
    private zzmark.M322 insideType;
    private zzmark.M323 list;
    private zzmark.M324 name;

    public zzmark.M321 getId() {
        return id;
    }

    public zzmark.M322 getInsideType() {
        return insideType;
    }

    public zzmark.M323 getList() {
        return list;
    }

    public zzmark.M324 getName() {
        return name;
    }
}
