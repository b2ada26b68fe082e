/*
 * Background action on BaseAction whose background step is empty and does no work.
 */
package com.cyraren.action;

import android.content.Context;

public class CacheAction extends BaseAction {

	public CacheAction(Context context) {
		super(context);
	}

	@Override
	protected void doInbackground() {

	}

}
