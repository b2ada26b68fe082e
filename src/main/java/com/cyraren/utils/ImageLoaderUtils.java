/*
 * Wraps the Universal Image Loader singleton. The constructor configures it once with defaults.
 * Each display call builds options that show the given resource while loading, for an empty URL
 * and on failure, and that cache in memory and on disk. A successful load is reported to an
 * optional callback.
 */
package com.cyraren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The application's image loader (Universal Image Loader): loads a URL into an ImageView, showing
 * the given resource while loading and on failure.
 */
public class ImageLoaderUtils {

	private final ImageLoader imageLoader;

	public ImageLoaderUtils(Context context) {
		imageLoader = ImageLoader.getInstance();
		// The loader is process-wide, so later instances reuse the first configuration instead of
		// initialising again.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void display(String imagePath, ImageView imageView, int defaultId) {
		// Same options, with no callback.
		display(imagePath, imageView, defaultId, null);
	}

	public void display(String imagePath, ImageView imageView, int defaultId, final ImageLoadCallback callback) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultId)
				.showImageForEmptyUri(defaultId)
				.showImageOnFail(defaultId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// Only a completed load reaches the callback; a failed load leaves the default image and
		// calls nothing.
		imageLoader.displayImage(imagePath, imageView, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (callback != null) {
					callback.imageLoadFinish((ImageView) view, loadedImage, imageUri);
				}
			}
		});
	}
}
