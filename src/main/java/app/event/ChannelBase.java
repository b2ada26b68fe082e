/*
 * Serializable mutable bean holding a link, a title and a sort index, each read and written
 * through a plain getter and setter with no checks.
 */
package app.event;

import java.io.Serializable;

public class ChannelBase implements Serializable {

    private String link;
    private String title;
    /**
     * Defaults to 0 until set; nothing here sorts by it or keeps it unique.
     */
    private int sortIndex;


    public String getTitle() {
        return title;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getLink() {
        return link;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
