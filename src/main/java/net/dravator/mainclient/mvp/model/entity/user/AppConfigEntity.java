/*
 * Holds the app-wide configuration as one object; most members are plain fields with a getter and
 * a setter and no checks. Several on/off flags are strings in which only "1" means on, and boolean
 * helpers read them. Some getters turn null into a default and write it back into the field, so
 * later reads and toString see the default. getHttpPicFilePath is the exception: it returns a
 * default without storing it. The SDK settings live in androidConfig but are reached through
 * getAppSdkConfig and setAppSdkConfig, whose names differ from the field.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.sysconfig.AppSdkConfig;

/**
 * Because the class implements Serializable, Java serialization of a filled instance also needs
 * PushTimeBean, TemplateInfoEntity, AppSdkConfig and the lists it holds to be serializable. If any
 * of them is not, writing the instance fails with NotSerializableException.
 */
public class AppConfigEntity implements Serializable {
    /**
     * 阿里 keyId
     **/
    private String alikeyId;
    /**
     * 阿里 key的name
     **/
    private String alisecretName;

    /**
     * 评论开关
     * 1开
     */
    private String allowComment;
    /**手抓编辑权限控制**/
    private int allowHandShoot;
    /**
     * 域名
     **/
    private String appDomain;
    /**
     * 语音类详情页推流时间控制
     **/
    private PushTimeBean pushVoiceControlModel;
    /**
     * 弹幕刷新时间
     **/
    private int barrageRefreshTime = 0;
    /**
     * 青春弹窗开关
     **/
    private String youthPopupEnable;
    /**青春浮层广告开关**/
    private String youthFloatAdvEnable;
    /**青春浮层广告图**/
    private String youthFloatAdvCover;
    /**青春浮层广告跳转链接**/
    private String youthFloatAdvLink;

    /**
     * 图片路径
     */
    private String httpPicFilePath;
    /**
     * 视频路径
     */
    private String httpVodFilePath;

    /**
     * 图片二次裁剪路径
     **/
    private String imageBucket;
    /**
     * 直播码率
     **/
    private int liveCodeRate;

    /**
     * 演练入口地址
     **/
    private String arOpGuide;
    /**
     * 直播延时 默认60秒
     **/
    private int liveDelaySecond = 60;

    /**
     * 轮播图显示控制
     **/
    private int carouseligureControl;

    /**
     * 轮播图间隔时间
     **/
    private int carouseligurenterval;

    /**
     * 登录类型
     */
    private int loginType;

    /**
     * 视频上传bucketname
     **/
    private String videoBucket;

    /**
     * Public, like channelId, newsDetailPath, hotWordsCarouselTime and newsflashCarouselTime, so
     * other code can read or write it directly without its getter and setter; any rule later added
     * to those accessors would not cover direct access.
     */
    public String businessId;

    public String channelId;
    /**
     * 用户同意注册协议
     **/
    private String registerProtocol;
    public String newsDetailPath;
    /**
     * 热点词汇翻页时间
     */
    public int hotWordsCarouselTime;
    /**
     * 快讯展示角标
     */
    private String newsFlashIcon;
    /**
     * 快讯翻页时间
     */
    public int newsflashCarouselTime = 5;

    /*是否展示手抓上传入口*/
    private int handShootPosition;

    /**
     * 用户app评分地址配置
     **/
    private String scoreUrl;

    /**
     * 安卓sdk 参数汇总
     **/
    private AppSdkConfig androidConfig;

    /**
     * enterYouth, returnGeneral, reportDesc and reportPhone are plain strings with no default, so
     * their getters return null until a value is set.
     */
    private String enterYouth;

    private String returnGeneral;

    private String reportDesc;

    private String reportPhone;

    public String getReportPhone() {
        return reportPhone;
    }

    public void setReportPhone(String reportPhone) {
        this.reportPhone = reportPhone;
    }

    public String getEnterYouth() {
        return enterYouth;
    }

    public void setEnterYouth(String enterYouth) {
        this.enterYouth = enterYouth;
    }

    public String getReturnGeneral() {
        return returnGeneral;
    }

    public void setReturnGeneral(String returnGeneral) {
        this.returnGeneral = returnGeneral;
    }

    public String getReportDesc() {
        return reportDesc;
    }

    public void setReportDesc(String reportDesc) {
        this.reportDesc = reportDesc;
    }

    /**
     * 频道按类型展示关系
     **/
    private List<TemplateInfoEntity> androidClientTypes;
    /**
     * 省份模板集合
     **/
    private List<TemplateInfoEntity> androidProvinceTemplates;
    /**
     * 小新问候语打底
     **/
    private List<String> xiaoXinGeetingList;

