/*
 * Serializable account summary with a column id, image, name and subscribed state; only subscribed
 * has a setter.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class MediaAccountSimpleEntity implements Serializable {
    private long columnid;
    private String img;
    /**
     * Public, so code outside the class can change it directly as well as through getName.
     */
    public String name;
    private int subscribed;

    public long getColumnid() {
        return columnid;
    }

    public String getImg() {
        return img;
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
