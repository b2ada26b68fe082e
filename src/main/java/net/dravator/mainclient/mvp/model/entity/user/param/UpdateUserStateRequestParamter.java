/*
 * Request parameters of two ints, ctype and id, added to the common BaseCommonParam fields built
 * from a Context; both are 0 when not set.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class UpdateUserStateRequestParamter extends BaseCommonParam {
    private int ctype;
    private int id;

    public UpdateUserStateRequestParamter(Context context) {
        super(context);
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setId(int id) {
        this.id = id;
    }
}
