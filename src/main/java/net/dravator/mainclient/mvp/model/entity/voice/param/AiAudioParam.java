/*
 * Serializable request of a long id and an int sort, write-only through setters; both default to
 * 0.
 */
package net.dravator.mainclient.mvp.model.entity.voice.param;

import java.io.Serializable;

public class AiAudioParam implements Serializable {
    private long id;
    private int sort;

    public void setId(long id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
