/*
 * Holds the phone number and country code for a verification-code request, on top of the common
 * base fields.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class GetVerifyCodeParam extends BaseCommonParam {

    private String phone;//验证码发送到的手机号

    private String countryCode;

    public GetVerifyCodeParam(Context context) {
        super(context);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Strips one leading plus, so "+44" is stored as "44" and "44" is kept; a null argument throws
     * NullPointerException at startsWith.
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
}
