/*
 * Bundles what one screen hands to the next: a title, id, link URL, share image, link type, two
 * display flags, a free-form entity object and a news share bean, all read and written through
 * plain accessors. It implements Serializable, so when an instance is serialized, every object
 * stored in it, including entity and shareBean, must itself be serializable.
 */
package net.dravator.mainclient.mvp.model.entity.base;

import java.io.Serializable;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

/**
 * <p>Fragment切换传参实体类</p>
 *
 */
public class FragmentParamEntity implements Serializable {
    /**
     * Changing this value makes instances serialized with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1000000000L;
    /**
     * Defaults to the first constant, 0; setLinkType stores any int, not only the three constants
     * below.
     */
    protected int linkType = LINK_TYPE_ADV_INNER;
    public static final int LINK_TYPE_ADV_INNER = 0;
    public static final int LINK_TYPE_H5_INNER = 1;
    public static final int LINK_TYPE_POLITICS_SERVICE = 2;

    /**
     * Sharing starts on and the bottom navigation starts off unless the sender changes them.
     */
    private boolean isNeedShare = true;
    private boolean mShowBottomNav = false;

    private String title;
    private String id;
    private String linkUrl;
    private String shareImage;
    private String cityServiceParam = null;
    private Object entity;
    private NewsEntity shareBean;

    public String getCityServiceParam() {
        return cityServiceParam;
    }

    public void setCityServiceParam(String cityServiceParam) {
        this.cityServiceParam = cityServiceParam;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNeedShare(boolean needShare) {
        isNeedShare = needShare;
    }

    public boolean isNeedShare() {
        return isNeedShare;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public boolean isShowBottomNav() {
        return mShowBottomNav;
    }

    public void setShowBottomNav(boolean showBottomNav) {
        mShowBottomNav = showBottomNav;
    }

    public NewsEntity getShareBean() {
        return shareBean;
    }

    public void setShareBean(NewsEntity shareBean) {
        this.shareBean = shareBean;
    }
}
