package net.dravator.mainclient.mvp.model.entity.voice.param;

public class AiAudioParam {
    private long id;
    private int sort;

    public void setId(long id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
