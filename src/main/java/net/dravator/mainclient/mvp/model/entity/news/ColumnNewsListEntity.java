/*
 * Serializable column record that holds display fields, counts and a list of NewsEntity items.
 * Only hasorder can be changed through a setter. openPush is public, so it is set or read
 * directly.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.List;
import java.io.Serializable;

public class ColumnNewsListEntity implements Serializable {
    private String banner;
    private String categoryDetailName;
    private int categoryId;
    private int examine;
    private int hasorder;
    /**
     * A String here, while ColumnEntity keeps its column id as a long.
     */
    private String id;
    private String memo;
    private String name;
    /**
     * getNewsList returns this same list object, so changes made by a caller show up here; it may
     * be null.
     */
    private List<NewsEntity> newsList;
    private int subscriberCount;
    private String unselectThumb;
    private String url;
    /**
     * Public, with no accessor, so it is read and written directly.
     */
    public int openPush;

    public String getBanner() {
        return banner;
    }

    public String getCategoryDetailName() {
        return categoryDetailName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getExamine() {
        return examine;
    }

    public int getHasorder() {
        return hasorder;
    }

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public List<NewsEntity> getNewsList() {
        return newsList;
    }

    public int getSubscriberCount() {
        return subscriberCount;
    }

    public String getUnselectThumb() {
        return unselectThumb;
    }

    public String getUrl() {
        return url;
    }

    public void setHasorder(int hasorder) {
        this.hasorder = hasorder;
    }
}