    /**
     * 语音识别接入配置
     **/
    private String isiAkId;
    /**
     * Grouped with isiAkId under the comment above; these values and ossEndpoint have plain
     * accessors with no null handling and are left out of toString.
     */
    private String isiAkSecret;
    private String isiAppKey;
    private String ossEndpoint;

    public String getIsiAkId() {
        return isiAkId;
    }

    public void setIsiAkId(String isiAkId) {
        this.isiAkId = isiAkId;
    }

    public String getIsiAkSecret() {
        return isiAkSecret;
    }

    public void setIsiAkSecret(String isiAkSecret) {
        this.isiAkSecret = isiAkSecret;
    }

    public String getIsiAppKey() {
        return isiAppKey;
    }

    public void setIsiAppKey(String isiAppKey) {
        this.isiAppKey = isiAppKey;
    }

    public String getOssEndpoint() {
        return ossEndpoint;
    }

    public void setOssEndpoint(String ossEndpoint) {
        this.ossEndpoint = ossEndpoint;
    }

    /**
     * True only when the stored string is exactly "1"; null, empty or any other text such as "0"
     * or "true" gives false. The result depends on call order: an empty field reads false here
     * until getAllowComment runs, and that call stores "1", after which this returns true.
     */
    public boolean allowComment() {
        return allowComment != null && allowComment.equals("1");
    }

    /**
     * Same rule as allowComment(): only an exact "1" is on, and null is off. No getter returns the
     * raw string, so apart from this check it is seen only in toString.
     */
    public boolean youthFloatAdvEnable() {
        return youthFloatAdvEnable != null && youthFloatAdvEnable.equals("1");
    }

    /**
     * Same exact-"1" rule; null or any other value means the popup is off, and the raw string is
     * visible only through toString.
     */
    public boolean youthPopupEnable() {
        return youthPopupEnable != null && youthPopupEnable.equals("1");
    }

    public void setYouthPopupEnable(String youthPopupEnable) {
        this.youthPopupEnable = youthPopupEnable;
    }

    public String getYouthFloatAdvCover() {
        return youthFloatAdvCover;
    }

    public void setYouthFloatAdvCover(String youthFloatAdvCover) {
        this.youthFloatAdvCover = youthFloatAdvCover;
    }

    public String getYouthFloatAdvLink() {
        return youthFloatAdvLink;
    }

    public void setYouthFloatAdvLink(String youthFloatAdvLink) {
        this.youthFloatAdvLink = youthFloatAdvLink;
    }

    public void setYouthFloatAdvEnable(String youthFloatAdvEnable) {
        this.youthFloatAdvEnable = youthFloatAdvEnable;
    }

    /**
     * Passing null or "" here is undone by the next getAllowComment call, which stores "1" in
     * their place.
     */
    public void setAllowComment(String allowComment) {
        this.allowComment = allowComment;
    }

    /**
     * Unlike allowComment(), this treats a missing value as on. For example, a null field returns
     * "1", and the boolean check then agrees, although before this call it returned false.
     */
    public String getAllowComment() {
        // The default is written into the field, not just returned, so toString and allowComment()
        // see "1" after this call. A non-empty value such as "0" is returned unchanged.
        if (allowComment == null || allowComment.length() == 0) {
            allowComment = "1";//开启
        }
        return allowComment;
    }

    /**
     * Never returns null: a missing value becomes an empty string and is stored, so later toString
     * output shows it as empty rather than null.
     */
    public String getAlikeyId() {
        if (alikeyId == null) {
            alikeyId = "";
        }
        return alikeyId;
    }

    public void setAlikeyId(String alikeyId) {
        this.alikeyId = alikeyId;
    }

    /**
     * Same null handling as getAlikeyId: null is replaced by an empty string and stored back in
     * the field.
     */
    public String getAlisecretName() {
        if (alisecretName == null) {
            alisecretName = "";
        }
        return alisecretName;
    }

    public void setAlisecretName(String alisecretName) {
        this.alisecretName = alisecretName;
    }

    public int getAllowHandShoot() {
        return allowHandShoot;
    }

    public void setAllowHandShoot(int allowHandShoot) {
        this.allowHandShoot = allowHandShoot;
    }

    /**
     * Returns the stored list reference, not a copy, so changes the caller makes show up in this
     * entity; the result is null when no list was set. The same holds for androidProvinceTemplates
     * and xiaoXinGeetingList.
     */
    public List<TemplateInfoEntity> getAndroidClientTypes() {
        return androidClientTypes;
    }

