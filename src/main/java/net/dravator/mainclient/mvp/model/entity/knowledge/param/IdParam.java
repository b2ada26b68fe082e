package net.dravator.mainclient.mvp.model.entity.knowledge.param;

public class IdParam {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
