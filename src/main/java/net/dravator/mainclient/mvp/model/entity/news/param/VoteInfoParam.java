package net.dravator.mainclient.mvp.model.entity.news.param;

public class VoteInfoParam {
    private long id;

    public VoteInfoParam(net.dravator.mainclient.app.MainApplication mainApplication) {
    }

    public void setId(long id) {
        this.id = id;
    }
}
