/*
 * Wraps one openUrl string behind a getter and setter; it is null until set.
 */
package net.dravator.mainclient.mvp.model.entity.news;

/**
 * @描述 专题H5页面的URL Entity
 */

public class WebUrlBean {

    private String openUrl;

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
