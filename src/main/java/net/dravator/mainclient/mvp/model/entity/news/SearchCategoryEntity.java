/*
 * Serializable category with an integer id and a name; only the name can be changed.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class SearchCategoryEntity implements Serializable {
    /**
     * Reads 0 when it was never filled in, since no setter exists.
     */
    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
