package net.dravator.mainclient.mvp.model.entity.handphoto;

public class HandPhotoTopicEntity {
    private zzmark.M90 coverImg;
    private zzmark.M91 id;
    private zzmark.M92 shareImg;
    private zzmark.M93 shareUrl;
    private zzmark.M94 title;
    private boolean checked;

    public zzmark.M90 getCoverImg() {
        return coverImg;
    }

    public zzmark.M91 getId() {
        return id;
    }

    public zzmark.M92 getShareImg() {
        return shareImg;
    }

    public zzmark.M93 getShareUrl() {
        return shareUrl;
    }

    public zzmark.M94 getTitle() {
        return title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
