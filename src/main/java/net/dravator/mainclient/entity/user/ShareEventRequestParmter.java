/*
 * Request parameters for a share event. The constructor fills in the channel, shared URL and news
 * id in one step, and the setters allow later changes.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * 分享事件请求的参数实体类
 * 
 */
public class ShareEventRequestParmter extends BaseRequestParamters {
	/**
	 * These fields are package-private, so other classes in this package can read and write them
	 * without going through the accessors.
	 */
	String channel;
	String shareUrl;
	String newsId;

	public ShareEventRequestParmter(String _actionUrl, String channel,
			String shareUrl, String newsId) {
		super(_actionUrl);
		this.channel = channel;
		this.shareUrl = shareUrl;
		this.newsId = newsId;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

}
