/*
 * Loads the lattice list selected by the fixed query "type=dylist". load calls execute(true), and
 * doInbackground asks NewsChannelResponse.getLatticelistEntity for it and passes the result list
 * model to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.LatticeChildEntity;
import net.dravator.mainclient.web.News.NewsChannelResponse;

public class DingyueAction extends BaseAction {

	public DingyueAction(Context context) {
		super(context);
		response = new NewsChannelResponse();
	}

	public void load() {
		execute(true);
	}

	@Override
	public void doInbackground() {
		ResultModelList<LatticeChildEntity> mainJiaoDianEntity = ((NewsChannelResponse) response)
				.getLatticelistEntity("type=dylist");
		update(mainJiaoDianEntity);
	}

}
