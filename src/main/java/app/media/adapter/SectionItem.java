/*
 * Plain entry for a section header, carrying a title, description and subtitle for a multi-type
 * list adapter.
 */
package app.media.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SectionItem implements MultiItemEntity {
    private String title;
    private String desc;
    private String subtitle;


    public SectionItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Always reports TYPE_FIRST regardless of its fields, so every section uses the same view
     * type.
     */
    @Override
    public int getItemType() {
        return ItemType.TYPE_FIRST;
    }
}
