/*
 * Fetches the collection list as a ResultModelList of NewsEntity by passing the caller's
 * parameters to HttpDac, which posts them or falls back to cached JSON.
 */
package net.dravator.mainclient.web.User;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 收藏列表
 */
public class CollectionListResponse extends WebBaseResponse
{

    public ResultModelList<NewsEntity> requestCollectionList(BaseRequestParamters parameter)
    {
        // The endpoint comes from the action URL inside the parameters. An offline call can still
        // return data from an earlier cached reply.
        return HttpDac.requestDatalist(parameter, NewsEntity.class);
    }
}