    public void setAndroidClientTypes(List<TemplateInfoEntity> androidClientTypes) {
        this.androidClientTypes = androidClientTypes;
    }

    public List<TemplateInfoEntity> getAndroidProvinceTemplates() {
        return androidProvinceTemplates;
    }

    public void setAndroidProvinceTemplates(List<TemplateInfoEntity> androidProvinceTemplates) {
        this.androidProvinceTemplates = androidProvinceTemplates;
    }

    public List<String> getXiaoXinGeetingList() {
        return xiaoXinGeetingList;
    }

    public void setXiaoXinGeetingList(List<String> xiaoXinGeetingList) {
        this.xiaoXinGeetingList = xiaoXinGeetingList;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    /**
     * Returns null when no timing model was set, so callers must check before reading from it.
     */
    public PushTimeBean getPushVoiceControlModel() {
        return pushVoiceControlModel;
    }

    public void setPushVoiceControlModel(PushTimeBean pushVoiceControlModel) {
        this.pushVoiceControlModel = pushVoiceControlModel;
    }

    /**
     * Starts at 0 from the field initializer; nothing here rejects negative values.
     */
    public int getBarrageRefreshTime() {
        return barrageRefreshTime;
    }

    public void setBarrageRefreshTime(int barrageRefreshTime) {
        this.barrageRefreshTime = barrageRefreshTime;
    }

    /**
     * Removes at most one trailing slash and never changes the field. For example, "a/img/" gives
     * "a/img", and "a/img//" gives "a/img/" on every call.
     */
    public String getHttpPicFilePath() {
        if (httpPicFilePath == null) {
            // A fixed default host is only returned, not stored, so toString still prints null for
            // this field.
            return "https://img.cdn.example";
        }else if (httpPicFilePath.endsWith("/")){
            return httpPicFilePath.substring(0, httpPicFilePath.length()-1);
        }
        return httpPicFilePath;
    }

    public void setHttpPicFilePath(String httpPicFilePath) {
        this.httpPicFilePath = httpPicFilePath;
    }

    /**
     * Differs from getHttpPicFilePath in three ways: the default is an empty string, both the
     * default and the trimmed value are written back, and each call removes one more slash. For
     * example, "v//" reads "v/" on the first call and "v" on the second, and null becomes "" for
     * good.
     */
    public String getHttpVodFilePath() {
        if (httpVodFilePath == null) {
            httpVodFilePath = "";
        }else if (httpVodFilePath.endsWith("/")){
            // The assignment makes the trimming permanent, so setHttpVodFilePath is the only way
            // to bring back a trailing slash.
            httpVodFilePath = httpVodFilePath.substring(0, httpVodFilePath.length()-1);
        }
        return httpVodFilePath;
    }

    public void setHttpVodFilePath(String httpVodFilePath) {
        this.httpVodFilePath = httpVodFilePath;
    }

    /**
     * Any non-zero carousel time, negative values included, turns rolling on; only 0, which is
     * also the field's starting value, turns it off.
     */
    public boolean enableHomeSearchHotWordRoll() {
        return hotWordsCarouselTime != 0;
    }

    public String getImageBucket() {
        return imageBucket;
    }

    public void setImageBucket(String imageBucket) {
        this.imageBucket = imageBucket;
    }

    public int getLiveCodeRate() {
        return liveCodeRate;
    }

    public void setLiveCodeRate(int liveCodeRate) {
        this.liveCodeRate = liveCodeRate;
    }

    public String getArOpGuide() {
        return arOpGuide;
    }

    public void setArOpGuide(String arOpGuide) {
        this.arOpGuide = arOpGuide;
    }

    /**
     * Starts at 60 from the field initializer; setLiveDelaySecond replaces it with no range check,
     * so 0 or negative values are kept as given.
     */
    public int getLiveDelaySecond() {
        return liveDelaySecond;
    }

    public void setLiveDelaySecond(int liveDelaySecond) {
        this.liveDelaySecond = liveDelaySecond;
    }

    public int getCarouseligureControl() {
        return carouseligureControl;
    }

    public void setCarouseligureControl(int carouseligureControl) {
        this.carouseligureControl = carouseligureControl;
    }

    public int getCarouseligurenterval() {
        return carouseligurenterval;
    }

    public void setCarouseligurenterval(int carouseligurenterval) {
        this.carouseligurenterval = carouseligurenterval;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getVideoBucket() {
        return videoBucket;
    }

    public void setVideoBucket(String videoBucket) {
        this.videoBucket = videoBucket;
    }

    public String getRegisterProtocol() {
        return registerProtocol;
    }

    public void setRegisterProtocol(String registerProtocol) {
        this.registerProtocol = registerProtocol;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getNewsDetailPath() {
        return newsDetailPath;
    }

    public void setNewsDetailPath(String newsDetailPath) {
        this.newsDetailPath = newsDetailPath;
    }


    /**
     * Setting 0 here also makes enableHomeSearchHotWordRoll return false.
     */
    public int getHotWordsCarouselTime() {
        return hotWordsCarouselTime;
    }

    public void setHotWordsCarouselTime(int hotWordsCarouselTime) {
        this.hotWordsCarouselTime = hotWordsCarouselTime;
    }

    public String getNewsFlashIcon() {
        return newsFlashIcon;
    }

    public void setNewsFlashIcon(String newsFlashIcon) {
        this.newsFlashIcon = newsFlashIcon;
    }

    /**
     * Starts at 5, whereas hotWordsCarouselTime starts at 0; the field is public, so it can also
     * change without this setter.
     */
    public int getNewsflashCarouselTime() {
        return newsflashCarouselTime;
    }

    public void setNewsflashCarouselTime(int newsflashCarouselTime) {
        this.newsflashCarouselTime = newsflashCarouselTime;
    }

    public int getHandShootPosition() {
        return handShootPosition;
    }

    public void setHandShootPosition(int handShootPosition) {
        this.handShootPosition = handShootPosition;
    }

    public String getScoreUrl() {
        return scoreUrl;
    }

    public void setScoreUrl(String scoreUrl) {
        this.scoreUrl = scoreUrl;
    }

    /**
     * Reads and writes the androidConfig field even though the accessor names say appSdkConfig;
     * the value is null until set.
     */
    public AppSdkConfig getAppSdkConfig() {
        return androidConfig;
    }

    public void setAppSdkConfig(AppSdkConfig config) {
        this.androidConfig = config;
    }

    /**
     * Prints raw field values, so a default appears only after a defaulting getter has stored it.
     * For example, allowComment prints null until getAllowComment is called, and httpPicFilePath
     * can print null even though its getter returns a host. isiAkId, isiAkSecret, isiAppKey and
     * ossEndpoint are not printed.
     */
    @Override
    public String toString() {
        return "AppConfigEntity{" +
                "alikeyId='" + alikeyId + '\'' +
                ", alisecretName='" + alisecretName + '\'' +
                ", allowHandShoot=" + allowHandShoot +
                ", appDomain='" + appDomain + '\'' +
                ", pushVoiceControlModel=" + pushVoiceControlModel +
                ", barrageRefreshTime=" + barrageRefreshTime +
                ", youthPopupEnable='" + youthPopupEnable + '\'' +
                ", youthFloatAdvEnable='" + youthFloatAdvEnable + '\'' +
                ", youthFloatAdvCover='" + youthFloatAdvCover + '\'' +
                ", youthFloatAdvLink='" + youthFloatAdvLink + '\'' +
                ", httpPicFilePath='" + httpPicFilePath + '\'' +
                ", httpVodFilePath='" + httpVodFilePath + '\'' +
                ", imageBucket='" + imageBucket + '\'' +
                ", liveCodeRate=" + liveCodeRate +
                ", arOpGuide='" + arOpGuide + '\'' +
                ", liveDelaySecond=" + liveDelaySecond +
                ", carouseligureControl=" + carouseligureControl +
                ", carouseligurenterval=" + carouseligurenterval +
                ", loginType=" + loginType +
                ", videoBucket='" + videoBucket + '\'' +
                ", registerProtocol='" + registerProtocol + '\'' +
                ", businessId='" + businessId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", newsDetailPath='" + newsDetailPath + '\'' +
                ", hotWordsCarouselTime=" + hotWordsCarouselTime +
                ", newsflashCarouselTime=" + newsflashCarouselTime +
                ", newsFlashIcon='" + newsFlashIcon + '\'' +
                ", handShootPosition=" + handShootPosition +
                ", scoreUrl='" + scoreUrl + '\'' +
                ", androidConfig=" + androidConfig +
                ", enterYouth='" + enterYouth + '\'' +
                ", returnGeneral='" + returnGeneral + '\'' +
                ", reportDesc='" + reportDesc + '\'' +
                ", reportPhone='" + reportPhone + '\'' +
                ", allowComment='" + allowComment + '\'' +
                ", androidClientTypes=" + androidClientTypes +
                ", androidProvinceTemplates=" + androidProvinceTemplates +
                ", xiaoXinGeetingList=" + xiaoXinGeetingList +
                '}';
    }
}
