/*
 * Holds one detail item with the eight fields DetailModel reads, spelled showType and showUrl
 * here, plus shareContent, sTitle and shortUrl, all strings. Unlike DetailModel it has no JSON
 * constructor and its fields start as empty strings instead of null, so it is filled only through
 * its setters.
 */
package net.dravator.mainclient.entity;

/**
 * 详情数据
 *
 */
public class NewsContentChildEntity {

	/**
	 * Because each field starts as "", a getter returns null only if a setter was passed null.
	 * Code checking for an absent value should test for an empty string.
	 */
	private String id="";

	private String showType="";

	private String showUrl="";

	private String topic="";

	private String smallImageHref="";

	private String mobileHtmlUrl="";

	private String commentStatus="";

	private String commentCount="";

	private String shareContent="";

	private String sTitle="";

	private String shortUrl="";//短地址

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getSmallImageHref() {
		return smallImageHref;
	}

	public void setSmallImageHref(String smallImageHref) {
		this.smallImageHref = smallImageHref;
	}

	public String getMobileHtmlUrl() {
		return mobileHtmlUrl;
	}

	public void setMobileHtmlUrl(String mobileHtmlUrl) {
		this.mobileHtmlUrl = mobileHtmlUrl;
	}

	public String getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(String commentStatus) {
		this.commentStatus = commentStatus;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
	 * The accessors keep the field's lower-case s, as getsTitle and setsTitle.
	 */
	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

}
