/*
 * Starts server-side processing of an uploaded live video. beginUpdateJob stores the job bean and
 * calls execute(true), and doInbackground passes the bean to LiveReportResponse.updateLiveJob.
 * doInbackground never calls update, so this action hands out no result.
 */
package net.dravator.mainclient.action.Live;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.live.UploadVideoUpdateJobBean;
import net.dravator.mainclient.web.Live.LiveReportResponse;

/**
 * Tells the server to start processing an uploaded live video; there is no result.
 */
public class UpdateLiveAction extends BaseAction {

	private UploadVideoUpdateJobBean requestParamter;

	public UpdateLiveAction(Context context) {
		super(context);
		response = new LiveReportResponse();
	}

	public void beginUpdateJob(UploadVideoUpdateJobBean requestParamter) {
		this.requestParamter = requestParamter;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		((LiveReportResponse) response).updateLiveJob(requestParamter);
	}
}
