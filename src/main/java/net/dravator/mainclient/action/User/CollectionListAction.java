/*
 * Loads the user's collected news as NewsEntity items: the constructor sets a
 * CollectionListResponse as the inherited response, and doInbackground calls requestCollectionList
 * with the parameters from the two-argument constructor, passing the list to update.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.web.User.CollectionListResponse;

/***
 * 我的收藏
 */
public class CollectionListAction extends BaseAction {
	private BaseRequestParamters requestParameter = null;

	public CollectionListAction(Context context) {
		super(context);
		response = new CollectionListResponse();
	}

	public CollectionListAction(Context context,
			BaseRequestParamters requestParamter) {
		this(context);
		this.requestParameter = requestParamter;
	}

	@Override
	public void doInbackground() {
		// Without parameters no request is made and update gets null.
		if (requestParameter == null) {
			update(null);
			return;
		}
		ResultModelList<NewsEntity> resultModel = ((CollectionListResponse) response)
				.requestCollectionList(requestParameter);
		update(resultModel);
	}
}
