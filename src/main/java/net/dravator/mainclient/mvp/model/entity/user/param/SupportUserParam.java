/*
 * Holds one user's id as supportUserId, 0 until setSupportUserId runs, alongside the common base
 * fields built from the context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class SupportUserParam extends BaseCommonParam {

    int supportUserId;

    public SupportUserParam(Context context) {
        super(context);
    }

    public int getSupportUserId() {
        return supportUserId;
    }

    public void setSupportUserId(int supportUserId) {
        this.supportUserId = supportUserId;
    }
}
