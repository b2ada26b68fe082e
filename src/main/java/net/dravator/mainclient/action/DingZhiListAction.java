/*
 * Fetches one 20-item page of the DingZhi list. load stores showData and showType, then calls
 * execute. doInbackground builds the query with the current page and passes the list to update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import java.util.ArrayList;

import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;
import net.dravator.mainclient.web.WebResponse;

public class DingZhiListAction extends BaseAction {

	private String showData = "";
	private String showType = "";

	public DingZhiListAction(Context context) {
		super(context);
	}

	public void load(String showData, String showType, boolean isRefresh) {
		this.showData = showData;
		this.showType = showType;
		execute(isRefresh);
	}

	@Override
	public void doInbackground() {
		// For example, showData x, showType 2 on page 1 gives showData=x&showType=2&pn=1&ps=20.
		String param = "showData=" + showData + "&showType=" + showType + "&pn=" + getCurrentPage() + "&ps=20";
		ArrayList<MainJiaoDianChildListEntity> mainJiaoDianEntity = WebResponse.getDingZhiList(param);
		update(mainJiaoDianEntity);
	}
}
