package com.cyraren.media;

import android.graphics.Bitmap;

/**
 * A picture or video the user picked or took: its file, its Uri text, a preview bitmap and the
 * kind (2 picture, 1 video).
 */
public class MediaEntity {

	private String mediaPath;
	private String uri;
	private Bitmap bitmap;
	private int mediaFlag;

	public String getMediaPath() {
		return mediaPath;
	}

	public void setMediaPath(String mediaPath) {
		this.mediaPath = mediaPath;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setMediaFlag(int mediaFlag) {
		this.mediaFlag = mediaFlag;
	}
}
