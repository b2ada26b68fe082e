/*
 * Orders or cancels a column on the server. Each public operation sets an operation type, a model
 * flag and the column id, then calls execute(true). doInbackground posts the column id, the
 * operation type and the ntype fixed at construction to "core/ordercolumn". The result passes
 * through NewsChannelResponse.orderColumns to update, and getOtype and getModel expose the values
 * of the latest operation.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.ColumnOrderRequestParamter;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.web.News.NewsChannelResponse;

public class ColumnOrderAction extends BaseAction {
	private String params = "";
	/**
	 * Holds TPYE_CANCLE (0) or TPYE_ORDER (1); the delete methods set the first and the order
	 * methods the second.
	 */
	private int otype = 0;
	private String columnId = "";
	public static final int TPYE_CANCLE = 0;
	public static final int TPYE_ORDER = 1;

	/**
	 * Sent as the order type on every request and fixed by the constructor; the province
	 * constructor sets it to 0.
	 */
	private int ntype = 1;
	/**
	 * Set to 1 only by the Top variants and to 0 by the others. It is not part of the request and
	 * is only readable through getModel.
	 */
	private int model = 0;

	public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
	}

	private String proviceId;

	public ColumnOrderAction(Context context, int ntype) {
		super(context);
		this.ntype = ntype;
		response = new NewsChannelResponse();
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	/**
	 * Delegates with ntype 0, so every request from an action built this way carries order type 0.
	 */
	public ColumnOrderAction(Context context, String _provinceId) {
		this(context, 0);
		this.proviceId = _provinceId;
	}

	public void load(boolean isRefresh) {
		execute(isRefresh);
	}

	/**
	 * deleteColumn and deleteCity set identical values, as do orderColumn and orderCity; only the
	 * Top variants differ, by setting model to 1.
	 */
	public void deleteColumn(String id) {
		otype = ColumnOrderAction.TPYE_CANCLE;
		model = 0;
		this.columnId = id;
		execute(true);
	}

	public void orderColumn(String id) {
		otype = ColumnOrderAction.TPYE_ORDER;
		model = 0;
		this.columnId = id;
		execute(true);

	}

	public void deleteCity(String id) {
		otype = ColumnOrderAction.TPYE_CANCLE;
		this.columnId = id;
		model = 0;
		execute(true);
	}

	public void orderCity(String id) {
		otype = ColumnOrderAction.TPYE_ORDER;
		this.columnId = id;
		model = 0;
		execute(true);
	}

	public void deleteCityTop(String id) {
		otype = ColumnOrderAction.TPYE_CANCLE;
		model = 1;
		this.columnId = id;
		execute(true);
	}

	public void orderCityTop(String id) {
		otype = ColumnOrderAction.TPYE_ORDER;
		this.columnId = id;
		model = 1;
		execute(true);
	}

	public int getOtype() {
		return otype;
	}

	@Override
	public void doInbackground() {
		ColumnOrderRequestParamter params = new ColumnOrderRequestParamter(
				"core/ordercolumn");
		params.setColumnId(columnId);
		params.setOpType(otype);
		params.setOrderType(ntype);
		ResultModel<NavChildEntity> mainEntity = ((NewsChannelResponse) response)
				.orderColumns(params);
		update(mainEntity);
	}

}
