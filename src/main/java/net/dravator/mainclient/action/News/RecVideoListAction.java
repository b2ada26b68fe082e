/*
 * Requests a video news list with caller-built parameters. getRecVideo stores the parameters and
 * calls execute(true). doInbackground sends them through HttpDac, parses the reply as a
 * NewsMainEntity, and passes the result model to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.web.News.CommNewsResponse;
import net.dravator.mainclient.web.dac.HttpDac;

public class RecVideoListAction extends BaseAction {

	private BaseRequestParamters baseRequestParamters = null;

	public RecVideoListAction(Context context) {
		super(context);

		response = new CommNewsResponse();
	}

	public void getRecVideo(BaseRequestParamters baseRequestParamters) {
		this.baseRequestParamters = baseRequestParamters;
		execute(true);
	}

	@Override
	public void doInbackground() {
		// Null parameters send no request and give update null. Otherwise the object is sent as
		// passed, with no page number added here.
		if (baseRequestParamters != null) {
			ResultModel<NewsMainEntity> resultModel = HttpDac
					.requestData(baseRequestParamters, NewsMainEntity.class);
			update(resultModel);
		} else {
			update(null);
		}

	}

}
