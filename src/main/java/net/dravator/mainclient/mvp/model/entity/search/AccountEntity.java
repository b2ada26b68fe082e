package net.dravator.mainclient.mvp.model.entity.search;

public class AccountEntity {
    private zzmark.M257 accountType;
    private zzmark.M258 categoryDetailName;
    private zzmark.M259 examine;
    private int hasorder;
    private zzmark.M260 id;
    private zzmark.M261 memo;
    private zzmark.M262 name;
    private zzmark.M263 unselectThumb;

    public zzmark.M257 getAccountType() {
        return accountType;
    }

    public zzmark.M258 getCategoryDetailName() {
        return categoryDetailName;
    }

    public zzmark.M259 getExamine() {
        return examine;
    }

    public int getHasorder() {
        return hasorder;
    }

    public zzmark.M260 getId() {
        return id;
    }

    public zzmark.M261 getMemo() {
        return memo;
    }

    public zzmark.M262 getName() {
        return name;
    }

    public zzmark.M263 getUnselectThumb() {
        return unselectThumb;
    }

    public void setHasorder(int hasorder) {
        this.hasorder = hasorder;
    }
}
