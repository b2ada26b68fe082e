/*
 * Holds an ordered list of entries, each with a title, subtitle, image url and link, for a
 * list-style chat item.
 */
package net.dravator.mainclient.mvp.ui.assisant.entity.chat;

import java.util.ArrayList;
import java.util.List;

public class ChatListItem extends ChatBaseItem {
    private List<ChatListEntry> entries = new ArrayList<>();

    public ChatListItem(int layoutId) {
        super(layoutId);
    }

    public void addEntry(ChatListEntry entry) {
        entries.add(entry);
    }

    public List<ChatListEntry> getEntries() {
        return entries;
    }

    /**
     * Replaces the list itself, so addEntry then appends to the new list and getEntries returns
     * that same live list.
     */
    public void setEntries(List<ChatListEntry> entries) {
        this.entries = entries;
    }

    public class ChatListEntry {
        public String title, subtitle, imageUrl, link;
    }
}
