/*
 * Reports a share of a news item by sending its share URL, news id and channel, each URL-encoded,
 * to WebResponse.getUserShare.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.web.OkHttpHelper;
import net.dravator.mainclient.web.WebResponse;

public class UserShareAction extends BaseAction {
	private String channel = "";
	private String shareUrl = "";
	private String newsId = "";
	
	public UserShareAction(Context context) {
		super(context);
	} 
	public void load(String channel,String shareUrl,String newsId) {
		this.channel = channel;
		this.shareUrl = shareUrl;
		this.newsId = newsId;
		execute(true);
	}

	@Override 
	public void doInbackground() { 
		try{
			String param = "shareUrl="
					+ OkHttpHelper.encodeValue(shareUrl)
					+ "&newsId="
					+ OkHttpHelper.encodeValue(newsId) 
					+ "&channel=" + OkHttpHelper.encodeValue(channel);
			WebResponse.getUserShare(param);
			// The response is discarded and update gets an empty string; if anything above throws,
			// the catch swallows it and update is not called.
			update("");
		}catch(Exception e){ 
		}

	}

}
