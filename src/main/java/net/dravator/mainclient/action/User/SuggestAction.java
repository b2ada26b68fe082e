/*
 * Submits a user suggestion. submitSugesstion stores the caller's input and calls execute(true).
 * doInbackground then passes that stored input to an InterActResponse and gives the result to
 * update.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.sysconfig.SuggestWebInputBase;
import net.dravator.mainclient.web.User.InterActResponse;

/**
 * 提交意见
 */
public class SuggestAction extends BaseAction{
	/**
	 * Holds the input from the latest submitSugesstion call. doInbackground reads it, so it must
	 * be set before execute(true) is called.
	 */
	private BaseRequestParamters baseWebInputBean=null;
	private String content;
	
	public SuggestAction(Context context) {
		super(context);
		response = new InterActResponse();
	}

	public void submitSugesstion(SuggestWebInputBase basein) {
		this.baseWebInputBean = basein;
		
		execute(true);
	}


	@Override
	public void doInbackground() {
		ResultModel<String> result = ((InterActResponse) response)
				.submitSuggess(baseWebInputBean);
		update(result);
		
	}
}
