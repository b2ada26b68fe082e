/*
 * Fetches search suggestion words: the constructor puts a SearchSuggestResponse into the inherited
 * response field, and doInbackground casts it back to call requestSuggestWord with the parameters
 * stored by the two-argument constructor. The resulting list is passed to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.search.SearchSuggestWordEntity;
import net.dravator.mainclient.web.Sysconfig.SearchSuggestResponse;

/***
 * 搜索建议列表
 */
public class SearchSuggestAction extends BaseAction {
	/**
	 * Null until the two-argument constructor sets it; when set, doInbackground passes it as is to
	 * requestSuggestWord.
	 */
	private BaseRequestParamters requestParameter = null;

	public SearchSuggestAction(Context context) {
		super(context);
		response = new SearchSuggestResponse();
	}

	// 搜索建议
	public SearchSuggestAction(Context context , BaseRequestParamters requestParamter){
		this(context);
		requestParameter = requestParamter;
	}
	@Override
	public void doInbackground() {
		// Built with only a Context, the action has no parameters, and update then gets null
		// instead of a suggestion list.
		if(requestParameter==null){
			update(null);
			return;
		}
		ResultModelList<SearchSuggestWordEntity> resultModel = ((SearchSuggestResponse) response).requestSuggestWord(requestParameter);
		update(resultModel);
	}

}
