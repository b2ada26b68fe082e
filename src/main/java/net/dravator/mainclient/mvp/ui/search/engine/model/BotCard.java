/*
 * Plain data holder for a card: a label, a type string and an inner action carrying a name, icon,
 * description and URL.
 */
package net.dravator.mainclient.mvp.ui.search.engine.model;

public class BotCard {
    public class CardAction {
        public String name;
        public String icon;
        public String desc;
        public String url;
    }

    public String label;
    public String type;
    public CardAction info;
}
