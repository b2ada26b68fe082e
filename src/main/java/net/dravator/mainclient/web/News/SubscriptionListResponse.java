/*
 * Requests the subscription list as OrderEntity items by passing the parameters and element type
 * to HttpDac.requestDatalist, which performs the request and parsing; nothing is cached here.
 */
package net.dravator.mainclient.web.News;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 订阅列表
 */
public class SubscriptionListResponse extends WebBaseResponse {


    public ResultModelList<OrderEntity> requestSubscriptionList(BaseRequestParamters requestParamters) {
        return HttpDac.requestDatalist(requestParamters, OrderEntity.class);
    }
}
