package net.dravator.mainclient.mvp.model.entity.search.param;

public class SearchAccountParam {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
