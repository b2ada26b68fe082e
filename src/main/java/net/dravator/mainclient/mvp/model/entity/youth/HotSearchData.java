package net.dravator.mainclient.mvp.model.entity.youth;

public class HotSearchData {
}
