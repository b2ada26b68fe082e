/*
 * Asks the server to delete a channel. setParams stores the column id and load calls execute.
 * doInbackground sends the id with a fixed otype of 2 to NewsChannelResponse.submitDeleteChannel
 * and hands the result to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.web.News.NewsChannelResponse;

public class ChannelDeleteAction extends BaseAction {
	private String id;

	public ChannelDeleteAction(Context context) {
		super(context);
		response = new NewsChannelResponse();
	}

	private String params = "";

	public void load(boolean isRefresh) {
		execute(isRefresh);
	}

	public void setParams(String _id) {
		this.id = _id;
	}

	@Override
	public void doInbackground() {
		// If setParams was never called, id is null and Java string joining yields
		// "columnid=null&otype=2".
		params = "columnid=" + id + "&otype=2";
		BaseElementEntity<String> mainEntity = ((NewsChannelResponse) response)
				.submitDeleteChannel(params);
		update(mainEntity);
	}

}
