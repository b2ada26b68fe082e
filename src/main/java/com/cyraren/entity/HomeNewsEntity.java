/*
 * Data holder for one home-page news item. It has a getter and a setter for each field and no
 * other logic.
 */
package com.cyraren.entity;

public class HomeNewsEntity {
	private String weboPath;
	private String id;
	private String shortTitle;
	private String attributeOfNew;
	private String newsType;
	/**
	 * Held as a single String, and nothing here splits it into separate URLs.
	 */
	private String imgUrlList;
	private String releaseDate;
	private String homeThumb;
	private String linkUrl;
	private String newsTag;
	/**
	 * Defaults to 0 until setComment runs, so getComment never returns null.
	 */
	private int comment;

	/**
	 * These seven fields start as empty strings, so their getters return "" rather than null when
	 * never set. The fields above, apart from comment, start null, and so do subTitle and relid,
	 * so callers must null-check those before string calls.
	 */
	private String downType = "";
	private String packageName = "";
	private String className = "";
	private String apkName = "";
	private String sTitle = "";
	private String slinkUrl = "";
	private String commentStatus = "";

	/**
	 * Kept apart from sTitle; the two fields are set and read separately.
	 */
	private String subTitle;

	public String getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(String commentStatus) {
		this.commentStatus = commentStatus;
	}

	/**
	 * Accessors use the form getsTitle and setsTitle, with a lowercase s after get or set.
	 */
	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getSlinkUrl() {
		return slinkUrl;
	}

	public void setSlinkUrl(String slinkUrl) {
		this.slinkUrl = slinkUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public String getDownType() {
		return downType;
	}

	public void setDownType(String downType) {
		this.downType = downType;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getWeboPath() {
		return weboPath;
	}

	public void setWeboPath(String weboPath) {
		this.weboPath = weboPath;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getShortTitle() {
		return shortTitle;
	}
	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}
	public String getAttributeOfNew() {
		return attributeOfNew;
	}
	public void setAttributeOfNew(String attributeOfNew) {
		this.attributeOfNew = attributeOfNew;
	}
	public String getNewsType() {
		return newsType;
	}
	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}
	public String getImgUrlList() {
		return imgUrlList;
	}
	public void setImgUrlList(String imgUrlList) {
		this.imgUrlList = imgUrlList;
	}
	public String getReleaseDate() {
		return releaseDate;
	}
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getHomeThumb() {
		return homeThumb;
	}
	public void setHomeThumb(String homeThumb) {
		this.homeThumb = homeThumb;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getNewsTag() {
		return newsTag;
	}

	public void setNewsTag(String newsTag) {
		this.newsTag = newsTag;
	}

	/**
	 * Returns 0 both when the count is really zero and when it was never set.
	 */
	public int getComment() {
		return comment;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public String getRelid() {
		return relid;
	}

	public void setRelid(String relid) {
		this.relid = relid;
	}

	/**
	 * Declared after its accessors, which has no effect on behaviour. It starts null like the
	 * other fields without an initializer.
	 */
	private String relid;
 
}
