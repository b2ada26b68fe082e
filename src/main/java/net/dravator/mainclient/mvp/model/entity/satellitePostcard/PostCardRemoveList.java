package net.dravator.mainclient.mvp.model.entity.satellitePostcard;

public class PostCardRemoveList {
    private java.util.List<java.lang.String> ids;

    public void setIds(java.util.List<java.lang.String> ids) {
        this.ids = ids;
    }
}
