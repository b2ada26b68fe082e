package net.dravator.mainclient.mvp.model.entity.search.param;

import java.io.Serializable;

/**
 * Request of the words suggested for what the user has typed so far.
 */
public class SearchSuggestWordParam implements Serializable {
    private String keyword;

    public SearchSuggestWordParam(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
