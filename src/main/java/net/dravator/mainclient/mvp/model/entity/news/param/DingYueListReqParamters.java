/*
 * Request parameters that add nothing to BaseCommonParam except building it from a Context.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class DingYueListReqParamters extends BaseCommonParam {
    public DingYueListReqParamters(Context context) {
        super(context);
    }

}
