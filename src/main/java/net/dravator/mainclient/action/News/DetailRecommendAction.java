/*
 * Loads recommended news for a detail page. setParams stores the column entity, and
 * setRecommendHasTop and setCount set request options. doInbackground posts them to
 * "open/recommendlist" through HttpDac and hands the result model to update. This class has no
 * load method, so callers must use the setters before execute.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.entity.news.NewsMainRequestParameter;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.web.News.CommNewsResponse;
import net.dravator.mainclient.web.dac.HttpDac;

public class DetailRecommendAction extends BaseAction {

	private NavChildEntity entity;
	private boolean isRecommend;

	/**
	 * Both default to 0. hasTop is sent as the exclude-recommend value and count goes through
	 * setCount.
	 */
	private int hasTop = 0;
	private int count = 0;

	public DetailRecommendAction(Context context) {
		super(context);
		response = new CommNewsResponse();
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
		// Without an entity no request is made and update receives null.
		if (entity != null) {
			NewsMainRequestParameter parameter = new NewsMainRequestParameter(
					"open/recommendlist");
			parameter.setCount(count);
			parameter.setExcludeRecommend(hasTop);

			parameter.setPage(true);
			// The column id and type come from the entity, and common arguments are added to this
			// request.
			parameter.setColumnid(entity.getId());
			parameter.setColumntype(entity.getColumntype());
			parameter.setAddCommArgs(true);
			ResultModel<NewsMainEntity> resultModel = HttpDac.requestData(
					parameter, NewsMainEntity.class);

			update(resultModel);
		} else {
			update(null);
		}
	}
}
