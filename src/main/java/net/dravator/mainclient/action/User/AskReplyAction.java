/*
 * Handles asking, answering and listing questions over one InterActResponse. submitAsk, answer and
 * getList each store their parameters and an ASK_TYPE mode in fields before calling execute.
 * doInbackground then switches on that mode to call subAsk, jornerListAnswerQ or getAskList and
 * passes the list result to update. Mode and parameters are shared state, so the latest call
 * decides what doInbackground sends.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.entity.user.AskJornerListRequestParm;
import net.dravator.mainclient.entity.user.AskReplyDetailEntity;
import net.dravator.mainclient.web.User.InterActResponse;

public class AskReplyAction extends BaseAction {
	public enum ASK_TYPE {
		USER_ASK, JORNER_ANSWER, JORNER_DEL_ANSER, QUERY_ASK_LIST
	}

	private ASK_TYPE ask_type = ASK_TYPE.USER_ASK;

	BaseRequestParamters baseRequestParamters = null;

	public AskReplyAction(Context context) {
		super(context);
		response = new InterActResponse();
	}

	public void submitAsk(AskJornerListRequestParm askJornerAddRequestParamater) {
		this.baseRequestParamters = askJornerAddRequestParamater;
		this.ask_type = ASK_TYPE.USER_ASK;
		execute(true);
	}

	/***
	 * 记者回复
	 * 
	 * @param askJornerAddRequestParamater
	 */
	public void answer(BaseRequestParamters askJornerAddRequestParamater) {
		this.baseRequestParamters = askJornerAddRequestParamater;
		this.ask_type = ASK_TYPE.JORNER_ANSWER;
		execute(true);
	}

	/***
	 * 获取列表
	 * 
	 * @param baseRequestParamters
	 */
	public void getList(BaseRequestParamters baseRequestParamters) {
		this.ask_type = ASK_TYPE.QUERY_ASK_LIST;
		this.baseRequestParamters=baseRequestParamters;
		// Only the first page passes true to execute; later pages pass false, e.g. pn 3 gives
		// execute(false).
		execute((baseRequestParamters.getPn() == 1) ? true : false);
	}

	public ASK_TYPE getAsk_type() {
		return ask_type;
	}

	/**
	 * Changes the mode without supplying new parameters, so doInbackground reuses whatever
	 * parameters the last entry point stored.
	 */
	public void setAsk_type(ASK_TYPE ask_type) {
		this.ask_type = ask_type;
	}

	@Override
	public void doInbackground() {
		if (ask_type == ASK_TYPE.USER_ASK) {
			ResultModelList<AskReplyDetailEntity> resultModelList = ((InterActResponse) response).subAsk(baseRequestParamters);
			update(resultModelList);
		} else if (ask_type == ASK_TYPE.QUERY_ASK_LIST) {
			ResultModelList<ReportAskItemEntity> resultModelList = ((InterActResponse) response).getAskList(baseRequestParamters);
			update(resultModelList);
		} else if (ask_type == ASK_TYPE.JORNER_ANSWER) {
			ResultModelList<AskReplyDetailEntity> resultModelList = ((InterActResponse) response).jornerListAnswerQ(baseRequestParamters);
			update(resultModelList);
		}
	}

}
