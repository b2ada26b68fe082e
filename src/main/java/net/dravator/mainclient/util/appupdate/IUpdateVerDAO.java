/*
 * Contract for version update checks, started either by a user click or automatically.
 */
package net.dravator.mainclient.util.appupdate;

import android.app.Activity;

public interface IUpdateVerDAO{

	/**
	 * 更新
	 */
	public void clickUpdateVerCheck(Activity context);
	
	public void autoUpdateVerCheck(Activity context);
}
