/*
 * Serializable holder of a single read-only page URL string.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class UrlData implements Serializable {
    private String pageUrl;

    public String getPageUrl() {
        return pageUrl;
    }
}
