package net.dravator.mainclient.mvp.model.event;

/**
 * A column or account was subscribed (ordered) or unsubscribed. Source and tag name the page the
 * change belongs to, position its row there and local whether that row is in the local list;
 * they are empty, 0 and false unless set.
 */
public class OrderChangeEvent {
    private boolean ordered;
    private String source = "";
    private String tag = "";
    private int position;
    private boolean local;

    public OrderChangeEvent setOrdered(boolean ordered) {
        this.ordered = ordered;
        return this;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLocal() {
        return local;
    }
}
