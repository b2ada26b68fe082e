/*
 * Pairs a type with an openPush value on top of the common base fields. Both are taken in the
 * constructor and can be changed later through setters, and neither is range-checked, so any int
 * is stored as given.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class AccountNewsPushSetParam extends BaseCommonParam {
    int type;
    int openPush;

    public AccountNewsPushSetParam(Context context, int type, int openPush) {
        super(context);
        this.type = type;
        this.openPush = openPush;
    }


    public int getOpenPush() {
        return openPush;
    }

    public int getType() {
        return type;
    }

    public void setOpenPush(int openPush) {
        this.openPush = openPush;
    }

    public void setType(int type) {
        this.type = type;
    }
}
