/*
 * Base for parsed bot views. Each view carries a type string that BotResult.parseViews compares
 * with TYPE_TEXT and TYPE_LIST to choose the subclass.
 */
package net.dravator.mainclient.mvp.ui.search.engine.model.view;

public abstract class BotView {
    public static final String TYPE_TEXT = "txt";
    public static final String TYPE_LIST = "list";

    protected String type;

    protected BotView(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The tag can be changed after construction, so it may no longer match the concrete subclass.
     */
    public void setType(String type) {
        this.type = type;
    }
}
