package net.dravator.mainclient.action;

import android.content.Context;

import java.net.URLEncoder;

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

	/**
	 * The response is discarded and listeners get an empty string. Any exception skips update
	 * entirely.
	 */
	@Override 
	public void doInbackground() { 
		try{
			String param = "shareUrl="
					+ URLEncoder.encode(String.valueOf(shareUrl), "UTF-8")
					+ "&newsId="
					+ URLEncoder.encode(String.valueOf(newsId), "UTF-8") 
					+ "&channel=" + URLEncoder.encode(String.valueOf(channel), "UTF-8");
			WebResponse.getUserShare(param);
			update("");
		}catch(Exception e){ 
		}

	}

}
