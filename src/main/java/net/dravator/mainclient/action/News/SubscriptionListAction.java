/*
 * Loads the subscription list as OrderEntity items: the constructor sets a
 * SubscriptionListResponse as the inherited response, and doInbackground casts it back to call
 * requestSubscriptionList with the stored parameters, then passes the result to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.web.News.SubscriptionListResponse;

/***
 * 订阅列表
 */
public class SubscriptionListAction extends BaseAction {
	/**
	 * Null until the two-argument constructor sets it; when set, doInbackground passes it as is to
	 * requestSubscriptionList.
	 */
	private BaseRequestParamters requestParameter = null;


	public SubscriptionListAction(Context context) {
		super(context);
		response = new SubscriptionListResponse();
	}
	// 订阅列表请求
	public SubscriptionListAction(Context context , BaseRequestParamters requestParamter){
		this(context);
		requestParameter = requestParamter;
	}
	
	@Override
	public void doInbackground() {
		// Without parameters no request runs and update is called with null, so the receiver sees
		// null rather than an empty list.
		if(requestParameter==null){
			update(null);
			return;
		}
		ResultModelList<OrderEntity> resultModel = ((SubscriptionListResponse) response).requestSubscriptionList(requestParameter);
		update(resultModel);
	}

}
