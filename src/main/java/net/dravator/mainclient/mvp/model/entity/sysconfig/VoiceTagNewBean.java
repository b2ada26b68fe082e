/*
 * Adds service details to the id and update flag inherited from VoiceFastTagBean: tag name,
 * service name, type id and name, description, banner image, URL, trigger condition and remark,
 * plus three int flags. Serializable comes through the parent, so these fields are serialized
 * along with id.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig;

public class VoiceTagNewBean extends VoiceFastTagBean {

    /**
     * allowShare, bottomNavigation and isLogin are ints, not booleans; they read 0 until set and
     * are stored as given, with no meaning fixed here for any value.
     */
    private int allowShare;
    private int bottomNavigation;
    private int isLogin;
    private String remark;
    private String serviceBannerImage;
    private String serviceDescription;
    private String serviceName;
    private String serviceTypeName;
    private String serviceUrl;
    private String tagName;
    private String triggerCondition;
    /**
     * serviceTypeId and serviceTypeName are separate fields; nothing here keeps them consistent,
     * and the id reads 0 when unset.
     */
    private int serviceTypeId;

    public int getAllowShare() {
        return allowShare;
    }

    public int getBottomNavigation() {
        return bottomNavigation;
    }

    /**
     * The pair getIsLogin and setIsLogin names the bean property isLogin, whereas a boolean
     * isLogin getter would name it login.
     */
    public int getIsLogin() {
        return isLogin;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceBannerImage() {
        return serviceBannerImage;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTriggerCondition() {
        return triggerCondition;
    }

    public void setAllowShare(int allowShare) {
        this.allowShare = allowShare;
    }

    public void setBottomNavigation(int bottomNavigation) {
        this.bottomNavigation = bottomNavigation;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceBannerImage(String serviceBannerImage) {
        this.serviceBannerImage = serviceBannerImage;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTriggerCondition(String triggerCondition) {
        this.triggerCondition = triggerCondition;
    }
}
