package net.dravator.mainclient.mvp.model.entity.search.param;

public class SearchAccountParam {
}
