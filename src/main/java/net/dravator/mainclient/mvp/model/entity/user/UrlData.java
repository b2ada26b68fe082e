package net.dravator.mainclient.mvp.model.entity.user;

public class UrlData {
    private zzmark.M304 pageUrl;

    public zzmark.M304 getPageUrl() {
        return pageUrl;
    }
}
