/*
 * Extends the base request parameters with an operation type, an order type and a single string of
 * column ids. Nothing here splits or joins that string. Unlike NewsMainRequestParameter, this
 * class does not override getParamStr.
 */
package net.dravator.mainclient.entity.news;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class SubmitColumnIdsRequestParameters extends BaseRequestParamters {
	private int opType;
	private int orderType;
	private String columnIds;
	public SubmitColumnIdsRequestParameters(String _actionUrl) {
		super(_actionUrl);
		
	}
	public int getOpType() {
		return opType;
	}
	public void setOpType(int opType) {
		this.opType = opType;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public String getColumnIds() {
		return columnIds;
	}
	public void setColumnIds(String columnIds) {
		this.columnIds = columnIds;
	}
	

}
