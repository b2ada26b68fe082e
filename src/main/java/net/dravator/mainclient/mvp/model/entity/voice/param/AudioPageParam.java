/*
 * Serializable request of a long id and a page number, written through setters only; both default
 * to 0.
 */
package net.dravator.mainclient.mvp.model.entity.voice.param;

import java.io.Serializable;

public class AudioPageParam implements Serializable {
    private long id;
    private int pageNum;

    public void setId(long id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
