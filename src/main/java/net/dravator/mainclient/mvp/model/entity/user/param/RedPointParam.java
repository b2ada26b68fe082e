/*
 * Holds one long lastTime, 0 until it is set through the chained lastTime method, over the common
 * base fields built from the context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class RedPointParam extends BaseCommonParam {

    public long lastTime;

    public RedPointParam(Context context) {
        super(context);
    }

    public RedPointParam lastTime(long lastTime) {
        this.lastTime = lastTime;
        return this;
    }
}
