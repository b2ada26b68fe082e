package net.dravator.mainclient.mvp.model.entity.live;

public class LiveNavTagEntity {
    private zzmark.M172 id;
    private zzmark.M173 name;

    public zzmark.M172 getId() {
        return id;
    }

    public zzmark.M173 getName() {
        return name;
    }
}
