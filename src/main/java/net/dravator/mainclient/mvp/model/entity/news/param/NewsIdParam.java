/*
 * Plain holder for one numeric id, 0 until set.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

public class NewsIdParam {
    long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
