package net.dravator.mainclient.help;

import android.graphics.Bitmap;

/**
 * Frees a bitmap's pixels once it is no longer shown.
 */
public class BitmapRecycle {

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
