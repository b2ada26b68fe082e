/*
 * Chat message holding a list of items, each with a title, URL, summary and image string. addItem
 * appends to a list that starts empty.
 */
package net.dravator.mainclient.entity.chat;

import java.util.ArrayList;
import java.util.List;

public class ListMsg extends BaseMsg {

    private List<MsgItem> listData = new ArrayList<MsgItem>();

    public ListMsg(int type) {
        super(type);
    }

    public List<MsgItem> getListData() {
        return listData;
    }

    /**
     * Replaces the list itself, so later addItem calls go into the given list; passing null makes
     * addItem throw NullPointerException.
     */
    public void setListData(List<MsgItem> listData) {
        this.listData = listData;
    }

    public void addItem(MsgItem item) {
        listData.add(item);
    }

    /**
     * Inner, non-static class, so each item needs an enclosing ListMsg, as in msg.new MsgItem().
     */
    public class MsgItem {
        public String title, url, summary, image;
    }
}
