package net.dravator.mainclient.mvp.model.entity.attention;

public class AttentionAudioEntity {
    private zzmark.M85 audioTitle;
    private zzmark.M86 id;
    private zzmark.M87 image;
    private zzmark.M88 memo;
    private zzmark.M89 name;

    public zzmark.M85 getAudioTitle() {
        return audioTitle;
    }

    public zzmark.M86 getId() {
        return id;
    }

    public zzmark.M87 getImage() {
        return image;
    }

    public zzmark.M88 getMemo() {
        return memo;
    }

    public zzmark.M89 getName() {
        return name;
    }
}
