package net.dravator.mainclient.mvp.model.entity.voice.param;

public class AudioChannel {
    private zzmark.M329 id;
    private zzmark.M330 name;

    public zzmark.M329 getId() {
        return id;
    }

    public zzmark.M330 getName() {
        return name;
    }
}
