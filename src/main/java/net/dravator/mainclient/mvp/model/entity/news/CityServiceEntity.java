/*
 * Serializable service entry with a logo, logoRes, id, name and URL, all read-only strings.
 * defultMore is the only field that can change after creation.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class CityServiceEntity implements Serializable {
    private String logo;
    /**
     * A separate string from logo; both can be read independently.
     */
    private String logoRes;
    private String serviceID;
    private String serviceName;
    private String url;
    /**
     * A primitive boolean, so it is false until setDefultMore is called.
     */
    private boolean defultMore;

    public String getLogo() {
        return logo;
    }

    public String getLogoRes() {
        return logoRes;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDefultMore() {
        return defultMore;
    }

    public void setDefultMore(boolean defultMore) {
        this.defultMore = defultMore;
    }
}
