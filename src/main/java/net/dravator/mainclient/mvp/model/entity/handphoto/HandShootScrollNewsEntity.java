package net.dravator.mainclient.mvp.model.entity.handphoto;

public class HandShootScrollNewsEntity {
    private zzmark.M140 id;
    private zzmark.M141 showImgList;
    private zzmark.M142 showVideoImg;
    private zzmark.M143 showVideoUrl;
    private zzmark.M144 topic;

    public zzmark.M140 getId() {
        return id;
    }

    public zzmark.M141 getShowImgList() {
        return showImgList;
    }

    public zzmark.M142 getShowVideoImg() {
        return showVideoImg;
    }

    public zzmark.M143 getShowVideoUrl() {
        return showVideoUrl;
    }

    public zzmark.M144 getTopic() {
        return topic;
    }
}
