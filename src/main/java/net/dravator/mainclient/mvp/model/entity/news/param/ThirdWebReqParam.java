/*
 * Plain holder for one app code string, null until setAppCode is called.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

public class ThirdWebReqParam {

    String appCode;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
