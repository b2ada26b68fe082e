/*
 * Loads the children of a province code. load stores the code and always calls execute(true).
 * doInbackground sends it as code=... and passes the list to update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import java.util.ArrayList;

import net.dravator.mainclient.entity.LocationThreeEntity;
import net.dravator.mainclient.web.WebResponse;

public class ProvinceChildListAction extends com.cyraren.action.BaseAction {
	private String code = "";

	public ProvinceChildListAction(Context context) {
		super(context);
	}

	public void load(String code) {
		this.code = code;
		execute(true);
	}

	@Override
	public void doInbackground() {
		String param = "code=" + code;
		ArrayList<LocationThreeEntity> mainJiaoDianEntity = WebResponse.getProvinceChildList(param);
		update(mainJiaoDianEntity);
	}

}
