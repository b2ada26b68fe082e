package net.dravator.mainclient.mvp.model.entity.user.param;

public class PointsBuryParams {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
