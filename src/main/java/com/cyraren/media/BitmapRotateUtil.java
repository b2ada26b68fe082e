package com.cyraren.media;

import android.graphics.Bitmap;

import net.dravator.mainclient.util.midea.BitmapUtils;

/**
 * Turns a photo upright according to the rotation recorded in its file.
 */
public class BitmapRotateUtil {

	public static Bitmap checkBitmapAngleToAdjust(String filePath, Bitmap bitmap) {
		int angle = BitmapUtils.getInstance().getExifOrientation(filePath);
		return BitmapUtils.getInstance().rotateBitmap(angle, bitmap);
	}
}
