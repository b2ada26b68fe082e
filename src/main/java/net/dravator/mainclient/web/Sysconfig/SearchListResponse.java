/*
 * Requests search results as NewsEntity items by passing the parameters and element type to
 * HttpDac.requestDatalist. Its list wrapper is returned unchanged, with no caching or success
 * check here.
 */
package net.dravator.mainclient.web.Sysconfig;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 搜索--列表数据
 */
public class SearchListResponse extends WebBaseResponse {

    public ResultModelList<NewsEntity> requestSearchList(BaseRequestParamters requestParamters) {
        return HttpDac.requestDatalist(requestParamters, NewsEntity.class);
    }
}
