/*
 * Loads a page of local app entries. load records the id, show type and name, then calls execute.
 * doInbackground later builds a query string from those fields, the current page and a fixed page
 * size of 20, and passes the parsed list to update.
 */
package net.dravator.mainclient.action.Local;

import android.content.Context;

import java.util.List;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.local.LocationAppEntity;
import net.dravator.mainclient.web.Local.LocalNewsResponse;

public class AppListAction extends BaseAction {
	
	private String id = "";
	
	private String showType = "";
	
	private String name = "";

	public AppListAction(Context context) {
		super(context);
		response = new LocalNewsResponse();
	}

	/**
	 * The fields are set before execute because doInbackground takes no arguments and reads them
	 * back.
	 */
	public void load(String id,String showType,String name, boolean isRefresh) {
		this.id = id;
		this.showType = showType;
		this.name = name;
		execute(isRefresh);
	}

	@Override
	public void doInbackground() {
		// Values are joined as they are; e.g. id "5", showType "1", name "a" and page 2 give
		// "id=5&showType=1&name=a&pn=2&ps=20".
		String param = "id=" + id + "&showType=" + showType + "&name="+name+"&pn="+getCurrentPage()+"&ps=20";
		List<LocationAppEntity> mainJiaoDianEntity = ((LocalNewsResponse) response)
				.getAppList(param);
		update(mainJiaoDianEntity);
	}
}
