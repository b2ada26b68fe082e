/*
 * Gathers phone-binding values: bind type, confirm value, user id, verification code, phone number
 * and country code, with the context handed to the common base. Only setCountryCode changes its
 * input; the other setters store values as given.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class BindingPhoneParam extends BaseCommonParam {
    private int bindType;//绑定类型

    /**
     * userID starts at 0 and stays 0 unless setUserID is called.
     */
    private long userID = 0l;

    private int confirm;

    private String verifyCode;//绑定手机的验证码

    private String phone;//手机号

    private String countryCode;

    public BindingPhoneParam(Context context) {
        super(context);
    }

    public int getBindType() {
        return bindType;
    }

    public int getConfirm() {
        return confirm;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public long getUserID() {
        return userID;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    /**
     * Drops a single leading plus: "+86" is stored as "86", "86" is kept unchanged, and "++86"
     * becomes "+86". A null argument throws NullPointerException at startsWith.
     */
    public void setCountryCode(String countryCode) {
        if (countryCode.startsWith("+")) {
            this.countryCode = countryCode.substring(1);
        } else {
            this.countryCode = countryCode;
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
