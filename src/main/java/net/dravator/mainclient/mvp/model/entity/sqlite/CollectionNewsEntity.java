/*
 * Holds one saved news item as fourteen fields, thirteen strings plus an int _id, with a getter
 * and setter for each. DaoSession registers this class as the entity type of
 * CollectionNewsEntityDao.
 */
package net.dravator.mainclient.mvp.model.entity.sqlite;

public class CollectionNewsEntity {
    private String date;
    private String allowAsk;
    private String comment;
    private String groupedCategoryId;
    private String newsId;
    private String newsType;
    private String imgTxt;
    private String linkurl;
    private String newsMark;
    private String newstag;
    private String opentype;
    private String videoUrl;
    private String showtype;
    /**
     * A primitive int, so it reads 0 rather than null until set.
     */
    private int _id;

    /**
     * Arguments do not follow field declaration order: _id comes first and date sits between
     * newsId and newsType. Positional callers must match this list exactly, as in (1, allowAsk,
     * comment, groupedCategoryId, newsId, date, newsType, ...).
     */
    public CollectionNewsEntity(int _id, String allowAsk, String comment, String groupedCategoryId, String newsId, String date, String newsType, String imgTxt, String linkurl, String newsMark, String newstag, String opentype, String videoUrl, String showtype) {
        this._id = _id;
        this.allowAsk = allowAsk;
        this.comment = comment;
        this.groupedCategoryId = groupedCategoryId;
        this.newsId = newsId;
        this.date = date;
        this.newsType = newsType;
        this.imgTxt = imgTxt;
        this.linkurl = linkurl;
        this.newsMark = newsMark;
        this.newstag = newstag;
        this.opentype = opentype;
        this.videoUrl = videoUrl;
        this.showtype = showtype;
    }

    /**
     * Leaves every string null and _id at 0, so the fields are then filled through the setters.
     */
    public CollectionNewsEntity() {
    }

    public String getAllowAsk() {
        return allowAsk;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getGroupedCategoryId() {
        return groupedCategoryId;
    }

    public String getImgTxt() {
        return imgTxt;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsMark() {
        return newsMark;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewstag() {
        return newstag;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getShowtype() {
        return showtype;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns the int id; values beyond Integer.MAX_VALUE cannot be held in this field.
     */
    public int get_id() {
        return _id;
    }

    public void setAllowAsk(String allowAsk) {
        this.allowAsk = allowAsk;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGroupedCategoryId(String groupedCategoryId) {
        this.groupedCategoryId = groupedCategoryId;
    }

    public void setImgTxt(String imgTxt) {
        this.imgTxt = imgTxt;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsMark(String newsMark) {
        this.newsMark = newsMark;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setNewstag(String newstag) {
        this.newstag = newstag;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Any int is accepted; nothing here checks it against stored rows.
     */
    public void set_id(int _id) {
        this._id = _id;
    }
}
