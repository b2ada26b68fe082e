/*
 * Fetches related lives through LiveReportResponse.getRelativeLives. The parameters are fixed at
 * construction and there is no entry method here that replaces them, so each run uses what the
 * constructor received.
 */
package net.dravator.mainclient.action.Live;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.web.Live.LiveReportResponse;

/**
 * Loads the lives related to a live; the result is a ResultModelList&lt;SubRelativeLiveBean&gt;.
 */
public class SubLiveAction extends BaseAction {

	private final BaseRequestParamters requestParamter;

	public SubLiveAction(Context context, BaseRequestParamters requestParamter) {
		super(context);
		this.requestParamter = requestParamter;
		response = new LiveReportResponse();
	}

	@Override
	protected void doInbackground() {
		update(((LiveReportResponse) response).getRelativeLives(requestParamter));
	}
}
