/*
 * Reads one detail item from a JSON object into eight string fields, each copied from the key of
 * the same name, and exposes them through getters and setters. DetailModeList builds it from the
 * "data" part of its response.
 */
package net.dravator.mainclient.entity;

import org.json.JSONObject;

public class DetailModel {
	/**
	 * "data":{"id":"...","showtype":"2","showurl":"...","topic":"...",
	 * "smallImageHref":"...","mobileHtmlUrl":"...",
	 * "commentStatus":"0","commentCount":"52"}
	 */

	private String id;
	private String showtype;
	private String showurl;
	private String topic;
	private String smallImageHref;
	private String mobileHtmlUrl;
	private String commentStatus;
	private String commentCount;

	/**
	 * With a null json every field stays null. Otherwise optString returns an empty string for a
	 * missing key. So commentCount "52" in the sample is kept as the text "52", and a response
	 * without that key yields "".
	 */
	public DetailModel(JSONObject json) {
		if (json != null) {
			id = json.optString("id");
			showtype = json.optString("showtype");
			showurl = json.optString("showurl");
			topic = json.optString("topic");
			smallImageHref = json.optString("smallImageHref");
			mobileHtmlUrl = json.optString("mobileHtmlUrl");
			commentStatus = json.optString("commentStatus");
			commentCount = json.optString("commentCount");
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShowtype() {
		return showtype;
	}

	public void setShowtype(String showtype) {
		this.showtype = showtype;
	}

	public String getShowurl() {
		return showurl;
	}

	public void setShowurl(String showurl) {
		this.showurl = showurl;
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

}
