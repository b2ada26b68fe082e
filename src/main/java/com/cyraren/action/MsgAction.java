/*
 * Fetches push messages for the current page and passes the list to update. The page number goes
 * to HttpRequestHelper as a string.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.MsgEntity;

import java.util.ArrayList;

public class MsgAction extends BaseListAction {

	public MsgAction(Context context) {
		super(context);
	}

	@Override
	protected void doInbackground() {
		ArrayList<MsgEntity> entitys = HttpRequestHelper.getPushMsg(""
				+ getCurrentPage());
		update(entitys);
	}

	@Override
	public void loadList(boolean isRefresh) {
		execute(isRefresh);
	}

}
