/*
 * Pairs a LiveItemEntity with an int position, both given to the constructor with position first,
 * and each replaceable by its own setter.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;

public class LiveItemEvent {
    int position;
    LiveItemEntity item;

    public LiveItemEvent(int position, LiveItemEntity item) {
        this.position = position;
        this.item = item;
    }

    public LiveItemEntity getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }

    public void setItem(LiveItemEntity item) {
        this.item = item;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
