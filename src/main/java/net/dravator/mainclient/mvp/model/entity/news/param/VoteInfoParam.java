/*
 * Request parameters built on BaseCommonParam that add a single long id, set-only.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class VoteInfoParam extends BaseCommonParam {
    /**
     * Reads 0 if setId is not called.
     */
    private long id;

    public VoteInfoParam(Context context) {
        super(context);
    }

    public void setId(long id) {
        this.id = id;
    }
}
