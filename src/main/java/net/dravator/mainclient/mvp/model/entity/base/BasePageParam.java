/*
 * Adds a private page number to the common parameter base. Unlike the public page class, it starts
 * at 0.
 */
package net.dravator.mainclient.mvp.model.entity.base;

import android.content.Context;

public class BasePageParam extends BaseCommonParam {

    private int pn;

    public BasePageParam(Context context) {
        super(context);
    }

    public int getPn() {
        return pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }
}
