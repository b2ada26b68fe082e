package net.dravator.mainclient.mvp.model.entity.handphoto.param;

public class HandShootAreaParam {
    private int parentId;

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
