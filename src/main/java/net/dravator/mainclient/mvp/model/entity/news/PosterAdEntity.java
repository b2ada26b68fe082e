package net.dravator.mainclient.mvp.model.entity.news;

public class PosterAdEntity {
    private zzmark.M223 listImg;

    public zzmark.M223 getListImg() {
        return listImg;
    }
}
