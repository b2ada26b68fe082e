/*
 * Serializable, read-only pair of id and name strings.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class SubChannelInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
