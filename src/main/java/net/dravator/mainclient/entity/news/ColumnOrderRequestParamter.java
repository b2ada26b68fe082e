/*
 * Request parameters for changing a custom column, holding the column id and two int codes on top
 * of the base action URL.
 */
package net.dravator.mainclient.entity.news;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
* @ClassName: ColumnOrderRequestParamter 
* @Description: 定制栏目
 */
public class ColumnOrderRequestParamter extends BaseRequestParamters {
	private String columnId;
	/**
	 * opType and orderType default to 0 and columnId to null until set; this class does not
	 * override getParamStr.
	 */
	private int opType;
	private int orderType;

	public ColumnOrderRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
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
}
