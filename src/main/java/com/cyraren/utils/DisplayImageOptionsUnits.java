package com.cyraren.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Image loader options of the picture screens.
 */
public class DisplayImageOptionsUnits {

	private static DisplayImageOptionsUnits ins;

	public static synchronized DisplayImageOptionsUnits getIns() {
		if (ins == null) {
			ins = new DisplayImageOptionsUnits();
		}
		return ins;
	}

	/**
	 * Options for long pictures, kept at full size (no down-scaling) and cached on disk;
	 * defaultId is shown while loading and on failure, a value of -1 or less shows nothing.
	 */
	public DisplayImageOptions displayLongImageOptions(int defaultId) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.NONE)
				.cacheInMemory(false)
				.cacheOnDisk(true);
		if (defaultId > 0) {
			builder.showImageOnLoading(defaultId).showImageOnFail(defaultId);
		}
		return builder.build();
	}
}
