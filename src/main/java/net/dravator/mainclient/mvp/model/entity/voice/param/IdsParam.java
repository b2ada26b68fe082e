package net.dravator.mainclient.mvp.model.entity.voice.param;

public class IdsParam {
    private java.util.List<java.lang.Long> ids;

    public void setIds(java.util.List<java.lang.Long> ids) {
        this.ids = ids;
    }
}
