// Stand-in for a data class of the ShiNc statistics SDK (its other parts sit in the tree; this one
// is missing and no registry serves it): the device and client facts sent once per start.
package com.norsavel.shincdatastatisticssdk.bean;

public class PostClientBean {

    private String appkey;
    private String userId;
    private String device_id;
    private String udid;
    private String time;
    private String appversion;
    private String platform;
    private String os;
    private String os_version;
    private String language;
    private String javasupport;
    private String wifimac;
    private String network;
    private String clientip;
    private String service_supplier;
    private String resolution;
    private String devicename;
    private String imei;
    private String idfa;
    private String havebt;
    private String havegps;
    private String havegravity;
    private String isjailbroken;
    private String channel;
    private String country;
    private String provence;
    private String city;
    private String address;
    private String laititude;
    private String longtitude;
    private long clientData;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getJavasupport() {
        return javasupport;
    }

    public void setJavasupport(String javasupport) {
        this.javasupport = javasupport;
    }

    public String getWifimac() {
        return wifimac;
    }

    public void setWifimac(String wifimac) {
        this.wifimac = wifimac;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getClientip() {
        return clientip;
    }

    public void setClientip(String clientip) {
        this.clientip = clientip;
    }

    public String getService_supplier() {
        return service_supplier;
    }

    public void setService_supplier(String service_supplier) {
        this.service_supplier = service_supplier;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getHavebt() {
        return havebt;
    }

    public void setHavebt(String havebt) {
        this.havebt = havebt;
    }

    public String getHavegps() {
        return havegps;
    }

    public void setHavegps(String havegps) {
        this.havegps = havegps;
    }

    public String getHavegravity() {
        return havegravity;
    }

    public void setHavegravity(String havegravity) {
        this.havegravity = havegravity;
    }

    public String getIsjailbroken() {
        return isjailbroken;
    }

    public void setIsjailbroken(String isjailbroken) {
        this.isjailbroken = isjailbroken;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvence() {
        return provence;
    }

    public void setProvence(String provence) {
        this.provence = provence;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLaititude() {
        return laititude;
    }

    public void setLaititude(String laititude) {
        this.laititude = laititude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public long getClientData() {
        return clientData;
    }

    public void setClientData(long clientData) {
        this.clientData = clientData;
    }
}
