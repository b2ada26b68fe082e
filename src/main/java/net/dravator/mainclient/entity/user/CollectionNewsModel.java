/*
 * Maps one saved news item to a row of the CollectionNewsModel table through the com.ab ORM
 * annotations, one field per column. Every field is a String except the int _id key, so dates,
 * flags and types are stored and returned as text exactly as set. The accessors only copy values
 * in and out. The annotations, not the methods, decide what is persisted, so adding a column means
 * adding an annotated field.
 */
package net.dravator.mainclient.entity.user;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * The table name is fixed by this annotation, so renaming the class leaves the stored table name
 * unchanged.
 */
@Table(name = "CollectionNewsModel")
public class CollectionNewsModel {

	@Id
	@Column(name = "_id")
	private int _id;
	
	/**
	 * Each column name matches its field name exactly, so a column's name can be read straight
	 * from its field.
	 */
	@Column(name = "newsId")
	private String newsId;

	@Column(name = "newsType")
	private String newsType;

	/**
	 * The date is a free-form String that nothing here parses or checks, so any ordering on this
	 * column compares text, not time.
	 */
	@Column(name = "date")
	private String date;

	@Column(name = "imageUrlOne")
	private String imageUrlOne;

	@Column(name = "imageUrlTwo")
	private String imageUrlTwo;

	@Column(name = "imageUrlThree")
	private String imageUrlThree;

	/**
	 * allowAsk is text rather than a boolean, so writers and readers must agree on the exact
	 * string values they use.
	 */
	@Column(name = "allowAsk")
	private String allowAsk;

	@Column(name = "comment")
	private String comment;

	@Column(name = "groupedCategoryId")
	private String groupedCategoryId;

	@Column(name = "imgTxt")
	private String imgTxt;

	@Column(name = "linkurl")
	private String linkurl;

	@Column(name = "newsMark")
	private String newsMark;

	@Column(name = "newstag")
	private String newstag;

	@Column(name = "opentype")
	private String opentype;

	@Column(name = "showtype")
	private String showtype;

	@Column(name = "topic")
	private String topic;

	@Column(name = "catename")
	private String catename;

	@Column(name = "videoUrl")
	private String videoUrl;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getImageUrlOne() {
		return imageUrlOne;
	}

	public void setImageUrlOne(String imageUrlOne) {
		this.imageUrlOne = imageUrlOne;
	}

	public String getImageUrlTwo() {
		return imageUrlTwo;
	}

	public void setImageUrlTwo(String imageUrlTwo) {
		this.imageUrlTwo = imageUrlTwo;
	}

	public String getImageUrlThree() {
		return imageUrlThree;
	}

	public void setImageUrlThree(String imageUrlThree) {
		this.imageUrlThree = imageUrlThree;
	}

	public String getAllowAsk() {
		return allowAsk;
	}

	public void setAllowAsk(String allowAsk) {
		this.allowAsk = allowAsk;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getGroupedCategoryId() {
		return groupedCategoryId;
	}

	public void setGroupedCategoryId(String groupedCategoryId) {
		this.groupedCategoryId = groupedCategoryId;
	}

	public String getImgTxt() {
		return imgTxt;
	}

	public void setImgTxt(String imgTxt) {
		this.imgTxt = imgTxt;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getNewsMark() {
		return newsMark;
	}

	public void setNewsMark(String newsMark) {
		this.newsMark = newsMark;
	}

	public String getNewstag() {
		return newstag;
	}

	public void setNewstag(String newstag) {
		this.newstag = newstag;
	}

	public String getOpentype() {
		return opentype;
	}

	public void setOpentype(String opentype) {
		this.opentype = opentype;
	}

	public String getShowtype() {
		return showtype;
	}

	public void setShowtype(String showtype) {
		this.showtype = showtype;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getCatename() {
		return catename;
	}

	public void setCatename(String catename) {
		this.catename = catename;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	@Column(name = "shareUrl")
	private String shareUrl;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
