/*
 * Request parameters of phone, country code and verification code, on top of the common fields
 * BaseCommonParam builds from a Context; each stays null until its setter runs.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class QuickLogoutParam extends BaseCommonParam {
    private String countryCode;
    private String phone;
    private String verifyCode;

    public QuickLogoutParam(Context context) {
        super(context);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
