package net.dravator.mainclient.mvp.model.entity.news;

public class MediaAccountSimpleEntity {
    private zzmark.M211 columnid;
    private zzmark.M212 img;
    private zzmark.M213 name;
    private int subscribed;

    public zzmark.M211 getColumnid() {
        return columnid;
    }

    public zzmark.M212 getImg() {
        return img;
    }

    public zzmark.M213 getName() {
        return name;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }
}
