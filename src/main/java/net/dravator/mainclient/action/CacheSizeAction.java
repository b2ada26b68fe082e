/*
 * Measures the image cache size and passes a readable size string to update.
 */
package net.dravator.mainclient.action;

import android.content.Context;
import android.text.format.Formatter;

import com.cyraren.help.ImageLoaderUtil;

public class CacheSizeAction extends BaseAction {

	public CacheSizeAction(Context context) {
		super(context);
	}

	@Override
	protected void doInbackground() {
		String backStr = "";
		long cacheSize = ImageLoaderUtil.getCacheSize();
		// A size of zero or less skips formatting and leaves backStr as initialised. A positive
		// byte count is formatted by Android's Formatter.
		if (cacheSize > 0) {
			backStr = Formatter.formatFileSize(context, cacheSize);
		}

		update(backStr);
	}

}
