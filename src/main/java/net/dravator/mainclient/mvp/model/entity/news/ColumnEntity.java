package net.dravator.mainclient.mvp.model.entity.news;

public class ColumnEntity {
    private zzmark.M191 columnid;
    private zzmark.M192 examine;
    private zzmark.M193 img;
    private zzmark.M194 memo;
    private zzmark.M195 name;
    private int subscribed;

    public zzmark.M191 getColumnid() {
        return columnid;
    }

    public zzmark.M192 getExamine() {
        return examine;
    }

    public zzmark.M193 getImg() {
        return img;
    }

    public zzmark.M194 getMemo() {
        return memo;
    }

    public zzmark.M195 getName() {
        return name;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }
}
