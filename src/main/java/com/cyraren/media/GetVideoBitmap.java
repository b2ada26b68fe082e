package com.cyraren.media;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * A preview picture of a video file.
 */
public class GetVideoBitmap {

	public static Bitmap getVideoBitmap(String filePath) {
		return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
	}
}
