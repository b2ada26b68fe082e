/*
 * Loads local news for a column. setParams stores the column entity and load calls execute.
 * doInbackground builds a "cid", "ctype" and "pn" query for
 * LocalNewsResponse.getNewsLocationEntity and passes the result to update.
 */
package net.dravator.mainclient.action.Local;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.web.Local.LocalNewsResponse;

public class NewsLocationAction extends BaseAction {
	private NavChildEntity entity;
	private String params="";
	public NewsLocationAction(Context context) {
		super(context);
		response=new LocalNewsResponse();
	}
	public void load(boolean isRefresh){
		execute(isRefresh);
	}
	public void setParams(NavChildEntity _params){
		this.entity=_params;
	}
	@Override
	public void doInbackground() {
		// A missing entity still sends a request, with cid and ctype of 0; e.g. page 1 then gives
		// "cid=0&ctype=0&pn=1".
		if(entity!=null){
			params="cid="+entity.getId()+"&ctype="+entity.getColumntype()+"&pn="+getCurrentPage();
		}else{
			params="cid=0&ctype=0&pn="+getCurrentPage();
		}
		NewsMainEntity mainEntity = ((LocalNewsResponse)response).getNewsLocationEntity(params);
		update(mainEntity);
	}

}
