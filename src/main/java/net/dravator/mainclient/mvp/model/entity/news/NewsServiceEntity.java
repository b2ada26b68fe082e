/*
 * Serializable, read-only service entry made of icon, id, name and URL strings.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class NewsServiceEntity implements Serializable {
    private String icon;
    private String id;
    private String name;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
