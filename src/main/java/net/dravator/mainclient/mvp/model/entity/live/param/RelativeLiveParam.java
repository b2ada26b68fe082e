/*
 * Request parameters for loading the live content related to one news item.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class RelativeLiveParam extends BaseCommonParam {
    String newsId;

    /**
     * Passes the Context on to BaseCommonParam. newsId is kept as a string and has no accessor in
     * this class.
     */
    public RelativeLiveParam(Context context, String newsId) {
        super(context);
        this.newsId = newsId;
    }
}
