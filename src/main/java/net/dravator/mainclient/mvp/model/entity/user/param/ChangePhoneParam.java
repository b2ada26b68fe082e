/*
 * Request parameters for moving from an old phone number to a new one. They also carry a country
 * code, a verification code and a confirm flag, on top of the BaseCommonParam fields built from
 * the given Context. Values go in through setters only.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class ChangePhoneParam extends BaseCommonParam {
    /**
     * Int flag, left at 0 unless setConfirm is called.
     */
    private int confirm;
    private String countryCode;
    private String newPhone;
    private String oldPhone;
    private String verifyCode;

    public ChangePhoneParam(Context context) {
        super(context);
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
