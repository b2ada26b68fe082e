/*
 * Runs one of two web requests on the background action. Each public entry method stores its
 * parameters and request type in fields, then calls execute(true). doInbackground reads those
 * fields back and passes the response to update. Both requests share these fields, so
 * getRequestType tells a caller which request a result belongs to.
 */
package net.dravator.mainclient.action.Live;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.web.Live.LiveReportResponse;

/**
 * Live bookings: getList loads the booked lives (request type 0, a
 * ResultModelList&lt;LiveAppointmentBean&gt;), submitAppointment books or cancels one (request
 * type 1, a ResultModel&lt;String&gt;).
 */
public class AppointmentLiveAction extends BaseAction {

	public static final int TYPE_LIST = 0;
	public static final int TYPE_SUBMIT = 1;

	private BaseRequestParamters requestParamter;
	private int requestType = TYPE_LIST;

	public AppointmentLiveAction(Context context, BaseRequestParamters requestParamter) {
		super(context);
		this.requestParamter = requestParamter;
		// The response has to be a LiveReportResponse because doInbackground casts it back to that
		// type.
		response = new LiveReportResponse();
	}

	public void getList(BaseRequestParamters requestParamter) {
		this.requestParamter = requestParamter;
		requestType = TYPE_LIST;
		execute(true);
	}

	public void submitAppointment(BaseRequestParamters requestParamter) {
		this.requestParamter = requestParamter;
		requestType = TYPE_SUBMIT;
		execute(true);
	}

	public int getRequestType() {
		return requestType;
	}

	@Override
	protected void doInbackground() {
		LiveReportResponse liveResponse = (LiveReportResponse) response;
		if (requestType == TYPE_LIST) {
			update(liveResponse.getLiveAppintment(requestParamter));
		} else {
			update(liveResponse.submitLiveAppintment(requestParamter));
		}
	}
}
