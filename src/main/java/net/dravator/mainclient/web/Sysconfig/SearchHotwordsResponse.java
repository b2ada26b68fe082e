/*
 * Requests the search hot-word list by passing the parameters and the SearchHotEntity element type
 * to HttpDac.requestDatalist. Its list wrapper is returned unchanged, with no caching or success
 * check here.
 */
package net.dravator.mainclient.web.Sysconfig;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.search.SearchHotEntity;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 搜索热词
 */
public class SearchHotwordsResponse extends WebBaseResponse {

    public ResultModelList<SearchHotEntity> requestHotwordsList(BaseRequestParamters requestParamters) {

        return HttpDac.requestDatalist(requestParamters, SearchHotEntity.class);
    }
}
