package net.dravator.mainclient.mvp.model.data.search;

public class SearchSuggestModel {
}
