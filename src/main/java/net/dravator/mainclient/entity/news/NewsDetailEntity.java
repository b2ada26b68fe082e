/*
 * Holds the full detail of one news article as flat fields, each read and written by a one-line
 * getter and setter. NewsDetailMainEntity carries one instance in its news field, next to the
 * recommended and related lists. Nothing is computed or checked, so callers may set fields in any
 * order, and any value, null included, is stored as given. Fields start null except opentype,
 * which starts as an empty string, and the int fields, which start at 0. Flags such as allowAsk,
 * isDisplayImage and commentStatus are Strings here, while NewsDetailEntity_v4 holds the same
 * kinds of values as int.
 */
package net.dravator.mainclient.entity.news;

import java.util.ArrayList;

import net.dravator.mainclient.entity.live.Photo;

public class NewsDetailEntity {

	private String groupedCategoryId;
	private String id;
	private String topic;
	private String summary;
	private String type;

	/**
	 * Image addresses as plain Strings, unlike photolist and contentimglist, which hold Photo
	 * objects.
	 */
	private ArrayList<String> imglist;

	private String homeThumb;// 缩略图片
	private String linkurl;
	private String detailImg;
	private String newstype;
	private String showtype;
	/**
	 * The only String field given a default, so getOpentype returns an empty string rather than
	 * null when no value was set; it can still return null if setOpentype is passed null.
	 */
	private String opentype = "";
	private String allowAsk;
	private String releaseDate;
	private String videoUrl;
	private String docSource;
	private String reportid;// 稿件类型

	private String relid;

	private ArrayList<Photo> contentimglist;

	private ArrayList<Photo> photolist;

	private String shareurl;
	private String detailurl;
	private String uiName;
	private String uiHeadImage;
	private String comment;

	private String imgTxt;

	private String newsChannel;
	private String newsMark;

	/**
	 * The field name is capitalised while its accessors are getContent and setContent, so
	 * accessor-based mapping sees a property named content and field-based mapping sees Content.
	 */
	private String Content;

	private String commentStatus;

	private String clicks;

	private String newstag;

	private String admsource;
	private String bannerurl;
	/**
	 * 频道名称
	 */
	private String newschannelname;

	/**
	 * 是否显示图片
	 */
	private String isDisplayImage;
	/**
	 * 是否订阅
	 */
	private int hasorder;

	private String catename;

	/**
	 * 栏目名称
	 */
	private String columnnames;

	/**
	 * 是否收藏
	 */
	private int iscollect = 0;

	/**
	 * An int, so an instance that never had setCvs called reads 0, the same as an explicit 0.
	 */
	private int cvs;
	
	public int getCvs() {
		return cvs;
	}

