package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

public class NavChildEvent2 {
    /**
     * Null until setNavChild is called; no constructor takes it.
     */
    private NavChildEntity navChild;

    public NavChildEntity getNavChild() {
        return navChild;
    }

    public void setNavChild(NavChildEntity navChild) {
        this.navChild = navChild;
    }

    /**
     * The province chosen on the city page; it is carried as the event's channel.
     */
    public void setProvinceEntity(NavChildEntity provinceEntity) {
        this.navChild = provinceEntity;
    }
}
