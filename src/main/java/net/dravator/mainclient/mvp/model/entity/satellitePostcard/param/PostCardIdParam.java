/*
 * Holds a single int id as a request parameter object.
 */
package net.dravator.mainclient.mvp.model.entity.satellitePostcard.param;

public class PostCardIdParam {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
