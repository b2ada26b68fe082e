/*
 * Submits an attitude for a lattice item. load stores the lattice id, action id and list position,
 * then calls execute(true). doInbackground sends the two ids to CommNewsResponse.getattitude and
 * hands its result to update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.web.News.CommNewsResponse;

public class AttentionAction extends BaseAction {
	private String latticeId = "";
	private String actionId = "";
	/**
	 * Not sent to the server; it is only stored and read back through getPosition, so whoever
	 * handles the result can match it to a list row.
	 */
	private int position = 0;

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public AttentionAction(Context context) {
		super(context);
		response = new CommNewsResponse();
	}

	public void load(String latticeId, String actionId, int position) {
		this.latticeId = latticeId;
		this.actionId = actionId;
		this.position = position;
		execute(true);
	}

	@Override
	public void doInbackground() {
		// e.g. latticeId "7" and actionId "2" give "latticeId=7&actionId=2".
		String param = "latticeId=" + latticeId + "&actionId=" + actionId;
		BaseElementEntity<String> bee = ((CommNewsResponse) response)
				.getattitude(param);
		update(bee);
	}

}
