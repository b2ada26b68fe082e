package net.dravator.mainclient.mvp.ui.assisant.entity.chat;

/**
 * Base of the chat entries: each entry remembers the layout it is shown with.
 */
public class ChatBaseItem {
    private int layoutId;

    public ChatBaseItem(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }
}
