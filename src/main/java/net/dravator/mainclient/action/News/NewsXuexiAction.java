/*
 * Loads a paged news list. load stores showData and showType, then calls execute. doInbackground
 * builds a query with the current page and a fixed page size of 20 for
 * CommNewsResponse.getNewsList and passes the list to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import java.util.List;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.news.MainJiaoDianChildListEntity;
import net.dravator.mainclient.web.News.CommNewsResponse;

public class NewsXuexiAction extends BaseAction {

	private String showData = "";
	private String showType = "";// 类型

	public NewsXuexiAction(Context context) {
		super(context);

		response = new CommNewsResponse();
	}

	public void load(String showData, String showType, boolean isRefresh) {
		this.showData = showData;
		this.showType = showType;
		execute(isRefresh);
	}

	@Override
	public void doInbackground() {
		// Values are joined as they are; e.g. showData "a", showType "2" and page 1 give
		// "showData=a&showType=2&pn=1&ps=20".
		String param = "showData=" + showData + "&showType=" + showType
				+ "&pn=" + getCurrentPage() + "&ps=20";
		List<MainJiaoDianChildListEntity> mainJiaoDianEntity = ((CommNewsResponse) response)
				.getNewsList(param);
		update(mainJiaoDianEntity);
	}

}
