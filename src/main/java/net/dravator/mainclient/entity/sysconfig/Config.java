/*
 * Holds system configuration: base paths for picture and video files, a live code rate and delay,
 * image and video bucket names, access identifier fields, a login type, a PushTimeBean for push
 * voice control and a barrage refresh time. Values sit in plain fields with accessor pairs. Only
 * liveDelaySecond and barrageRefreshTime have explicit initializers; the other ints start at 0 and
 * the objects start at null.
 */
package net.dravator.mainclient.entity.sysconfig;

public class Config {
    private String httpPicFilePath;
    private String httpVodFilePath;
    private int liveCodeRate;
    private String alikeyId;
    private String alisecretName;
    private String imageBucket;
    private String videoBucket;
    private int loginType;
    /**
     * Defaults to 60 when no value is set, unlike liveCodeRate and loginType, which start at 0.
     */
    private int liveDelaySecond=60;
    /**
     * Package-private and capitalized. The setter assigns it directly, and it stays null until
     * set.
     */
    PushTimeBean PushVoiceControl;
    /**
     * Package-private, and 0 until setBarrageRefreshTime changes it.
     */
    int barrageRefreshTime=0;
    public String getAlikeyId() {
        return alikeyId;
    }

    public void setAlikeyId(String alikeyId) {
        this.alikeyId = alikeyId;
    }

    public String getAlisecretName() {
        return alisecretName;
    }

    public void setAlisecretName(String alisecretName) {
        this.alisecretName = alisecretName;
    }

    public String getHttpPicFilePath() {
        return httpPicFilePath;
    }

    public void setHttpPicFilePath(String httpPicFilePath) {
        this.httpPicFilePath = httpPicFilePath;
    }

    public String getHttpVodFilePath() {
        return httpVodFilePath;
    }

    public void setHttpVodFilePath(String httpVodFilePath) {
        this.httpVodFilePath = httpVodFilePath;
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

    public int getLiveDelaySecond() {
        return liveDelaySecond;
    }

    public void setLiveDelaySecond(int liveDelaySecond) {
        this.liveDelaySecond = liveDelaySecond;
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
    public PushTimeBean getPushVoiceControl() {
        return PushVoiceControl;
    }

    public void setPushVoiceControl(PushTimeBean pushVoiceControl) {
        PushVoiceControl = pushVoiceControl;
    }

    public int getBarrageRefreshTime() {
        return barrageRefreshTime;
    }

    public void setBarrageRefreshTime(int barrageRefreshTime) {
        this.barrageRefreshTime = barrageRefreshTime;
    }

}
