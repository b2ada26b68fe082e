/*
 * Submits a comment complaint: commentcomplaint stores the ComplaintRequestParamter and calls
 * execute, and doInbackground passes it to the InterActResponse set in the constructor, handing
 * the ResultModel<String> status to update.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.ComplaintRequestParamter;
import net.dravator.mainclient.web.User.InterActResponse;

public class CommentcomplaintAction extends BaseAction {

	private BaseRequestParamters baseRequestParamters = null;

	public CommentcomplaintAction(Context context) {
		super(context);
		response = new InterActResponse();
	}

	public void commentcomplaint(ComplaintRequestParamter complaintRequestParamter) {
		this.baseRequestParamters = complaintRequestParamter;
		execute(true);// 加载数据
	}

	@Override
	protected void doInbackground() {
		// There is no null check here, so the parameters must be set through commentcomplaint
		// before the action runs.
		ResultModel<String> statusModel = ((InterActResponse) response).commentcomplaint(baseRequestParamters);

		update(statusModel);
	}

}
