/*
 * Holds a scrolling news list together with two int settings, which default to 0 while the list
 * defaults to null. The list is stored in newsList but exposed under the scroll-entities accessor
 * names. attentionEntities sets it and returns this so the call can be chained.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import java.io.Serializable;
import java.util.List;

public class HandPhotoScrollNewsListEntity implements Serializable {

    private int allowHandShoot;

    private int handShootPosition;

    private List<HandShootScrollNewsEntity> newsList;

    /**
     * Returns the same instance so it can follow construction in one expression; the list
     * reference is stored as given.
     */
    public HandPhotoScrollNewsListEntity attentionEntities(List<HandShootScrollNewsEntity> scrollEntities) {
        setScrollEntities(scrollEntities);
        return this;
    }

    public int getAllowHandShoot() {
        return allowHandShoot;
    }

    public void setAllowHandShoot(int allowHandShoot) {
        this.allowHandShoot = allowHandShoot;
    }

    public int getHandShootPosition() {
        return handShootPosition;
    }

    public void setHandShootPosition(int handShootPosition) {
        this.handShootPosition = handShootPosition;
    }

    public List<HandShootScrollNewsEntity> getScrollEntities() {
        return newsList;
    }

    public void setScrollEntities(List<HandShootScrollNewsEntity> scrollEntities) {
        this.newsList = scrollEntities;
    }
}
