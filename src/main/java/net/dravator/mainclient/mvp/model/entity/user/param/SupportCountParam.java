/*
 * Holds one int docId, 0 until it is set through the chained docId method, over the common base
 * fields built from the context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class SupportCountParam extends BaseCommonParam {

    public int docId;

    public SupportCountParam(Context context) {
        super(context);
    }

    public SupportCountParam docId(int docId) {
        this.docId = docId;
        return this;
    }
}
