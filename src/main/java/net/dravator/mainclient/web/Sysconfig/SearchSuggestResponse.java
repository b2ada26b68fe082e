/*
 * Requests suggested words for partially typed search input by passing the parameters and the
 * SearchSuggestWordEntity element type to HttpDac.requestDatalist. Its list wrapper is returned
 * unchanged, with no caching or success check.
 */
package net.dravator.mainclient.web.Sysconfig;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.search.SearchSuggestWordEntity;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 搜索--输入字后的联想词
 */
public class SearchSuggestResponse extends WebBaseResponse {

    public ResultModelList<SearchSuggestWordEntity> requestSuggestWord(BaseRequestParamters requestParamters) {
        return HttpDac.requestDatalist(requestParamters, SearchSuggestWordEntity.class);
    }
}
