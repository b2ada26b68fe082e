/*
 * Sends one attention change through UserResponse.changeUserAttention. It uses the parameters
 * passed to the two-argument constructor and gives the string result to update.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.web.User.UserResponse;

public class UserChangeAttentionAction extends BaseAction {

	private BaseRequestParamters requestParamter = null;

	public UserChangeAttentionAction(Context context) {
		super(context);
		response = new UserResponse();
	}

	public UserChangeAttentionAction(Context context,
			BaseRequestParamters requestParamter) {
		this(context);
		this.requestParamter = requestParamter;
	}

	@Override
	protected void doInbackground() {

		// A null parameter object, as the one-argument constructor leaves it, skips the request
		// and hands null to update.
		if (requestParamter == null) {
			update(null);
			return;
		}
		ResultModel<String> result = ((UserResponse) response)
				.changeUserAttention(requestParamter);
		update(result);
	}

}
