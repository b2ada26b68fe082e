package com.cyraren.media;

import java.io.File;

import net.dravator.mainclient.comm.AppConstantFile;

/**
 * New file names in the photo cache folder for copies of picked pictures.
 */
public class FileCache {

	private static FileCache ins;

	private long lastStamp;

	public static synchronized FileCache getIns() {
		if (ins == null) {
			ins = new FileCache();
		}
		return ins;
	}

	/** A path in the photo cache not used yet, without extension. */
	public synchronized String createCacheFilePath() {
		File dir = new File(AppConstantFile.CACHE_PHOTO_DIR);
		dir.mkdirs();
		lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
		return new File(dir, String.valueOf(lastStamp)).getAbsolutePath();
	}
}
