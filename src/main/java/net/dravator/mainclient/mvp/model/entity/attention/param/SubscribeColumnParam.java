/*
 * Holds a single column id on top of the common parameter base. The id defaults to 0, and the
 * context is only forwarded to the superclass constructor.
 */
package net.dravator.mainclient.mvp.model.entity.attention.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class SubscribeColumnParam extends BaseCommonParam {

    private long columnid;

    public SubscribeColumnParam(Context context) {
        super(context);
    }

    public long getColumnid() {
        return columnid;
    }

    public void setColumnid(long columnid) {
        this.columnid = columnid;
    }
}
