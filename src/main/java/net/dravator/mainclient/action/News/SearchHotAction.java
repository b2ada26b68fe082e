/*
 * Loads hot search words page by page. The two-argument constructor stores the request parameters,
 * and doInbackground sets the current page on them before calling
 * SearchHotwordsResponse.requestHotwordsList. The result goes to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.search.SearchHotEntity;
import net.dravator.mainclient.web.Sysconfig.SearchHotwordsResponse;

public class SearchHotAction extends BaseAction {

	private BaseRequestParamters requestParameter = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public SearchHotAction(Context context) {
		super(context);
		response = new SearchHotwordsResponse();
	}

	/**
	 * Chains to the one-argument constructor, which sets the response object, and then keeps the
	 * parameters.
	 */
	public SearchHotAction(Context context, BaseRequestParamters requestParamter) {
		this(context);

		requestParameter = requestParamter;
	}

	@Override
	public void doInbackground() {
		// With the one-argument constructor the parameters stay null, so every run gives update
		// null without sending a request.
		if (requestParameter == null) {
			update(null);
			return;
		}
		// The page is written into the stored parameters object itself, so each run overwrites the
		// page left by the one before.
		requestParameter.setPn(getCurrentPage());
		ResultModelList<SearchHotEntity> resultModel = ((SearchHotwordsResponse) response)
				.requestHotwordsList(requestParameter);
		update(resultModel);
	}
}
