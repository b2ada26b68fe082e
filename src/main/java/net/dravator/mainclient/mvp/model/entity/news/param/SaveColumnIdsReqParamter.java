/*
 * Common request parameter carrying column ids as one string, plus an operation type and an order
 * type, all set after the Context-based constructor.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class SaveColumnIdsReqParamter extends BaseCommonParam {

    private String columnIds;

    public SaveColumnIdsReqParamter(Context context) {
        super(context);
    }

    /**
     * Explicitly 0, matching orderType's implicit default, so both types read 0 until set.
     */
    private int opType = 0;

    public String getColumnIds() {
        return columnIds;
    }

    public void setColumnIds(String columnIds) {
        this.columnIds = columnIds;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
