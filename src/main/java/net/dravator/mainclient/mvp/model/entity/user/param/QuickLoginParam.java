/*
 * Login request parameters: account, app key, country code and verification code, added to the
 * BaseCommonParam fields built from a Context. Each is set separately and stays null until its
 * setter runs; nothing here reads them back.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class QuickLoginParam extends BaseCommonParam {
    private String account;
    private String appKey;
    private String countryCode;
    private String verifyCode;

    public QuickLoginParam(Context context) {
        super(context);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
