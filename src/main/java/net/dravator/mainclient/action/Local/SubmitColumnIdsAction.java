/*
 * Sends a column ordering to the server. load stores the comma-separated column ids and an
 * operation type, then calls execute(true). doInbackground posts both to "core/ordercolumns"
 * through HttpDac and only prints the reply; this action passes nothing to update.
 */
package net.dravator.mainclient.action.Local;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.SubmitColumnIdsRequestParameters;
import net.dravator.mainclient.web.Local.LocalNewsResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 提交给服务器排序排列栏目信息接口
 */
public class SubmitColumnIdsAction extends BaseAction {
	/**
	 * 栏目操作方式：首页
	 */
	public static final int OTYPE_HOME = 0;
	/**
	 * 栏目操作方式：本地
	 */
	public static final int OTYPE_LOCAL = 3;

	/**
	 * Stays null until load is called, and doInbackground sends it exactly as stored.
	 */
	private String ids = null;

	/**
	 * Expected to hold OTYPE_HOME or OTYPE_LOCAL, and defaults to 0, the home value.
	 */
	private int optype = 0;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public SubmitColumnIdsAction(Context context) {
		super(context);
		this.context = context;
		response = new LocalNewsResponse();
	}

	@Override
	protected void doInbackground() {
		SubmitColumnIdsRequestParameters param = new SubmitColumnIdsRequestParameters(
				"core/ordercolumns");
		param.setColumnIds(ids);
		param.setOpType(optype);
		ResultModel<String> resultModel = HttpDac
				.requestData(param, String.class);
		System.out.print(resultModel);
	}

	/**
	 * @param ids
	 *            传给整个栏目排序的所有栏目id以逗号分隔
	 * @param _optype
	 *            栏目操作方式：0首页 ,3本地
	 */
	public void load(String ids, int _optype) {
		// Both fields are written before execute because doInbackground reads them instead of
		// taking arguments.
		this.optype = _optype;
		this.ids = ids;
		execute(true);
	}
}
