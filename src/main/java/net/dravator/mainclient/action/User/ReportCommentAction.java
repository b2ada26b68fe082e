/*
 * Loads the user's comment list or adds a comment through one InterActResponse. getCommentList and
 * sendComment store their parameter object in separate fields, set doType and then call execute.
 * doInbackground picks getReportComment or commentAdd by doType.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.CommentAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.user.MyCommentListRequestParamter;
import net.dravator.mainclient.web.User.InterActResponse;

/***
 * 个人中心-评论列表
 * 
 */
public class ReportCommentAction extends BaseAction {
	private int doType = 0;
	/**
	 * These codes are instance fields, not static constants, so they can only be read through an
	 * action instance.
	 */
	public int COMMON_LIST_TYPE = 1;
	public int COMMON_SEND_TYPE = 2;

	/**
	 * The list query and the comment to add live in separate fields, so setting one does not
	 * overwrite the other.
	 */
	private BaseRequestParamters requestParamter = null;
	private BaseRequestParamters addBean = null;

	public ReportCommentAction(Context context) {
		super(context);
		response = new InterActResponse();
	}

	public void getCommentList(MyCommentListRequestParamter requestParamter) {
		this.requestParamter = requestParamter;
		doType = COMMON_LIST_TYPE;
		// The list request passes false to execute, while sending a comment passes true.
		execute(false);
	}

	public void sendComment(CommentAddRequestParamter requestParamter) {
		addBean = requestParamter;
		doType = COMMON_SEND_TYPE;
		execute(true);
	}

	public int getDoType() {
		return doType;
	}

	@Override
	protected void doInbackground() {
		if (doType == COMMON_LIST_TYPE) {
			ResultModelList<ReportCommentEntity> resultModelList = ((InterActResponse) response).getReportComment(requestParamter);
			update(resultModelList);
		} else if (doType == COMMON_SEND_TYPE) {
			ResultModel<String> statusModel = ((InterActResponse) response).commentAdd(addBean);
			update(statusModel);
		}
	}

}
