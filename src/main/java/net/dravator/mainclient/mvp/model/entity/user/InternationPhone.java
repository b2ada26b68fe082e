package net.dravator.mainclient.mvp.model.entity.user;

public class InternationPhone {
    private zzmark.M290 code;
    private zzmark.M291 name;

    public zzmark.M290 getCode() {
        return code;
    }

    public zzmark.M291 getName() {
        return name;
    }
}
