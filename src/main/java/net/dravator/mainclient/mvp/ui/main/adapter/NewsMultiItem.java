/*
 * List entity for a multi-item adapter. getItemType returns whatever setItemType stored, and the
 * adapter uses it to pick the item layout; TYPE_IMAGE and TYPE_VIDEO are the values defined here.
 * Span, title and order are plain stored values.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsMultiItem implements MultiItemEntity {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    private int itemType;
    private int span;
    private String title;
    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
