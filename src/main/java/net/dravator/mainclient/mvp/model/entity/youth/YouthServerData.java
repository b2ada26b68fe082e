/*
 * Serializable service entry with icon, name, long type and url, all read-only. No setter exists,
 * so the values are only those it was deserialized with.
 */
package net.dravator.mainclient.mvp.model.entity.youth;

import java.io.Serializable;

public class YouthServerData implements Serializable {
    private String icon;
    private String name;
    private long type;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public long getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