	public void setCvs(int cvs) {
		this.cvs = cvs;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAdmsource() {
		return admsource;
	}

	public void setAdmsource(String admsource) {
		this.admsource = admsource;
	}

	public String getBannerurl() {
		return bannerurl;
	}

	public void setBannerurl(String bannerurl) {
		this.bannerurl = bannerurl;
	}

	public String getClicks() {
		return clicks;
	}

	public void setClicks(String clicks) {
		this.clicks = clicks;
	}

	public String getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(String commentStatus) {
		this.commentStatus = commentStatus;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		// No this. prefix is needed: the parameter is content and the field is Content, so the
		// names differ and nothing is shadowed.
		Content = content;
	}

	private String delconfirmtxt;
	private String delresulttxt;

	public String getDelconfirmtxt() {
		return delconfirmtxt;
	}

	public void setDelconfirmtxt(String delconfirmtxt) {
		this.delconfirmtxt = delconfirmtxt;
	}

	public String getDelresulttxt() {
		return delresulttxt;
	}

	public void setDelresulttxt(String delresulttxt) {
		this.delresulttxt = delresulttxt;
	}

	public String getDocSource() {
		return docSource;
	}

	public void setDocSource(String docSource) {
		this.docSource = docSource;
	}

	/**
	 * Returns the flag as a String, so callers compare text rather than numbers; it is null when
	 * never set.
	 */
	public String getIsDisplayImage() {
		return isDisplayImage;
	}

	public void setIsDisplayImage(String isDisplayImage) {
		this.isDisplayImage = isDisplayImage;
	}



	/**
	 * The id is a String here but an int in NewsDetailEntity_v4, so moving values between the two
	 * needs conversion.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getGroupedCategoryId() {
		return groupedCategoryId;
	}

	public void setGroupedCategoryId(String groupedCategoryId) {
		this.groupedCategoryId = groupedCategoryId;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
	 * this entity's list; it returns null until setImglist runs.
	 */
	public ArrayList<String> getImglist() {
		return imglist;
	}

	/**
	 * Keeps a reference to the caller's list, so later changes to that list show through
	 * getImglist.
	 */
	public void setImglist(ArrayList<String> imglist) {
		this.imglist = imglist;
	}

	public String getHomeThumb() {
		return homeThumb;
	}

	public void setHomeThumb(String homeThumb) {
		this.homeThumb = homeThumb;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getNewstype() {
		return newstype;
	}

	public void setNewstype(String newstype) {
		this.newstype = newstype;
	}

	public String getShowtype() {
		return showtype;
	}

	public void setShowtype(String showtype) {
		this.showtype = showtype;
	}

	public String getOpentype() {
		return opentype;
	}

	public void setOpentype(String opentype) {
		this.opentype = opentype;
	}

	public String getAllowAsk() {
		return allowAsk;
	}

	public void setAllowAsk(String allowAsk) {
		this.allowAsk = allowAsk;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getReportid() {
		return reportid;
	}

	public void setReportid(String reportid) {
		this.reportid = reportid;
	}

	public String getRelid() {
		return relid;
	}

	public void setRelid(String relid) {
		this.relid = relid;
	}

	/**
	 * Shares the list in the same way as getImglist: the returned Photo list is the stored
	 * instance, and it is null until set.
	 */
	public ArrayList<Photo> getPhotolist() {
		return photolist;
	}

	public void setPhotolist(ArrayList<Photo> photolist) {
		this.photolist = photolist;
	}

	public ArrayList<Photo> getContentimglist() {
		return contentimglist;
	}

	public void setContentimglist(ArrayList<Photo> contentimglist) {
		this.contentimglist = contentimglist;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public String getDetailurl() {
		return detailurl;
	}

	public void setDetailurl(String detailurl) {
		this.detailurl = detailurl;
	}

	public String getUiName() {
		return uiName;
	}

	public void setUiName(String uiName) {
		this.uiName = uiName;
	}

	public String getUiHeadImage() {
		return uiHeadImage;
	}

	public void setUiHeadImage(String uiHeadImage) {
		this.uiHeadImage = uiHeadImage;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getImgTxt() {
		return imgTxt;
	}

	public void setImgTxt(String imgTxt) {
		this.imgTxt = imgTxt;
	}

	public String getCatename() {
		return catename;
	}

	public void setCatename(String catename) {
		this.catename = catename;
	}

	public String getNewsChannel() {
		return newsChannel;
	}

	public void setNewsChannel(String newsChannel) {
		this.newsChannel = newsChannel;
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

	public String getDetailImg() {
		return detailImg;
	}

	public void setDetailImg(String detailImg) {
		this.detailImg = detailImg;
	}

	public String getNewschannelname() {
		return newschannelname;
	}

	public void setNewschannelname(String newschannelname) {
		this.newschannelname = newschannelname;
	}

	/**
	 * Reads as 0 when never set, since an int field cannot be null.
	 */
	public int getHasorder() {
		return hasorder;
	}

	public void setHasorder(int hasorder) {
		this.hasorder = hasorder;
	}

	public String getColumnnames() {
		return columnnames;
	}

	public void setColumnnames(String columnnames) {
		this.columnnames = columnnames;
	}

}
