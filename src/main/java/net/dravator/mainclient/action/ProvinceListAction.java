/*
 * Loads the province list with no parameters. load always calls execute(true), and the result list
 * is passed to update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import java.util.ArrayList;

import net.dravator.mainclient.entity.LocationThreeEntity;
import net.dravator.mainclient.web.WebResponse;

public class ProvinceListAction extends com.cyraren.action.BaseAction {

	public ProvinceListAction(Context context) {
		super(context);
	}

	public void load() {
		execute(true);
	}

	@Override
	public void doInbackground() {
		ArrayList<LocationThreeEntity> mainJiaoDianEntity = WebResponse.getProvinceList();
		update(mainJiaoDianEntity);
	}

}
