package net.dravator.mainclient.mvp.model.entity.handphoto;

public class HandShootNavEntiy {
    private zzmark.M135 handShootType;
    private zzmark.M136 id;
    private zzmark.M137 isChecked;
    private zzmark.M138 tag;
    private zzmark.M139 type;

    public zzmark.M135 getHandShootType() {
        return handShootType;
    }

    public zzmark.M136 getId() {
        return id;
    }

    public zzmark.M137 getIsChecked() {
        return isChecked;
    }

    public zzmark.M138 getTag() {
        return tag;
    }

    public zzmark.M139 getType() {
        return type;
    }
}
