package com.cyraren.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told by ImageLoaderUtils.display when an image has been loaded into its view.
 */
public interface ImageLoadCallback {
	void imageLoadFinish(ImageView imageView, Bitmap bitmap, String imagePath);
}
