/*
 * Plain holder for five request URL strings with one getter and setter each. No field has a
 * default, so any URL not set reads as null, and the class itself never picks one URL over
 * another.
 */
package net.dravator.mainclient.mvp.model.entity.live;

/**
 * description:直播大厅样式请求urls
 */

public class LiveReportListUrls {
    private String ascUrl;
    private String descUrl;
    private String selectedUrl;
    private String multiAscUrl;
    private String multiDescUrl;

    public String getAscUrl() {
        return ascUrl;
    }

    public void setAscUrl(String ascUrl) {
        this.ascUrl = ascUrl;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public String getSelectedUrl() {
        return selectedUrl;
    }

    public void setSelectedUrl(String selectedUrl) {
        this.selectedUrl = selectedUrl;
    }

    public String getMultiAscUrl() {
        return multiAscUrl;
    }

    public void setMultiAscUrl(String multiAscUrl) {
        this.multiAscUrl = multiAscUrl;
    }

    public String getMultiDescUrl() {
        return multiDescUrl;
    }

    public void setMultiDescUrl(String multiDescUrl) {
        this.multiDescUrl = multiDescUrl;
    }
}
