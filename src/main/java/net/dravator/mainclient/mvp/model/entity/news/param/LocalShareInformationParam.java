/*
 * Holds one column id for a request on BaseParam, with no Context; the value lives in a field
 * named id.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import net.dravator.mainclient.mvp.model.entity.base.BaseParam;

public class LocalShareInformationParam extends BaseParam {
    public LocalShareInformationParam(String columnId) {
        this.id = columnId;
    }

    private String id;

    public String getColumnId() {
        return id;
    }

    public void setColumnId(String columnId) {
        this.id = columnId;
    }


}
