package net.dravator.mainclient.entity.sysconfig;

/**
 * Collects the common client parameters. These cover app and bundle identity, date, device, screen
 * size, location (latitude, longitude, address and province), market, model, network, OS, token,
 * type, version and user id. Every value is a String, including numeric-looking ones such as
 * coordinates and screen size. Only clientDev, clientPrison, clientType and userID start with
 * defaults; the rest are null until set.
 */
public class PublicParams {
    private String clientApp;
    private String clientBundleID;
    private String clientDate;
    /**
     * Starts as "0" rather than null.
     */
    private String clientDev="0";
    /**
     * Height and width are strings, so a caller must parse them before doing arithmetic; no check
     * is made when they are set.
     */
    private String clientHeight;
    private String clientId;
    private String clientLable;
    /**
     * Latitude and longitude are kept as strings as well, and the setters store whatever they
     * receive.
     */
    private String clientLatitude;
    private String clientLongitude;
    private String clientMarket;
    private String clientModel;
    private String clientNet;
    private String clientOS;
    /**
     * Address and province are free strings that stay null until their setters run.
     */
    private String address;
    private String province;
    /**
     * Starts as "0" rather than null.
     */
    private String clientPrison="0";
    private String clientToken;
    /**
     * Starts as "2", the same value the int clientType takes in InitRequestParamter and
     * XhsConfigRequestParamter, held here as text.
     */
    private String clientType="2";
    private String clientVer;
    private String clientWidth;
    /**
     * Starts as "0", so a user id value exists even before one is set.
     */
    private String userID="0";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClientApp() {
        return clientApp;
    }

    public void setClientApp(String clientApp) {
        this.clientApp = clientApp;
    }

    public String getClientBundleID() {
        return clientBundleID;
    }

    public void setClientBundleID(String clientBundleID) {
        this.clientBundleID = clientBundleID;
    }

    public String getClientDate() {
        return clientDate;
    }

    public void setClientDate(String clientDate) {
        this.clientDate = clientDate;
    }

    public String getClientDev() {
        return clientDev;
    }

    public void setClientDev(String clientDev) {
        this.clientDev = clientDev;
    }

    public String getClientHeight() {
        return clientHeight;
    }

    public void setClientHeight(String clientHeight) {
        this.clientHeight = clientHeight;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientLable() {
        return clientLable;
    }

    public void setClientLable(String clientLable) {
        this.clientLable = clientLable;
    }

    public String getClientLatitude() {
        return clientLatitude;
    }

    public void setClientLatitude(String clientLatitude) {
        this.clientLatitude = clientLatitude;
    }

    public String getClientLongitude() {
        return clientLongitude;
    }

    public void setClientLongitude(String clientLongitude) {
        this.clientLongitude = clientLongitude;
    }

    public String getClientMarket() {
        return clientMarket;
    }

    public void setClientMarket(String clientMarket) {
        this.clientMarket = clientMarket;
    }

    public String getClientModel() {
        return clientModel;
    }

    public void setClientModel(String clientModel) {
        this.clientModel = clientModel;
    }

    public String getClientNet() {
        return clientNet;
    }

    public void setClientNet(String clientNet) {
        this.clientNet = clientNet;
    }

    public String getClientOS() {
        return clientOS;
    }

    public void setClientOS(String clientOS) {
        this.clientOS = clientOS;
    }

    public String getClientPrison() {
        return clientPrison;
    }

    public void setClientPrison(String clientPrison) {
        this.clientPrison = clientPrison;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public String getClientType() {
        return clientType;
    }

    /**
     * Stores any value, null included, in place of the "2" default.
     */
    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientVer() {
        return clientVer;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public String getClientWidth() {
        return clientWidth;
    }

    public void setClientWidth(String clientWidth) {
        this.clientWidth = clientWidth;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Stores any value, null included, replacing the "0" default.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }
}
