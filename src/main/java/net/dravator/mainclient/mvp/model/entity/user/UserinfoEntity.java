package net.dravator.mainclient.mvp.model.entity.user;

public class UserinfoEntity {
    private int isRegister;

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }
}
