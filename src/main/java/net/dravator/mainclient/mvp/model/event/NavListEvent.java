/*
 * Event carrying an index and a list of SelectableItem entries, both fixed at construction.
 */
package net.dravator.mainclient.mvp.model.event;

import java.util.List;

import app.media.adapter.SelectableItem;

/**
 * The items chosen in chooser number index (0 category, 1 topic).
 */
public class NavListEvent {
    private int index;
    /**
     * Wildcard type: the list can be read as SelectableItem, but nothing except null can be added
     * through it.
     */
    private List<? extends SelectableItem> items;

    public NavListEvent(int index, List<? extends SelectableItem> items) {
        this.index = index;
        this.items = items;
    }

    public int getIndex() {
        return index;
    }

    public List<? extends SelectableItem> getItems() {
        return items;
    }
}
