/*
 * Fetches one 20-item page of news. load stores showData and showType, then calls execute.
 * doInbackground adds the current page number and passes the list to update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import java.util.ArrayList;

import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;
import net.dravator.mainclient.web.WebResponse;

public class NewsListAction extends BaseAction {

	private String showData = "";
	private String showType = "";

	public NewsListAction(Context context) {
		super(context);
	}

	public void load(String showData, String showType, boolean isRefresh) {
		this.showData = showData;
		this.showType = showType;
		execute(isRefresh);
	}

	@Override
	public void doInbackground() {
		// For example, page 3 yields pn=3&ps=20 after the showData and showType values.
		String param = "showData=" + showData + "&showType=" + showType + "&pn=" + getCurrentPage() + "&ps=20";
		ArrayList<MainJiaoDianChildListEntity> mainJiaoDianEntity = WebResponse.getNewsList(param);
		update(mainJiaoDianEntity);
	}

}
