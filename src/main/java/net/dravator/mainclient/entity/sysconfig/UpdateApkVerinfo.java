/*
 * Holds version update information: title, content text, app URL, update state, version code,
 * update code, market, length, an open value, APK URL and size, protocol URL and interval time.
 * Every value is a String with a plain accessor pair. Most start as empty strings. viLength and
 * protocolUrl have no initializer and stay null until set, so readers of those two must allow for
 * null.
 */
package net.dravator.mainclient.entity.sysconfig;

public class UpdateApkVerinfo {

    private String viTitle = "";
    private String viContent = "";
    private String viAppUrl = "";
    private String viUpdateState = "";
    private String viVerCode = "";
    private String viUpdateCode = "";
    private String viMarket = "";
    /**
     * Null by default, unlike its neighbours, which start as empty strings.
     */
    private String viLength;
    private String open = "";
    private String apkUrl = "";
    /**
     * Size is a string too, and empty until set.
     */
    private String apkSize = "";
    /**
     * Also null by default.
     */
    private String protocolUrl;
    /**
     * Kept as a string, so a caller needing a number must parse it. The empty default does not
     * parse as a number.
     */
    private String intervalTime="";

    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getViTitle() {
        return viTitle;
    }

    public void setViTitle(String viTitle) {
        this.viTitle = viTitle;
    }

    public String getViContent() {
        return viContent;
    }

    public void setViContent(String viContent) {
        this.viContent = viContent;
    }

    public String getViAppUrl() {
        return viAppUrl;
    }

    public void setViAppUrl(String viAppUrl) {
        this.viAppUrl = viAppUrl;
    }

    public String getViUpdateState() {
        return viUpdateState;
    }

    public void setViUpdateState(String viUpdateState) {
        this.viUpdateState = viUpdateState;
    }

    public String getViVerCode() {
        return viVerCode;
    }

    public void setViVerCode(String viVerCode) {
        this.viVerCode = viVerCode;
    }

    public String getViUpdateCode() {
        return viUpdateCode;
    }

    public void setViUpdateCode(String viUpdateCode) {
        this.viUpdateCode = viUpdateCode;
    }

    public String getViMarket() {
        return viMarket;
    }

    public void setViMarket(String viMarket) {
        this.viMarket = viMarket;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getViLength() {
        return viLength;
    }

    public void setViLength(String viLength) {
        this.viLength = viLength;
    }

}
