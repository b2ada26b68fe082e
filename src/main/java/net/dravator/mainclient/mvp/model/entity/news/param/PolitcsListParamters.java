/*
 * Common request parameter whose one column type is set by the chainable columnType method, which
 * returns this; no getter exposes it.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class PolitcsListParamters extends BaseCommonParam {
    public PolitcsListParamters(Context context) {
        super(context);
    }

    private String columnType;


    public PolitcsListParamters columnType(String columnType) {
        this.columnType = columnType;
        return this;
    }
}
