package net.dravator.mainclient.widget.tag.model;

import java.io.Serializable;

/**
 * One tag of a TagListView: its id, its text and whether it is checked.
 */
public class Tag implements Serializable {

    private int id;
    private String title;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
