/*
 * Holds a favourited news item as ten String fields set one by one; the class has setters only and
 * no getters.
 */
package com.cyraren.entity;

import java.io.Serializable;

/**
 * A news item as it is saved to the favourites: its id, type and column, titles, pictures, link and date.
 */
public class CollectionNewsEntity implements Serializable {

    /**
     * Every field stays null until its setter runs; as the class is Serializable, these values go
     * with the object when it is serialized.
     */
    private String newsId;
    private String newsType;
    private String attributeOfNew;
    private String imgUrlList;
    private String releaseDate;
    private String shortTitle;
    private String subTitle;
    private String linkUrl;
    private String newsTag;
    private String columnId;

    /**
     * Each setter stores its argument as given, with no check, so null or empty values are kept as
     * they are.
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setAttributeOfNew(String attributeOfNew) {
        this.attributeOfNew = attributeOfNew;
    }

    public void setImgUrlList(String imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNewsTag(String newsTag) {
        this.newsTag = newsTag;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
