/*
 * Event exposing a NavChildEntity as a public field; the constructor sets it, but any code can
 * reassign it.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

public class NavChildEvent {
    public NavChildEntity navChild;

    public NavChildEvent(NavChildEntity navChildEntity) {
        this.navChild = navChildEntity;
    }
}
