/*
 * Fetches the navigation list with no parameters and passes it to update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import java.util.ArrayList;

import net.dravator.mainclient.entity.NavigationListEntity;
import net.dravator.mainclient.web.WebResponse;

public class NavigateAction extends BaseAction {

	public NavigateAction(Context context) {
		super(context);
	}

	@Override
	protected void doInbackground() {
		ArrayList<NavigationListEntity> navList = WebResponse.getNavigateData();
		update(navList);
	}

}
