/*
 * Updates one field of the user's profile at a time. Each update method writes the new value into
 * the PersonInfoRequestParamter given to the two-argument constructor and calls execute.
 * doInbackground then sends the whole parameter object through UserResponse.updatePersonInfo and
 * passes the ResultModel<String> to update.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.user.PersonInfoRequestParamter;
import net.dravator.mainclient.web.User.UserResponse;

public class PersonInfoAction extends BaseAction {
	private BaseRequestParamters requestParamter = null;

	public PersonInfoAction(Context context) {
		super(context);
		response = new UserResponse();
	}

	public PersonInfoAction(Context context,
			BaseRequestParamters requestParamter) {
		this(context);
		this.requestParamter = requestParamter;
	}

	/**
	 * The cast requires the stored parameters to be a PersonInfoRequestParamter. With the
	 * one-argument constructor they are null, and the setter call throws NullPointerException.
	 */
	public void updateEmail(String email) {
		((PersonInfoRequestParamter) requestParamter).setUiEmail(email);
		execute(true);
	}

	public void updateNick(String nick) {
		((PersonInfoRequestParamter) requestParamter).setUiName(nick);
		execute(true);
	}

	public void updateSex(int sex) {
		((PersonInfoRequestParamter) requestParamter).setUiSex(sex);
		execute(true);
	}

	public void updateSignature(String signature) {
		((PersonInfoRequestParamter) requestParamter).setUiSignature(signature);
		execute(true);
	}
	
	public void updateBirthday(String birthday ) {
		(( PersonInfoRequestParamter ) requestParamter).setUserBirthday(birthday) ;
		execute(true) ;
	}
	

	@Override
	protected void doInbackground() {
		// Because the same parameter object is reused, a value set by an earlier update call is
		// still present when a later one is sent.
		if (requestParamter == null) {
			update(null);
			return;
		}

		ResultModel<String> resultModel = ((UserResponse) response)
				.updatePersonInfo(requestParamter);

		update(resultModel);
	}

}
