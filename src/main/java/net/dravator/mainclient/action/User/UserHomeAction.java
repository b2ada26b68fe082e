/*
 * Fetches a user's home information. Parameters given at construction are sent through
 * UserResponse.requestUserHomeInfo, and the result goes to update. Unlike the list actions, this
 * class sets no page number.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.web.User.UserResponse;

/**
 * 请求用户首页信息action
 * 
 * 
 */
public class UserHomeAction extends BaseAction {

	private BaseRequestParamters requestParamter = null;

	public UserHomeAction(Context context) {
		super(context);
		response = new UserResponse();
	}

	public UserHomeAction(Context context, BaseRequestParamters requestParamter) {
		this(context);
		this.requestParamter = requestParamter;
	}

	@Override
	protected void doInbackground() {
		// The one-argument constructor leaves the parameters null, which leads to update(null) and
		// no request.
		if (requestParamter == null) {
			update(null);
			return;
		}

		ResultModel<UserHomeInfoBean> result = ((UserResponse) response)
				.requestUserHomeInfo(requestParamter);

		update(result);
	}
}
