/*
 * Paged request parameter that adds one column id to BasePageCommonParam, which receives the
 * Context; the id stays null until setColumnid is called.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BasePageCommonParam;

public class DingYueNavRequestParam extends BasePageCommonParam {

    private String columnid;

    public DingYueNavRequestParam(Context context) {
        super(context);
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }
}
