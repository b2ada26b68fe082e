/*
 * Adds a public page number to the common parameter base. It starts at 1 unless set, and the field
 * can also be written directly.
 */
package net.dravator.mainclient.mvp.model.entity.base;

import android.content.Context;

public class BasePageCommonParam extends BaseCommonParam {
    public int pn = 1;

    public BasePageCommonParam(Context context) {
        super(context);
    }

    public int getPn() {
        return pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }
}
