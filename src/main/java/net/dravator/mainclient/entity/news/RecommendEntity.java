/*
 * Holds one recommended item as strings and an image list, with no logic of its own. Many fields
 * share names with NewsEntity but differ in case or type. Here allowAsk, releaseDate, newsMark and
 * groupedCategoryId are camel-cased, newsChannel is a String where NewsEntity keeps an int, and
 * reportid stands where NewsEntity has reportId. Moving data between the two classes therefore
 * means copying field by field. Unlike NewsEntity, this class is not Serializable, and every field
 * starts null.
 */
package net.dravator.mainclient.entity.news;

import java.util.ArrayList;

public class RecommendEntity {
	private String id;
	private String topic;
	private String summary;
	private String catename;
	private String newstype;
	private String showtype;
	/**
	 * The getter returns this same list object, so edits by a caller change the entity. It stays
	 * null until set.
	 */
	private ArrayList<String> imglist;
	private String imgTxt;
	private String linkurl;
	
	private String detailurl;
	/**
	 * A single report id string, independent of id. Nothing here links the two.
	 */
	private String reportid;
	private String newstag;
	private String opentype;
	/**
	 * Held as text, so no method here turns it into a flag.
	 */
	private String allowAsk;
	private String comment;
	private String releaseDate;
	/**
	 * Held as text, so a value such as "3" must be parsed before it can go into
	 * NewsEntity.setNewschannel(int). Parsing a non-numeric value with Integer.parseInt throws
	 * NumberFormatException.
	 */
	private String newsChannel;
	private String newsMark;
	private String relid;
	private String groupedCategoryId;
	/**
	 * uiName and uiHeadImage each have one accessor pair here, whereas NewsEntity reaches uiname
	 * through two.
	 */
	private String uiName;
	private String uiHeadImage;
	/**
	 * Both delete texts are stored exactly as given.
	 */
	private String delconfirmtxt;
	private String delresulttxt;
	
	public String getAllowAsk() {
		return allowAsk;
	}
	public void setAllowAsk(String allowAsk) {
		this.allowAsk = allowAsk;
	}
	public String getCatename() {
		return catename;
	}
	public void setCatename(String catename) {
		this.catename = catename;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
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
	public String getDetailurl() {
		return detailurl;
	}
	public void setDetailurl(String detailurl) {
		this.detailurl = detailurl;
	}
	public String getGroupedCategoryId() {
		return groupedCategoryId;
	}
	public void setGroupedCategoryId(String groupedCategoryId) {
		this.groupedCategoryId = groupedCategoryId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public ArrayList<String> getImglist() {
		return imglist;
	}
	public void setImglist(ArrayList<String> imglist) {
		this.imglist = imglist;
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
	public String getNewstype() {
		return newstype;
	}
	public void setNewstype(String newstype) {
		this.newstype = newstype;
	}
	public String getOpentype() {
		return opentype;
	}
	public void setOpentype(String opentype) {
		this.opentype = opentype;
	}
	public String getReleaseDate() {
		return releaseDate;
	}
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}
	public String getRelid() {
		return relid;
	}
	public void setRelid(String relid) {
		this.relid = relid;
	}
	public String getReportid() {
		return reportid;
	}
	public void setReportid(String reportid) {
		this.reportid = reportid;
	}
	
	public String getShowtype() {
		return showtype;
	}
	public void setShowtype(String showtype) {
		this.showtype = showtype;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public String getUiHeadImage() {
		return uiHeadImage;
	}
	public void setUiHeadImage(String uiHeadImage) {
		this.uiHeadImage = uiHeadImage;
	}
	public String getUiName() {
		return uiName;
	}
	public void setUiName(String uiName) {
		this.uiName = uiName;
	}

	
	
	
}
