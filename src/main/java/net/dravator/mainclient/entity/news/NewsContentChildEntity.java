/*
 * Holds one child item of news content as eleven String fields with plain getters and setters,
 * with no other logic and no call order. Each field starts as an empty string, so a getter returns
 * "" rather than null until its setter runs. A setter can still store null, since none of them
 * checks its argument.
 */
package net.dravator.mainclient.entity.news;

public class NewsContentChildEntity {

	private String id = "";
	private String showType = "";
	private String showUrl = "";
	private String topic = "";
	private String smallImageHref = "";
	private String mobileHtmlUrl = "";
	private String commentStatus = "";
	/**
	 * The count is held as text, so any arithmetic or sorting by number needs the caller to parse
	 * it and to handle the empty default.
	 */
	private String commentCount = "";
	private String shareContent = "";
	private String sTitle = "";
	private String shortUrl = "";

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
	 * The accessors keep the field's lower-case s after get/set, so JavaBeans introspection names
	 * the property sTitle; renaming either side changes that name.
	 */
	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

}
