/*
 * Serializable holder for an app domain, a news detail path and three vi-prefixed strings, all
 * null until their setters run. api_version is a public field with no accessors, preset to "v500",
 * so every new instance starts with that value and callers read or overwrite it directly.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

import java.io.Serializable;

public class InitUrlEntity implements Serializable {

    private String appDomain;
     /**
     * 当前api的版本号
     */
    public String api_version = "v500";

    private String newsDetailPath;
    private String viApiUrl;
    private String viTitle;
    private String viVerCode;

    public String getAppDomain() {
        return appDomain;
    }

    public String getNewsDetailPath() {
        return newsDetailPath;
    }

    public String getViApiUrl() {
        return viApiUrl;
    }

    public String getViTitle() {
        return viTitle;
    }

    /**
     * viVerCode is a String, so any numeric comparison needs parsing first.
     */
    public String getViVerCode() {
        return viVerCode;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public void setNewsDetailPath(String newsDetailPath) {
        this.newsDetailPath = newsDetailPath;
    }

    public void setViApiUrl(String viApiUrl) {
        this.viApiUrl = viApiUrl;
    }

    public void setViTitle(String viTitle) {
        this.viTitle = viTitle;
    }

    public void setViVerCode(String viVerCode) {
        this.viVerCode = viVerCode;
    }
}
