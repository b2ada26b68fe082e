/*
 * Request parameter holder for a column operation: an operation type fixed at construction, plus a
 * column id and order type set afterwards.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class ColumnOrderRequestParamter extends BaseCommonParam {
    private int opType;
    private String columnId;
    private int orderType;

    /**
     * Requiring optype here gives every instance an operation type; orderType stays 0 and columnId
     * null until their setters run.
     */
    public ColumnOrderRequestParamter(Context context, int optype) {
        super(context);
        opType = optype;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
