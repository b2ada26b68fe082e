/*
 * Loads one news item's content by id and showType. The current access token is added to the
 * query.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.entity.NewsContentChildEntity;
import net.dravator.mainclient.util.TouTUtil;
import net.dravator.mainclient.web.WebResponse;

public class NewsDetailAction extends com.cyraren.action.BaseAction {

	private String id;
	private String showType;

	public NewsDetailAction(Context context) {
		super(context);
	}

	public void loadNewsDetail(String id, String showType) {
		this.id = id;
		this.showType = showType;
		execute(true);
	}

	@Override
	public void doInbackground() {
		String param = "id=" + id + "&showType=" + showType + "&accessToken=" + TouTUtil.getAccessToken();
		// Joins the two values with no separator. For example, id 12 with showType 3 gives the tag
		// 123, which is passed to getContent with the query.
		String tag = id + showType;
		NewsContentChildEntity mainJiaoDianEntity = WebResponse.getContent(param, tag);
		update(mainJiaoDianEntity);
	}

}
