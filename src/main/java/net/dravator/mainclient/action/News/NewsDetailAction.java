/*
 * Loads a news article. loadNewsDetail stores the document id and push flag and calls
 * execute(true). doInbackground asks CommNewsResponse.getNewsDetail for the id and a picture flag
 * and passes the result to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.news.NewsDetailMainEntity;
import net.dravator.mainclient.web.News.CommNewsResponse;

public class NewsDetailAction extends BaseAction {
	private String id;
	private boolean isPush = false;

	public NewsDetailAction(Context context) {
		super(context);

		response = new CommNewsResponse();
	}

	public void loadNewsDetail(String id, boolean _isPush) {
		this.id = id;
		isPush = _isPush;
		execute(true);
	}

	@Override
	public void doInbackground() {
		int showPic = 0;
		// showpic is 1 when the application reports flow mode and 0 otherwise; e.g. id "42" in
		// flow mode gives "docid=42&showpic=1".
		showPic = MainApplication.getInstance().isFlowMode() ? 1 : 0;
		NewsDetailMainEntity entity = ((CommNewsResponse) response)
				.getNewsDetail("docid=" + id + "&showpic=" + showPic, isPush);
		update(entity);
	}
}
