/*
 * Requests the local center data. The showType is read from MainApplication when the work runs,
 * not when the action is created.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.LocationBaseEntity;
import net.dravator.mainclient.web.WebResponse;

public class LocationCenterAction extends com.cyraren.action.BaseAction {

	public LocationCenterAction(Context context) {
		super(context);
	}

	@Override
	public void doInbackground() {
		// Reading showType here picks up any change made to the application's setting after
		// construction.
		String param = "showType=" + MainApplication.getInstance_2().getMainIndexShowType();
		LocationBaseEntity locationBaseEntity = WebResponse.getlocalcenter(param);
		update(locationBaseEntity);
	}

}
