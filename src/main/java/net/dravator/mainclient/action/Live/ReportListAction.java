/*
 * Loads a live's overview through LiveReportResponse.requestGaiLan. getImgTxtList stores the
 * parameters in a field and calls execute(true). doInbackground passes those parameters to the
 * request and hands its result to update.
 */
package net.dravator.mainclient.action.Live;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.web.Live.LiveReportResponse;

/**
 * Loads a live with its image-text reports; the result is a ResultModel&lt;LiveMainEntity&gt;.
 */
public class ReportListAction extends BaseAction {

	private BaseRequestParamters requestParamter;

	public ReportListAction(Context context) {
		super(context);
		response = new LiveReportResponse();
	}

	public void getImgTxtList(BaseRequestParamters requestParamter) {
		this.requestParamter = requestParamter;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		update(((LiveReportResponse) response).requestGaiLan(requestParamter));
	}
}
