/*
 * Sends a user-point request: the constructor sets a UserPointResponse as the inherited response,
 * and doInbackground calls its requestUserPoint with the parameters from the two-argument
 * constructor, passing the single ResultModel to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.web.News.UserPointResponse;

public class UserPointAction extends BaseAction {
	/**
	 * Stays null when only the Context constructor is used, and in that case doInbackground
	 * reports null.
	 */
	private BaseRequestParamters requestParameter = null;

	public UserPointAction(Context context) {
		super(context);
		response = new UserPointResponse();
	}

	public UserPointAction(Context context, BaseRequestParamters requestParamter) {
		this(context);
		this.requestParameter = requestParamter;
	}

	@Override
	protected void doInbackground() {
		if (requestParameter == null) {
			update(null);
			return;
		}
		ResultModel<Object> resultModel = ((UserPointResponse) response).requestUserPoint(requestParameter);
		update(resultModel);
	}

}
