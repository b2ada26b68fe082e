/*
 * Carries a single int type, set only in the constructor and with no getter or setter, next to
 * whatever the common base stores from the context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class AccountNewsPushParam extends BaseCommonParam {
    int type;

    public AccountNewsPushParam(Context context, int type) {
        super(context);
        this.type = type;
    }

}
