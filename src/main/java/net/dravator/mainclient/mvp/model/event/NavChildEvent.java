package net.dravator.mainclient.mvp.model.event;

public class NavChildEvent {
    public zzmark.M349 navChild;

    public NavChildEvent(net.dravator.mainclient.mvp.model.entity.news.NavChildEntity navChildEntity) {
    }
}
