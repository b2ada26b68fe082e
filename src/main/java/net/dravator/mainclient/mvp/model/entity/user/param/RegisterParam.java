/*
 * Collects email, account and password for a sign-up as public strings. Each is set through a
 * chained method that returns this so calls can be strung together, and any field left unset stays
 * null.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class RegisterParam extends BaseCommonParam {

    public String email;
    public String account;
    public String pwd;


    public RegisterParam(Context context) {
        super(context);
    }

    public RegisterParam account(String account) {
        this.account = account;
        return this;
    }

    public RegisterParam email(String email) {
        this.email = email;
        return this;
    }

    public RegisterParam pwd(String pwd) {
        this.pwd = pwd;
        return this;
    }
}
