/*
 * Carries a flat set of configuration values, mostly Strings named for keys, secrets, agreements,
 * templates and URLs, plus one long and one int version. Every property is a private field whose
 * getter returns exactly what its setter stored, with no checks or conversions, so an unset String
 * reads null and an unset number reads 0. It implements Serializable without declaring
 * serialVersionUID, so Java derives one from the class shape, and adding, removing or retyping a
 * field can stop earlier serialized instances from loading.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

import java.io.Serializable;

public class AppSdkConfig implements Serializable {

    /**
     * The baiDu fields form two sets, three without an infix and seven with Ar; each field is
     * independent and none is derived from another.
     */
    private String baiDuAppID;
    private String baiDuAppKey;
    private String baiDuAppSecret;
    private String baiDuArApiKey;
    private String baiDuArAppId;
    private String baiDuArSecretKey;
    /**
     * The four Share fields are stored separately, so a caller assembling them gets whatever
     * subset was set, with nulls for the rest.
     */
    private String baiDuArShareDesc;
    private String baiDuArShareImg;
    private String baiDuArShareTitle;
    private String baiDuArShareUrl;
    /**
     * chinaSoHotApiUrl, chinaSoHotH5Url and chinaSoHotYouthH5Url spell So with a capital S while
     * chinasoUrl uses lower case, so any mapping keyed on names must use each spelling exactly.
     */
    private String chinaSoHotApiUrl;
    private String chinaSoHotH5Url;
    private String chinaSoHotYouthH5Url;
    private String chinasoUrl;
    private String handshootHtmlUrl;
    /**
     * oaidCertificate and oaidVersion are set independently; nothing here checks that a
     * certificate matches its version.
     */
    private String oaidCertificate;
    /**
     * A long, so it holds values beyond int range, unlike proveTemplateVersion, which is an int.
     */
    private long oaidVersion;
    /**
     * Stored as given, with no trailing separator added or removed.
     */
    private String ossImagePrefix;
    private String privacyAgreement;
    private String proveTemplate;
    /**
     * Reads 0 until set; as an int it cannot hold a version above Integer.MAX_VALUE.
     */
    private int proveTemplateVersion;
    private String qukliveAppKey;
    /**
     * Key and secret pairs such as this one and the wangyiInsight pair are ordinary non-transient
     * fields, so serializing an instance writes them out with everything else.
     */
    private String shwChatRobKey;
    private String shwChatRobSecret;
    private String userAgreement;
    private String wangyiInsightKey;
    private String wangyiInsightSecret;
    /**
     * winterOlympicsData and xinyuanData are plain Strings; any structure inside them is left for
     * the reader to parse.
     */
    private String winterOlympicsData;
    private String xhs360StatisticsUrl;
    private String xiaoxin;
    /**
     * A String rather than a List, so whatever list form it holds is decoded by its reader, not
     * here.
     */
    private String xiaoxinList;
    private String xinyuanData;

    public String getBaiDuAppID() {
        return this.baiDuAppID;
    }

    public String getBaiDuAppKey() {
        return this.baiDuAppKey;
    }

    public String getBaiDuAppSecret() {
        return this.baiDuAppSecret;
    }

    public String getBaiDuArApiKey() {
        return this.baiDuArApiKey;
    }

    public String getBaiDuArAppId() {
        return this.baiDuArAppId;
    }

    public String getBaiDuArSecretKey() {
        return this.baiDuArSecretKey;
    }

    public String getBaiDuArShareDesc() {
        return this.baiDuArShareDesc;
    }

    public String getBaiDuArShareImg() {
        return this.baiDuArShareImg;
    }

    public String getBaiDuArShareTitle() {
        return this.baiDuArShareTitle;
    }

    public String getBaiDuArShareUrl() {
        return this.baiDuArShareUrl;
    }

    public String getChinaSoHotApiUrl() {
        return this.chinaSoHotApiUrl;
    }

    public String getChinaSoHotH5Url() {
        return this.chinaSoHotH5Url;
    }

    public String getChinaSoHotYouthH5Url() {
        return this.chinaSoHotYouthH5Url;
    }

    public String getChinasoUrl() {
        return this.chinasoUrl;
    }

    public String getHandshootHtmlUrl() {
        return this.handshootHtmlUrl;
    }

    public String getOaidCertificate() {
        return this.oaidCertificate;
    }

    /**
     * Returns 0 when never set, since the field is a primitive long.
     */
    public long getOaidVersion() {
        return this.oaidVersion;
    }

    public String getOssImagePrefix() {
        return this.ossImagePrefix;
    }

    public String getPrivacyAgreement() {
        return this.privacyAgreement;
    }

    public String getProveTemplate() {
        return this.proveTemplate;
    }

    /**
     * Returns 0 when never set; a caller cannot tell that from an explicit 0.
     */
    public int getProveTemplateVersion() {
        return this.proveTemplateVersion;
    }

    public String getQukliveAppKey() {
        return this.qukliveAppKey;
    }

    public String getShwChatRobKey() {
        return this.shwChatRobKey;
    }

    public String getShwChatRobSecret() {
        return this.shwChatRobSecret;
    }

    public String getUserAgreement() {
        return this.userAgreement;
    }

    public String getWangyiInsightKey() {
        return this.wangyiInsightKey;
    }

    public String getWangyiInsightSecret() {
        return this.wangyiInsightSecret;
    }

    public String getWinterOlympicsData() {
        return this.winterOlympicsData;
    }

    public String getXhs360StatisticsUrl() {
        return this.xhs360StatisticsUrl;
    }

    public String getXiaoxin() {
        return this.xiaoxin;
    }

    public String getXiaoxinList() {
        return this.xiaoxinList;
    }

    public String getXinyuanData() {
        return this.xinyuanData;
    }

    public void setBaiDuAppID(String baiDuAppID) {
        this.baiDuAppID = baiDuAppID;
    }

    public void setBaiDuAppKey(String baiDuAppKey) {
        this.baiDuAppKey = baiDuAppKey;
    }

    public void setBaiDuAppSecret(String baiDuAppSecret) {
        this.baiDuAppSecret = baiDuAppSecret;
    }

    public void setBaiDuArApiKey(String baiDuArApiKey) {
        this.baiDuArApiKey = baiDuArApiKey;
    }

    public void setBaiDuArAppId(String baiDuArAppId) {
        this.baiDuArAppId = baiDuArAppId;
    }

    public void setBaiDuArSecretKey(String baiDuArSecretKey) {
        this.baiDuArSecretKey = baiDuArSecretKey;
    }

    public void setBaiDuArShareDesc(String baiDuArShareDesc) {
        this.baiDuArShareDesc = baiDuArShareDesc;
    }

    public void setBaiDuArShareImg(String baiDuArShareImg) {
        this.baiDuArShareImg = baiDuArShareImg;
    }

    public void setBaiDuArShareTitle(String baiDuArShareTitle) {
        this.baiDuArShareTitle = baiDuArShareTitle;
    }

    public void setBaiDuArShareUrl(String baiDuArShareUrl) {
        this.baiDuArShareUrl = baiDuArShareUrl;
    }

    public void setChinaSoHotApiUrl(String chinaSoHotApiUrl) {
        this.chinaSoHotApiUrl = chinaSoHotApiUrl;
    }

    public void setChinaSoHotH5Url(String chinaSoHotH5Url) {
        this.chinaSoHotH5Url = chinaSoHotH5Url;
    }

    public void setChinaSoHotYouthH5Url(String chinaSoHotYouthH5Url) {
        this.chinaSoHotYouthH5Url = chinaSoHotYouthH5Url;
    }

    public void setChinasoUrl(String chinasoUrl) {
        this.chinasoUrl = chinasoUrl;
    }

    public void setHandshootHtmlUrl(String handshootHtmlUrl) {
        this.handshootHtmlUrl = handshootHtmlUrl;
    }

    public void setOaidCertificate(String oaidCertificate) {
        this.oaidCertificate = oaidCertificate;
    }

    /**
     * Accepts any long, including negatives, without checks.
     */
    public void setOaidVersion(long oaidVersion) {
        this.oaidVersion = oaidVersion;
    }

    public void setOssImagePrefix(String ossImagePrefix) {
        this.ossImagePrefix = ossImagePrefix;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setProveTemplate(String proveTemplate) {
        this.proveTemplate = proveTemplate;
    }

    /**
     * Accepts any int without range checks.
     */
    public void setProveTemplateVersion(int proveTemplateVersion) {
        this.proveTemplateVersion = proveTemplateVersion;
    }

    public void setQukliveAppKey(String qukliveAppKey) {
        this.qukliveAppKey = qukliveAppKey;
    }

    public void setShwChatRobKey(String shwChatRobKey) {
        this.shwChatRobKey = shwChatRobKey;
    }

    public void setShwChatRobSecret(String shwChatRobSecret) {
        this.shwChatRobSecret = shwChatRobSecret;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public void setWangyiInsightKey(String wangyiInsightKey) {
        this.wangyiInsightKey = wangyiInsightKey;
    }

    public void setWangyiInsightSecret(String wangyiInsightSecret) {
        this.wangyiInsightSecret = wangyiInsightSecret;
    }

    public void setWinterOlympicsData(String winterOlympicsData) {
        this.winterOlympicsData = winterOlympicsData;
    }

    public void setXhs360StatisticsUrl(String xhs360StatisticsUrl) {
        this.xhs360StatisticsUrl = xhs360StatisticsUrl;
    }

    public void setXiaoxin(String xiaoxin) {
        this.xiaoxin = xiaoxin;
    }

    public void setXiaoxinList(String xiaoxinList) {
        this.xiaoxinList = xiaoxinList;
    }

    /**
     * Like every setter here it replaces the value outright; passing null clears it.
     */
    public void setXinyuanData(String xinyuanData) {
        this.xinyuanData = xinyuanData;
    }
}
