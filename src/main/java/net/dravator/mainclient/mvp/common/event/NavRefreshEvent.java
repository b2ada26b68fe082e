package net.dravator.mainclient.mvp.common.event;

import net.dravator.mainclient.mvp.model.entity.live.LiveNavTagEntity;

/**
 * Asks the live tab of navItem to scroll to its top and refresh; tabs of other tags ignore it.
 */
public class NavRefreshEvent {
    public LiveNavTagEntity navItem;

    public NavRefreshEvent(LiveNavTagEntity navItem) {
        this.navItem = navItem;
    }
}
