/*
 * Carries the request parameters to subscribe to or unsubscribe from a column: a column id, an int
 * operation type and an int order type, on top of the BaseCommonParam fields built from a Context.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

/**
 * 我的订阅   订阅/取消订阅   请求参数
 */

public class ColumnOrderReqParamter extends BaseCommonParam {

    /**
     * 栏目id
     */
    private String columnId;

    /**
     * 操作类型：订阅/取消订阅
     */
    private int opType;

    /**
     * 订阅类型
     */
    private int orderType;

    /**
     * Sets none of the request's own fields, so columnId stays null and both ints stay 0 until
     * their setters run.
     */
    public ColumnOrderReqParamter(Context context) {
        super(context);
    }

    public String getColumnId() {
        return columnId;
    }

    public int getOpType() {
        return opType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
