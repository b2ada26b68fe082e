/*
 * Holds one int tabid over the common base fields. The field is public and can also be set through
 * setTabid or through the chained tabid method, which returns this.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class MyOrderListParam extends BaseCommonParam {

    public int tabid;

    public MyOrderListParam(Context context) {
        super(context);
    }

    public int getTabid() {
        return tabid;
    }

    public void setTabid(int tabid) {
        this.tabid = tabid;
    }
    public MyOrderListParam tabid(int tabid) {
        this.tabid = tabid;
        return this;
    }
}
