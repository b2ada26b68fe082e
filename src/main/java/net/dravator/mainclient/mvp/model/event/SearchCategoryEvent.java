/*
 * Holds the category passed to the constructor, which getCategory returns unchanged, including
 * null.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.news.SearchCategoryEntity;

/**
 * A search category was chosen.
 */
public class SearchCategoryEvent {
    private SearchCategoryEntity category;

    public SearchCategoryEvent(SearchCategoryEntity category) {
        this.category = category;
    }

    public SearchCategoryEntity getCategory() {
        return category;
    }
}
