package net.dravator.mainclient.mvp.model.entity.live;

public class MediaData {
    private zzmark.M174 mediaUrl;

    public zzmark.M174 getMediaUrl() {
        return mediaUrl;
    }
}
