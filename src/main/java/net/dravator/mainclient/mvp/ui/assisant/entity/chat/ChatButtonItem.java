/*
 * Holds a button's label and target url for a chat entry, on top of the layout id kept by
 * ChatBaseItem; both fields stay null until set.
 */
package net.dravator.mainclient.mvp.ui.assisant.entity.chat;

public class ChatButtonItem extends ChatBaseItem {
    private String label, url;

    public ChatButtonItem(int layoutId) {
        super(layoutId);
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
