package net.dravator.mainclient.mvp.model.entity.search.param;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

/**
 * Request of one page of search results for a keyword, within a time range type.
 */
public class SearchListParam extends BasePageListParam {
    private int type;
    private String keyword;
    private int categoryId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
