/*
 * Request parameter for profile updates whose five fields are each set by a chainable method
 * returning the same instance, so the calls can follow the constructor in one expression.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class UserUpdateInfoParam extends BaseCommonParam {
    public String uiEmail;
    public String uiName;
    /**
     * Boxed Integer, so an unset sex stays null instead of the zero an int field would hold.
     */
    public Integer uiSex;
    public String uiSignature;
    public String userBirthday;

    public UserUpdateInfoParam(Context context) {
        super(context);
    }

    public UserUpdateInfoParam uiEmail(String uiEmail) {
        this.uiEmail = uiEmail;
        return this;
    }

    public UserUpdateInfoParam uiName(String uiName) {
        this.uiName = uiName;
        return this;
    }

    public UserUpdateInfoParam uiSex(Integer uiSex) {
        this.uiSex = uiSex;
        return this;
    }

    public UserUpdateInfoParam uiSignature(String uiSignature) {
        this.uiSignature = uiSignature;
        return this;
    }

    public UserUpdateInfoParam userBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
        return this;
    }
}
