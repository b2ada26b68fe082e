/*
 * Sends a button state for a news item: load stores the news id, the state and a list position,
 * then calls execute. doInbackground builds a query string from the id and state and passes the
 * boolean from getZhanStatus to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.web.News.CommNewsResponse;

/***
 * 点赞状态
 */
public class ZhanAction extends BaseAction {

	private String newsId = "";
	private int position = 0;
	private String btnStates = "";

	public ZhanAction(Context context) {
		super(context);
		response = new CommNewsResponse();
	}

	// 获取当前的POSITION
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	// 获取当前的NEWSID
	public String getNewsId() {
		return newsId;
	}

	public void load(String newsId, String btnStates, int _position) {
		this.position = _position;
		this.newsId = newsId;
		this.btnStates = btnStates;
		execute(true);
	}

	@Override
	public void doInbackground() {
		// For example, newsId 12 and btnStates 1 yield newsId=12&btnStates=1.
		String param = "newsId=" + newsId + "&btnStates=" + btnStates;
		boolean bStatus = ((CommNewsResponse) response).getZhanStatus(param);

		update(bStatus);
	}

}
