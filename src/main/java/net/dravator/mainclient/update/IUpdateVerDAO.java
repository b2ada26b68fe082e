/*
 * Two version-check entry points, one automatic and one user-triggered, each bound to an Activity.
 */
package net.dravator.mainclient.update;

import android.app.Activity;

public interface IUpdateVerDAO {
	public void autoUpdateVerCheck(Activity activity);
	public void clickUpdateVerCheck(Activity activity);
}
