package net.dravator.mainclient.mvp.model.entity.news;

public class ColumnNewsListEntity {
    private zzmark.M196 banner;
    private zzmark.M197 categoryDetailName;
    private zzmark.M198 categoryId;
    private zzmark.M199 examine;
    private int hasorder;
    private zzmark.M200 id;
    private zzmark.M201 memo;
    private zzmark.M202 name;
    private zzmark.M203 newsList;
    private zzmark.M204 subscriberCount;
    private zzmark.M205 unselectThumb;
    private zzmark.M206 url;
    public zzmark.M207 openPush;

    public zzmark.M196 getBanner() {
        return banner;
    }

    public zzmark.M197 getCategoryDetailName() {
        return categoryDetailName;
    }

    public zzmark.M198 getCategoryId() {
        return categoryId;
    }

    public zzmark.M199 getExamine() {
        return examine;
    }

    public int getHasorder() {
        return hasorder;
    }

    public zzmark.M200 getId() {
        return id;
    }

    public zzmark.M201 getMemo() {
        return memo;
    }

    public zzmark.M202 getName() {
        return name;
    }

    public zzmark.M203 getNewsList() {
        return newsList;
    }

    public zzmark.M204 getSubscriberCount() {
        return subscriberCount;
    }

    public zzmark.M205 getUnselectThumb() {
        return unselectThumb;
    }

    public zzmark.M206 getUrl() {
        return url;
    }

    public void setHasorder(int hasorder) {
        this.hasorder = hasorder;
    }
}
