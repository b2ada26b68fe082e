/*
 * Topic shown in a selectable list: it carries a cover, a share image and a share link, plus the
 * checked flag and name that SelectableItem asks for.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import app.media.adapter.SelectableItem;
import java.io.Serializable;

public class HandPhotoTopicEntity implements SelectableItem, Serializable {
    private String coverImg;
    private long id;
    private String shareImg;
    private String shareUrl;
    private String title;
    /**
     * Checked is view state only: it starts false and changes only through setChecked.
     */
    private boolean checked;

    public String getCoverImg() {
        return coverImg;
    }

    public long getId() {
        return id;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public String getName() {
        // Returns title, so setTitle changes the name a selection list shows.
        return title;
    }
}
