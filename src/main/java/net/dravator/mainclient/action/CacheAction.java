/*
 * Clears the image loader's disk cache, then reports true through update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.application.MainApplication;

public class CacheAction extends BaseAction {

	public CacheAction(Context context) {
		super(context);
	}

	@Override
	protected void doInbackground() {
		MainApplication.application.getImageLoaderUtils().getImageLoader().clearDiscCache();
		// Passes true whenever clearDiscCache returns without throwing.
		update(true);
	}

}
