/*
 * Holds values from an init response: an app domain, a title, an API URL and a version code under
 * the vi prefix, and a path for news details. All five are strings with plain accessor pairs and
 * no initializers, so each is null until its setter runs.
 */
package net.dravator.mainclient.entity.sysconfig;

public class InitUrlEntity {

    private String appDomain;
    private String viTitle;
    private String viApiUrl;
    private String viVerCode;
    private String newsDetailPath;
    public String getAppDomain() {
        return appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public String getViTitle() {
        return viTitle;
    }

    public void setViTitle(String viTitle) {
        this.viTitle = viTitle;
    }

    public String getViApiUrl() {
        return viApiUrl;
    }

    public void setViApiUrl(String viApiUrl) {
        this.viApiUrl = viApiUrl;
    }

    public String getViVerCode() {
        return viVerCode;
    }

    public void setViVerCode(String viVerCode) {
        this.viVerCode = viVerCode;
    }

    public String getNewsDetailPath() {
        return newsDetailPath;
    }

    public void setNewsDetailPath(String newsDetailPath) {
        this.newsDetailPath = newsDetailPath;
    }

}
