package net.dravator.mainclient.mvp.model.event;

public class SearchCategoryEvent {
    public SearchCategoryEvent(net.dravator.mainclient.mvp.model.entity.news.SearchCategoryEntity searchCategoryEntity) {
    }
}
