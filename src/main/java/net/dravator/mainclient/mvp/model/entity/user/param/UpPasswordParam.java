/*
 * Gathers phone, verification code, new password, update type and country code for a password
 * change. Every value is stored as given except the country code.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class UpPasswordParam extends BaseCommonParam {

    private String phone;//手机号

    private String vefiryCode;//验证码

    private String newPwd;//新密码

    /**
     * upType is stored without a range check and is 0 when never set.
     */
    private int upType;//修改类型

    private String countryCode;

    public UpPasswordParam(Context context) {
        super(context);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public String getPhone() {
        return phone;
    }

    public int getUpType() {
        return upType;
    }

    public String getVefiryCode() {
        return vefiryCode;
    }

    /**
     * Removes one leading plus, so "+1" is stored as "1" and "1" is kept unchanged; a null
     * argument throws NullPointerException at startsWith.
     */
    public void setCountryCode(String countryCode) {
        if (countryCode.startsWith("+")) {
            this.countryCode = countryCode.substring(1);
        } else {
            this.countryCode = countryCode;
        }
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUpType(int upType) {
        this.upType = upType;
    }

    public void setVefiryCode(String vefiryCode) {
        this.vefiryCode = vefiryCode;
    }
}
