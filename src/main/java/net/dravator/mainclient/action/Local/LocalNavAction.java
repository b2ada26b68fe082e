/*
 * Requests the local area navigation through LocalNewsResponse.getAreaNav and passes the result
 * straight to update; it holds no request parameters of its own.
 */
package net.dravator.mainclient.action.Local;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.local.LocalNavMainEntity;
import net.dravator.mainclient.web.Local.LocalNewsResponse;

public class LocalNavAction extends BaseAction {

	public LocalNavAction(Context context) {
		super(context);
		response = new LocalNewsResponse();
	}
	@Override
	protected void doInbackground() {
		LocalNavMainEntity navMainEntity=((LocalNewsResponse)response).getAreaNav();
		update(navMainEntity);
		
	}

}
