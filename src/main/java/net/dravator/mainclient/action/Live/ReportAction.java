package net.dravator.mainclient.action.Live;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.live.ReportAddRequestParamter;
import net.dravator.mainclient.web.Live.LiveReportResponse;

/**
 * Submits a report (an image-text, voice or video story of a live); the result is a
 * ResultModel&lt;Integer&gt; holding the new report's id.
 */
public class ReportAction extends BaseAction {

	private ReportAddRequestParamter requestParamter;

	public ReportAction(Context context) {
		super(context);
		response = new LiveReportResponse();
	}

	public void create(ReportAddRequestParamter requestParamter) {
		this.requestParamter = requestParamter;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		update(((LiveReportResponse) response).submitReport(requestParamter));
	}
}
