/*
 * Gathers the sign-up values for one request: the base class takes the action URL, then account,
 * e-mail and password are set one by one, each staying null if its setter is skipped.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of registering (user/reg): account, e-mail and password.
 */
public class RegisterRequestParamter extends BaseRequestParamters {

    public RegisterRequestParamter(String actionUrl) {
        super(actionUrl);
    }

    private String account;
    private String email;
    private String pwd;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
