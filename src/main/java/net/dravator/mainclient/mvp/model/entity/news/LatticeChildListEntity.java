/*
 * Tree node for a two-level category list: each node has an id, name, thumbnail, memo and two int
 * flags, and may hold child nodes of the same type in items. getItemType reports whether the node
 * has children, which lets a multi-item adapter choose a group or leaf layout.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LatticeChildListEntity implements Serializable, MultiItemEntity {


    private String id;
    private String name;
    private String unselectThumb;
    private String memo;
    private int hasorder = 0;
    private int examine;

    // 二级分类的 item拓展
    public List<LatticeChildListEntity> items;

    public int getExamine() {
        return examine;
    }

    public int getHasorder() {
        return hasorder;
    }

    public String getId() {
        return id;
    }


    @Override
    public int getItemType() {
        // Returns 1 when items is non-null and non-empty, otherwise 0; an empty list and a null
        // list both give 0.
        if (items != null && items.size() > 0)
            return 1;
        else
            return 0;
    }

    public List<LatticeChildListEntity> getItems() {
        // Never returns null. A null items yields a fresh empty list, but adding to that list does
        // not store it, so use setItems to attach children.
        if (items == null) {
            return new ArrayList<>();
        }
        return items;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }


    public String getUnselectThumb() {
        return unselectThumb;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    public void setHasorder(int hasorder) {
        this.hasorder = hasorder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<LatticeChildListEntity> items) {
        this.items = items;
    }


    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnselectThumb(String unselectThumb) {
        this.unselectThumb = unselectThumb;
    }
}
