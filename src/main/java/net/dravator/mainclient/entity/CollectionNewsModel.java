/*
 * Maps one row of the CollectionNewsModel table through the com.ab ORM annotations, with each
 * field bound to the column named in its @Column. Callers fill an instance with setters before
 * saving it and read it back through the getters.
 */
package net.dravator.mainclient.entity;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * A news item saved to the local favourites table: its id, type, title, first picture and the day it was saved.
 */
@Table(name = "CollectionNewsModel")
public class CollectionNewsModel {

    /**
     * The primary key has no getter or setter, so only the ORM annotations reach it.
     */
    @Id
    @Column(name = "_id")
    private int _id;

    @Column(name = "newsId")
    private String newsId;
    @Column(name = "newsType")
    private String newsType;
    @Column(name = "title")
    private String title;
    @Column(name = "imageUrlOne")
    private String imageUrlOne;
    /**
     * Kept as a text column, in whatever format the caller passes to setDate.
     */
    @Column(name = "date")
    private String date;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrlOne() {
        return imageUrlOne;
    }

    public void setImageUrlOne(String imageUrlOne) {
        this.imageUrlOne = imageUrlOne;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
