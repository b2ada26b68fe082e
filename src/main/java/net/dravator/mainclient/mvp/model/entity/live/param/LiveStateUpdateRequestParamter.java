/*
 * Request parameters built on BaseCommonParam that carry a string id and an integer state, both
 * set-only.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class LiveStateUpdateRequestParamter extends BaseCommonParam {
    private String id;
    /**
     * Reads 0 when setState is never called.
     */
    private int state;

    public LiveStateUpdateRequestParamter(Context context) {
        super(context);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
