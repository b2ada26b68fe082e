/*
 * Holds one string id, null until set, through accessors.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public class ProvinceParam {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
