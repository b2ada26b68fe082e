/*
 * Holds one numeric id, 0 until set, through a getter and setter.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public class ProvParam {
    long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
