/*
 * Loads the add-action list by calling WebResponse.getAddAction with a fixed query string. The
 * parsed ActionListAddEntity is passed to update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.entity.ActionListAddEntity;
import net.dravator.mainclient.web.WebResponse;

public class AddActionAction extends BaseAction {

	public void load(boolean isRefresh) {
		execute(isRefresh);
	}

	public AddActionAction(Context context) {
		super(context);
	}

	@Override
	public void doInbackground() {
		// The query takes no caller input, so every load sends the same request.
		String param = "type=add&showType=600015";
		ActionListAddEntity actionListAddParentEntities = WebResponse.getAddAction(param);
		update(actionListAddParentEntities);
	}

}
