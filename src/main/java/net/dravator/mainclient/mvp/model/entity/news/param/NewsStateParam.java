/*
 * Plain holder for one string id, null until set.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

public class NewsStateParam {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
