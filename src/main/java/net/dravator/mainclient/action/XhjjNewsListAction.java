/*
 * Fetches one page of list entries, 20 per page, using BaseAction's current page number, and hands
 * the list to update; load only forwards the refresh flag to execute.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import java.util.ArrayList;

import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;
import net.dravator.mainclient.web.WebResponse;

public class XhjjNewsListAction extends BaseAction{
	
	public XhjjNewsListAction(Context context) {
		super(context);
	}
	
	public void load(boolean isRefresh){
		execute(isRefresh);
	}
	

	public void doInbackground() {
		String param = "pn=" + getCurrentPage()
				+ "&ps=20";
		
		ArrayList<MainJiaoDianChildListEntity> mainJiaoDianEntity = WebResponse.getXhjjNewsList(param);
		 update(mainJiaoDianEntity);
	}

}
