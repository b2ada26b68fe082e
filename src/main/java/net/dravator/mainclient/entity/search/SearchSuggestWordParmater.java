/*
 * Carries one suggestion request: the action URL goes to the base class, then keyword and source
 * are set; a field whose setter is skipped stays null.
 */
package net.dravator.mainclient.entity.search;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of the search suggestions for a keyword (search/getSuggestWords).
 */
public class SearchSuggestWordParmater extends BaseRequestParamters {

    public SearchSuggestWordParmater(String actionUrl) {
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
