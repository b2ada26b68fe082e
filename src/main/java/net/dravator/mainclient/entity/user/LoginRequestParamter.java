package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of logging in (user/login): the account and the MD5 of the password.
 */
public class LoginRequestParamter extends BaseRequestParamters {

    public LoginRequestParamter(String actionUrl) {
        super(actionUrl);
    }

    private String account;
    private String pwd;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
