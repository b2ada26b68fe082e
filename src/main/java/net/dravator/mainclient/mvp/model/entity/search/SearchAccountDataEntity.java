/*
 * Carries one page of account search data: the matched accounts in resultList and the category
 * list returned alongside them. Both lists stay null until their setters run, so callers must
 * check before iterating.
 */
package net.dravator.mainclient.mvp.model.entity.search;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.SearchCategoryEntity;

public class SearchAccountDataEntity {
    private List<AccountEntity> resultList;
    private List<SearchCategoryEntity> categories;

    public List<SearchCategoryEntity> getCategories() {
        return categories;
    }

    public List<AccountEntity> getResultList() {
        return resultList;
    }

    public void setCategories(List<SearchCategoryEntity> categories) {
        this.categories = categories;
    }

    public void setResultList(List<AccountEntity> resultList) {
        this.resultList = resultList;
    }
}
