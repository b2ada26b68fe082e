/*
 * Loads one page of the user's attention list through UserResponse. The parameters come from the
 * two-argument constructor. Before each request, doInbackground writes the current page number
 * into them, and the list result goes to update.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.v4user.entity.AttentionEntity;
import net.dravator.mainclient.web.User.UserResponse;

/**
 * 请求我的关注列表
 * 
 * 
 */
public class UserAttentionListAction extends BaseAction {
	private BaseRequestParamters requestParamter = null;

	public UserAttentionListAction(Context context) {
		super(context);
		response = new UserResponse();
	}

	public UserAttentionListAction(Context context,
			BaseRequestParamters requestParamter) {
		this(context);
		this.requestParamter = requestParamter;
	}

	@Override
	protected void doInbackground() {
		// With no parameters, no request is made and update is given null, so the caller must
		// handle a null result.
		if (requestParamter == null) {
			update(null);
			return;
		}
		// 设置分页
		requestParamter.setPn(getCurrentPage());
		ResultModelList<AttentionEntity> result = ((UserResponse) response)
				.requestUserAttentionList(requestParamter);
		update(result);
	}
}
