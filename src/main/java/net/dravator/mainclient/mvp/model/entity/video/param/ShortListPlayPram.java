/*
 * Extends BasePageListParam with two values: an id, which the constructor sets and setId can
 * replace, and a sort value that defaults to 0.
 */
package net.dravator.mainclient.mvp.model.entity.video.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class ShortListPlayPram extends BasePageListParam {

    long id;
    int sort;

    public ShortListPlayPram(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
