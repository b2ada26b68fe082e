package net.dravator.mainclient.mvp.model.entity.handphoto;

public class HandShootAddressEntity {
    private zzmark.M95 id;
    private zzmark.M96 name;

    public zzmark.M95 getId() {
        return id;
    }

    public zzmark.M96 getName() {
        return name;
    }
}
