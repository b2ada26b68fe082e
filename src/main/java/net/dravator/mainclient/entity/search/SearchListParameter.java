package net.dravator.mainclient.entity.search;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of the search result list (search/getSearchList): the keyword and the source searched.
 */
public class SearchListParameter extends BaseRequestParamters {

    public SearchListParameter(String actionUrl) {
        super(actionUrl);
    }

    private String keyword;
    private String source;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
