/*
 * Serializable paging request: long id, page number, page size and a sort flag, all write-only
 * through setters.
 */
package net.dravator.mainclient.mvp.model.entity.voice.param;

import java.io.Serializable;

public class AudioSpecialParam implements Serializable {
    private long id;
    private int pageNum;
    private int pageSize;
    /**
     * Boolean here, unlike the int sort of AiAudioParam; defaults to false.
     */
    private boolean sort;

    public void setId(long id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }
}
