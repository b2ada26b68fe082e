package net.dravator.mainclient.mvp.model.entity.news;

public class SearchCategoryEntity {
    private zzmark.M224 categoryId;
    private String categoryName;

    public zzmark.M224 getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
