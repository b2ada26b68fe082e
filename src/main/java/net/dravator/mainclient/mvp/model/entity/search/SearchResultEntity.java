/*
 * Holds one page of news search results together with the categories returned beside them.
 */
package net.dravator.mainclient.mvp.model.entity.search;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SearchCategoryEntity;

public class SearchResultEntity {

    private List<SearchCategoryEntity> categories;

    private List<NewsEntity> resultList;
    /**
     * hasMore() is true only when this equals 1. The default 0 and any other value, such as 2 or
     * -1, count as no further page.
     */
    private int hasMore = 0;

    public List<SearchCategoryEntity> getCategories() {
        return categories;
    }

    public List<NewsEntity> getResultList() {
        return resultList;
    }

    public boolean hasMore() {
        return hasMore == 1;
    }

    public void setCategories(List<SearchCategoryEntity> categories) {
        this.categories = categories;
    }

    public void setResultList(List<NewsEntity> resultList) {
        this.resultList = resultList;
    }
}
