/*
 * Holds app-wide configuration as plain fields with getters and setters: agreement text and link,
 * skin settings, column ids and types, feature switches, AI settings, a host list for WebView and
 * display limits. Switches such as allowSkin, enableNft, enableGrayscale and allowComment are ints
 * rather than booleans, so callers test them against numbers. No field has an initializer, so
 * every unset value is 0 or null.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.List;

public class CommonConfig {
    private String rightsUrl; //用户协议链接
    private String rightsName;  //用户协议文字
    private String skinFile;//皮肤文件地址
    /**
     * skinId is an int, and 0 is what an unset config yields.
     */
    private int skinId;
    /**
     * allowSkin is an int switch; when it is unset, it reads as 0.
     */
    private int allowSkin;//是否启用皮肤

    /**
     * Column ids here are long, so they hold values beyond the int range without overflow.
     */
    private long subaoColumnId;//订阅视频第一个栏目ID

    private long liveCloudColumn;//直播云直播栏目
    /**
     * subaoColumnType and liveCloudColumnType are long even though they hold types, so comparisons
     * must use long values.
     */
    private long subaoColumnType;
    private long liveCloudColumnType;

    /**
     * indexSquareNewsShowType is 0 until set, and this class maps that value to no display mode.
     */
    private int indexSquareNewsShowType; //移动版首页广场栏目显示类型

    private int allowComment; //动态新闻是否可以评论

    /**
     * enablePermission is an int switch and stays 0 when the config leaves it out.
     */
    private int enablePermission;


    /**
     * zoneVideoShowMore is an int switch, not a boolean.
     */
    private int zoneVideoShowMore; // 视频专区显示更多开关


    private String aiAudioStatement; // ai语音声明
    /**
     * aiChatLowestVer is an int and reads 0 when unset, so a check of the form current version >=
     * this value passes for any non-negative version.
     */
    private int aiChatLowestVer; // ai对话最低版本
    /**
     * themeChannelId is kept as a String, unlike the long column ids above.
     */
    private String themeChannelId; // 主题广场频道

    /**
     * activateDomains is null until set, so code that checks a host against it must handle null
     * first.
     */
    private List<String> activateDomains; //WebView的host白名单
    /**
     * skinVersion holds boxed Integers, so unboxing a null element into an int throws
     * NullPointerException.
     */
    private List<Integer> skinVersion;// 所有模式皮肤版本号

    /**
     * solicitationMaxTime is 0 when unset.
     */
    private int solicitationMaxTime; // 首页征集访谈的云平台弹窗最大次数

    private int enableNft; // NFT启用状态
    /**
     * enableGrayscale and enableLearnCoreScroll are int switches that read 0 when unset.
     */
    private int enableGrayscale; //灰色滤镜开关
    private int enableLearnCoreScroll;//是否开启学习强国原文字轮播

    public int getEnableNft() {
        return enableNft;
    }

    public void setEnableNft(int enableNft) {
        this.enableNft = enableNft;
    }

    public String getThemeChannelId() {
        return themeChannelId;
    }

    public void setThemeChannelId(String themeChannelId) {
        this.themeChannelId = themeChannelId;
    }

    public String getAiAudioStatement() {
        return aiAudioStatement;
    }

    public void setAiAudioStatement(String aiAudioStatement) {
        this.aiAudioStatement = aiAudioStatement;
    }

    public int getAiChatLowestVer() {
        return aiChatLowestVer;
    }

    public void setAiChatLowestVer(int aiChatLowestVer) {
        this.aiChatLowestVer = aiChatLowestVer;
    }


    public int getZoneVideoShowMore() {
        return zoneVideoShowMore;
    }

    public void setZoneVideoShowMore(int zoneVideoShowMore) {
        this.zoneVideoShowMore = zoneVideoShowMore;
    }


    public int getEnablePermission() {
        return enablePermission;
    }

    public void setEnablePermission(int enablePermission) {
        this.enablePermission = enablePermission;
    }

    public String getRightsUrl() {
        return rightsUrl;
    }

    public void setRightsUrl(String rightsUrl) {
        this.rightsUrl = rightsUrl;
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }


    public int getIndexSquareNewsShowType() {
        return indexSquareNewsShowType;
    }

    public void setIndexSquareNewsShowType(int indexSquareNewsShowType) {
        this.indexSquareNewsShowType = indexSquareNewsShowType;
    }

    public String getSkinFile() {
        return skinFile;
    }

    public void setSkinFile(String skinFile) {
        this.skinFile = skinFile;
    }

    public int getSkinId() {
        return skinId;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    /**
     * Returns the stored list itself; edits through it change this config.
     */
    public List<Integer> getSkinVersion() {
        return skinVersion;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setSkinVersion(List<Integer> skinVersion) {
        this.skinVersion = skinVersion;
    }

    public int getAllowSkin() {
        return allowSkin;
    }

    public void setAllowSkin(int allowSkin) {
        this.allowSkin = allowSkin;
    }

    /**
     * Returns the stored host list reference, or null if it was never set.
     */
    public List<String> getActivateDomains() {
        return activateDomains;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change the allowed hosts seen
     * through getActivateDomains.
     */
    public void setActivateDomains(List<String> activateDomains) {
        this.activateDomains = activateDomains;
    }

    public long getSubaoColumnId() {
        return subaoColumnId;
    }

    public void setSubaoColumnId(long subaoColumnId) {
        this.subaoColumnId = subaoColumnId;
    }

    public long getLiveCloudColumn() {
        return liveCloudColumn;
    }

    public void setLiveCloudColumn(long liveCloudColumn) {
        this.liveCloudColumn = liveCloudColumn;
    }

    public long getSubaoColumnType() {
        return subaoColumnType;
    }

    public void setSubaoColumnType(long subaoColumnType) {
        this.subaoColumnType = subaoColumnType;
    }

    public long getLiveCloudColumnType() {
        return liveCloudColumnType;
    }

    public void setLiveCloudColumnType(long liveCloudColumnType) {
        this.liveCloudColumnType = liveCloudColumnType;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public int getSolicitationMaxTime() {
        return solicitationMaxTime;
    }

    public void setSolicitationMaxTime(int solicitationMaxTime) {
        this.solicitationMaxTime = solicitationMaxTime;
    }

    public int getEnableGrayscale() {
        return enableGrayscale;
    }

    public void setEnableGrayscale(int enableGrayscale) {
        this.enableGrayscale = enableGrayscale;
    }

    public int getEnableLearnCoreScroll() {
        return enableLearnCoreScroll;
    }

    public void setEnableLearnCoreScroll(int enableLearnCoreScroll) {
        this.enableLearnCoreScroll = enableLearnCoreScroll;
    }
}
