/*
 * Reports a share of the news item the application currently holds, picking the link by share
 * channel and then clearing the held item.
 */
package net.dravator.mainclient.util;

import android.content.Context;

import net.dravator.mainclient.action.UserShareAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.NewsContentChildEntity;

public class UserShareUnits {
	public static void setUserShare(Context context,String redictStr) {
		NewsContentChildEntity news = MainApplication.getInstance_2()
				.getNewsContentChildEntity();
		if (news != null) {
			// Clearing the item before loading means a repeated call sends nothing until a new
			// item is set.
			MainApplication.getInstance_2().setNewsContentChildEntity(null);
			UserShareAction userShareAction = new UserShareAction(context);
			String dataId = news.getId();
			String redictUrl = null;
			// Only the "weixin" channel gets the mobile HTML page; every other value, null
			// included, gets the short URL.
			if ("weixin".equals(redictStr)) {
				redictUrl = news.getMobileHtmlUrl();
			} else {
				redictUrl = news.getShortUrl();
			}
			String shareType = redictStr;
			userShareAction.load(shareType, redictUrl, dataId);
		}
	}
}
