/*
 * Runs a news search: the constructor sets a SearchListResponse as the inherited response, and
 * doInbackground casts it back to call requestSearchList with the parameters from the two-argument
 * constructor. The resulting list is handed to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.web.Sysconfig.SearchListResponse;

/***
 * 搜索结果列表
 */
public class SearchListAction extends BaseAction {
	/**
	 * Null until the two-argument constructor sets it; when set, doInbackground passes it as is to
	 * requestSearchList.
	 */
	private BaseRequestParamters requestParameter = null;

	public SearchListAction(Context context) {
		super(context);
		response = new SearchListResponse();
	}

	// 搜索请求
	public SearchListAction(Context context, BaseRequestParamters requestParamter) {
		this(context);
		this.requestParameter = requestParamter;
	}

	@Override
	public void doInbackground() {
		// With the one-argument constructor the parameters stay null, so no request is made and
		// update receives null.
		if (requestParameter == null) {
			update(null);
			return;
		}
		ResultModelList<NewsEntity> resultModel = ((SearchListResponse) response).requestSearchList(requestParameter);
		update(resultModel);
	}

}
