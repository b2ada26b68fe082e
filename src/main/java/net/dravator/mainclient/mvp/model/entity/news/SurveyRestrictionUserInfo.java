/*
 * Holds three int settings, one each for address, mobile number and user name, that govern what
 * user information a survey collects. Each setting defaults to 0 and has a plain getter and
 * setter.
 */
package net.dravator.mainclient.mvp.model.entity.news;

/**问卷信息收集控制限制
 */
public class SurveyRestrictionUserInfo {
    private int addressRestriction;
    private int mobileRestriction;
    private int userNameRestriction;

    public int getAddressRestriction() {
        return addressRestriction;
    }

    public int getMobileRestriction() {
        return mobileRestriction;
    }

    public int getUserNameRestriction() {
        return userNameRestriction;
    }

    public void setAddressRestriction(int addressRestriction) {
        this.addressRestriction = addressRestriction;
    }

    public void setMobileRestriction(int mobileRestriction) {
        this.mobileRestriction = mobileRestriction;
    }

    public void setUserNameRestriction(int userNameRestriction) {
        this.userNameRestriction = userNameRestriction;
    }
}
