package net.dravator.mainclient.mvp.model.entity.voice;

public class AudioData {
    private zzmark.M325 url;

    public zzmark.M325 getUrl() {
        return url;
    }
}
