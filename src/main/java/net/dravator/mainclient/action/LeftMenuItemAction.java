/*
 * Requests the left menu items with no parameters and passes the list to update. load always calls
 * execute(true).
 */
package net.dravator.mainclient.action;

import android.content.Context;

import java.util.ArrayList;

import net.dravator.mainclient.entity.LeftMenuItemEntity;
import net.dravator.mainclient.web.WebResponse;

public class LeftMenuItemAction extends BaseAction {

	public LeftMenuItemAction(Context context) {
		super(context);
	}

	public void load() {
		execute(true);
	}

	@Override
	public void doInbackground() {
		ArrayList<LeftMenuItemEntity> arrayList = WebResponse.getLeftMenuItem();
		update(arrayList);
	}

}
