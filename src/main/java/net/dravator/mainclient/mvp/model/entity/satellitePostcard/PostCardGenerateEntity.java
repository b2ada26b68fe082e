package net.dravator.mainclient.mvp.model.entity.satellitePostcard;

public class PostCardGenerateEntity {
    private zzmark.M244 imgPath;
    private zzmark.M245 imgUrl;
    private zzmark.M246 style;

    public zzmark.M244 getImgPath() {
        return imgPath;
    }

    public zzmark.M245 getImgUrl() {
        return imgUrl;
    }

    public zzmark.M246 getStyle() {
        return style;
    }
}
