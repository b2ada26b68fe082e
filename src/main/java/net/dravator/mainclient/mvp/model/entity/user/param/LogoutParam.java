/*
 * Carries a password string, null until setPwd is called, alongside the common base fields built
 * from the context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class LogoutParam extends BaseCommonParam {

    private String pwd;

    public LogoutParam(Context context) {
        super(context);
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

}
