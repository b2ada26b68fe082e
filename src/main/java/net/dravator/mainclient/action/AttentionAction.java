/*
 * Sends an attention request for a lattice item and action. On a success state it raises the
 * application's needrefresh flag. load stores latticeId, actionId and position, then always calls
 * execute(true). doInbackground posts the first two and passes the AttitudeEntity to update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.AttitudeEntity;
import net.dravator.mainclient.web.WebResponse;

public class AttentionAction extends BaseAction {

	private String latticeId = "";
	private String actionId = "";
	
	
	
	/**
	 * Not sent in the request. It is kept only so getPosition can hand it back.
	 */
	private int position = 0;
	
	

	public AttentionAction(Context context) {
		super(context);
	}
	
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

	public void load(String latticeId, String actionId, int pos) {
		this.latticeId = latticeId;
		this.actionId = actionId;
		this.position = pos;
		execute(true);
	}

	@Override
	public void doInbackground() {
		String param = "latticeId=" + latticeId + "&actionId=" + actionId;
		AttitudeEntity locationBaseEntity = WebResponse.getattitude(param);

		// The state must equal exactly "success". A null entity or any other state leaves the flag
		// unchanged.
		if (locationBaseEntity != null && "success".equals(locationBaseEntity.getState())) {
			MainApplication.getInstance_2().setNeedrefresh(true);
		}

		// Runs in every case, so update can receive null when the request yields no entity.
		update(locationBaseEntity);
		
	}

}
