/*
 * Paged request for the items under one live navigation tag, adding only a tag id to
 * BasePageListParam.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class LiveNavItemReqParamter extends BasePageListParam {
    private int tagId;

    /**
     * The Context argument is not used here. tagId stays 0 until setTagId is called.
     */
    public LiveNavItemReqParamter(Context context) {
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
