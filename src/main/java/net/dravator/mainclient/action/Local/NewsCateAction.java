/*
 * Loads a page of news for one theme category. setParams stores the category entity and load calls
 * execute. doInbackground then posts the category id and current page to "core/themeNewsList"
 * through HttpDac and hands the result list to update.
 */
package net.dravator.mainclient.action.Local;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.CateNewsRequestParamsters;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.web.Local.LocalNewsResponse;
import net.dravator.mainclient.web.dac.HttpDac;

public class NewsCateAction extends BaseAction {
	private NavChildEntity entity;
	private String params="";
	private String newsTag="";
	public NewsCateAction(Context context) {
		super(context);
		response=new LocalNewsResponse();
	}
	public void load(boolean isRefresh){
		execute(isRefresh);
	}
	public void setParams(NavChildEntity _params,String newsTag){
		this.entity=_params;
		this.newsTag=newsTag;
	}
	@Override
	public void doInbackground() {
		// With no entity set, no request is made and update is not called at all, so setParams has
		// to come before load.
		if(entity!=null){
			CateNewsRequestParamsters params=new CateNewsRequestParamsters("core/themeNewsList");
			params.setCid(entity.getId());
			// The page number comes from the base class, and setPage(true) marks the request as
			// paged.
			params.setPn(getCurrentPage());
			params.setPage(true);
			ResultModelList<NewsEntity> mainEntity = HttpDac.requestDatalist(params, NewsEntity.class);
			update(mainEntity);
		}
		
	}

}
