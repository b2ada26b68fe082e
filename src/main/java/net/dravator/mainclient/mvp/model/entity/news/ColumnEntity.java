/*
 * Serializable column record with an id, an examine flag, an image, a memo, a name and a
 * subscribed state. Only subscribed can change after creation.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class ColumnEntity implements Serializable {
    private long columnid;
    private int examine;
    private String img;
    private String memo;
    private String name;
    /**
     * Kept as an int, not a boolean; setSubscribed stores any value without checking it.
     */
    private int subscribed;

    public long getColumnid() {
        return columnid;
    }

    public int getExamine() {
        return examine;
    }

    public String getImg() {
        return img;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }
}
