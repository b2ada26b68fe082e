package net.dravator.mainclient.mvp.model.entity.news;

public class ImageBlogCardEntity {
    private zzmark.M208 originalSrc;
    private zzmark.M209 src;

    public zzmark.M208 getOriginalSrc() {
        return originalSrc;
    }

    public zzmark.M209 getSrc() {
        return src;
    }
}
