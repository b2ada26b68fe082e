/*
 * Adds app key, country code, account and password to the device details from LoginBaseParam, each
 * set through a chained method that returns this.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

public class LoginRequestParam extends LoginBaseParam {

    public String appKey;
    public String countrycode;
    public String account;
    public String pwd;

    public LoginRequestParam(Context context) {
        super(context);
    }

    public LoginRequestParam appKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    /**
     * Strips one leading plus, so "+86" is stored as "86". The value lands in the lowercase
     * countrycode field, and a null argument throws NullPointerException.
     */
    public LoginRequestParam countryCode(String countryCode) {

        if (countryCode.startsWith("+"))
            this.countrycode = countryCode.substring(1);
        else
            this.countrycode = countryCode;

        return this;
    }

    public LoginRequestParam account(String account) {
        this.account = account;
        return this;
    }

    public LoginRequestParam pwd(String pwd) {
        this.pwd = pwd;
        return this;
    }


}
