package net.dravator.mainclient.mvp.model.entity.voice;

public class AiCarouselItem {
    private zzmark.M319 desc;
    private zzmark.M320 id;

    public zzmark.M319 getDesc() {
        return desc;
    }

    public zzmark.M320 getId() {
        return id;
    }
}
