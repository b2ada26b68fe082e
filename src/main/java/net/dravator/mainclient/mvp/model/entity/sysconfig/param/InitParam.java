/*
 * Adds nothing to BaseCommonParam; its constructor only passes the context on.
 */
package net.dravator.mainclient.mvp.model.entity.sysconfig.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class InitParam extends BaseCommonParam {

    public InitParam(Context context) {
        super(context);
    }
}
