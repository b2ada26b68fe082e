/*
 * Read-only bean that Gson fills from each element of the page's picture list; absent fields stay
 * null.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * A picture of the page's picture viewer.
 */
public class JsonPicInfo {
    private String url;
    private String title;
    private String description;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
