/*
 * List-type view. BotResult.parseViews fills it with items, and the constructor fixes its type tag
 * to TYPE_LIST.
 */
package net.dravator.mainclient.mvp.ui.search.engine.model.view;

import java.util.ArrayList;
import java.util.List;

public class BotListView extends BotView {
    public List<ListItem> items;

    public BotListView() {
        super(TYPE_LIST);
        // Starts with an empty list, so addItem works without any extra setup.
        items = new ArrayList<>();
    }

    /**
     * items is public and can be replaced with null from outside; addItem then drops the item
     * without adding it.
     */
    public void addItem(ListItem item) {
        if (items != null) {
            items.add(item);
        }
    }

    public static class ListItem {
        public String title;
        public String image;
        public String url;
        public String summary;
        public int allowShare;
        public int bottomNavigation;
        /**
         * Defaults to 2, the same value parseViews substitutes when isNeedLogin is missing or
         * zero.
         */
        public int needLogin = 2;
    }
}
