/*
 * Loads one page of a column's list, choosing the endpoint from the column. setParams stores the
 * column entity, the optional setters tune recommend requests, and load records whether to ask for
 * recommendations before calling execute. doInbackground sends a scene list request for column
 * type "4010", and otherwise a recommend request or a paged index request. It passes the result
 * model to update, or null when no entity is set.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.entity.news.NewsMainRequestParameter;
import net.dravator.mainclient.entity.news.SceneMianEntity;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.web.News.CommNewsResponse;
import net.dravator.mainclient.web.dac.HttpDac;

public class NewsListAction extends BaseAction {

	private NavChildEntity entity;
	private boolean isRecommend;

	/**
	 * Both default to 0 and are sent only when load was called with isRecommend true.
	 */
	private int hasTop = 0;
	private int count = 0;

	public NewsListAction(Context context) {
		super(context);
		response = new CommNewsResponse();
	}

	public void load(boolean isRefresh, boolean isRecommend) {
		this.isRecommend = isRecommend;
		execute(isRefresh);
	}

	public void setParams(NavChildEntity _params) {
		this.entity = _params;
	}

	public void setRecommendHasTop(int hasTop) {
		this.hasTop = hasTop;
	}

	public void setCount(int _count) {
		this.count = _count;
	}

	@Override
	public void doInbackground() {
		SharedPreferencesBase sharedbase = SharedPreferencesBase
				.getInstance(context);
		sharedbase.getStrParams("preference", "");
		if (entity != null) {
			// Column type "4010" goes to "live/scenelist" with the current page and without common
			// arguments; the equals call throws if getColumntype returns null.
			if (entity.getColumntype().equals("4010")) {
				BaseRequestParamters paramters = new BaseRequestParamters(
						"live/scenelist");
				paramters.setPn(getCurrentPage());
				paramters.setPage(true);
				paramters.setAddCommArgs(false);
				ResultModel<SceneMianEntity> main = HttpDac.requestData(
						paramters, SceneMianEntity.class);
				update(main);
			} else {
				NewsMainRequestParameter parameter = null;
				// The recommend path sends count and hasTop but no page number, and the index path
				// sends the current page instead; e.g. isRecommend false on page 3 requests
				// "core/indexlist" with pn 3.
				if (isRecommend) {
					parameter = new NewsMainRequestParameter("open/recommendlist");
					parameter.setCount(count);
					parameter.setExcludeRecommend(hasTop);
				} else {
					parameter = new NewsMainRequestParameter("core/indexlist");
					parameter.setPn(getCurrentPage());
				}

				// Both non-scene paths share these settings, including common arguments, which the
				// scene path leaves off.
				parameter.setPage(true);
				parameter.setColumnid(entity.getId());
				parameter.setColumntype(entity.getColumntype());
				parameter.setAddCommArgs(true);
				ResultModel<NewsMainEntity> resultModel = HttpDac.requestData(
						parameter, NewsMainEntity.class);
				update(resultModel);
			}

		} else {
			update(null);
		}
	}

}
