package net.dravator.mainclient.mvp.model.entity.voice.alispeech;

public class ASRData {
    private zzmark.M327 header;
    private zzmark.M328 payload;

    public zzmark.M327 getHeader() {
        return header;
    }

    public zzmark.M328 getPayload() {
        return payload;
    }
}
