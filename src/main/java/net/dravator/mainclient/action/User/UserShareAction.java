/*
 * Reports a share event. load builds a ShareEventRequestParmter from the channel, share URL and
 * news id, then calls execute(true). doInbackground sends that request through InterActResponse.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.user.ShareEventRequestParmter;
import net.dravator.mainclient.web.User.InterActResponse;

/**
 * 统计转发相关的action
 * 
 */
public class UserShareAction extends BaseAction {

	private String channel = "";
	private String shareUrl = "";
	private String newsId = "";
	private ShareEventRequestParmter shareEventRequestParmter = null;

	public UserShareAction(Context context) {
		super(context);
		response = new InterActResponse();
	}

	/**
	 * 加载一条信息
	 * 
	 * @param channel
	 * @param shareUrl
	 * @param newsId
	 */
	public void load(String channel, String shareUrl, String newsId) {
		shareEventRequestParmter = new ShareEventRequestParmter(
				"user/regshare", channel, shareUrl,
				newsId);
		execute(true);
	}

	@Override
	public void doInbackground() {

		// Any exception is swallowed. This method never calls update, so the caller receives no
		// result whether the request succeeds or fails.
		try {
			((InterActResponse) response)
					.getUserShare(shareEventRequestParmter);
		} catch (Exception e) {
		}

	}
}
