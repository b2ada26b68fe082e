/*
 * Fetches one page of the app list. load stores id, showType and name, then calls execute.
 * doInbackground builds the query from those fields and the base class's current page, then passes
 * the resulting list to update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import java.util.ArrayList;

import net.dravator.mainclient.entity.LocationAppEntity;
import net.dravator.mainclient.web.WebResponse;

public class AppListAction extends com.cyraren.action.BaseAction {

	private String id = "";
	private String showType = "";
	private String name = "";

	public AppListAction(Context context) {
		super(context);
	}

	/**
	 * The fields must be set before execute, because doInbackground reads them.
	 */
	public void load(String id, String showType, String name, boolean isRefresh) {
		this.id = id;
		this.showType = showType;
		this.name = name;
		execute(isRefresh);
	}

	@Override
	public void doInbackground() {
		// For example, id 5, showType 1, name a on page 2 gives id=5&showType=1&name=a&pn=2&ps=20.
		String param = "id=" + id + "&showType=" + showType + "&name=" + name + "&pn=" + getCurrentPage() + "&ps=20";
		ArrayList<LocationAppEntity> mainJiaoDianEntity = WebResponse.getAppList(param);
		update(mainJiaoDianEntity);
	}

}
