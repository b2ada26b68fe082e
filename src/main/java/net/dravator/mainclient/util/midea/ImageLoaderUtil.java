/*
 * Static helpers that route image display to the loader from App.getInstance(), or to
 * FrescoImageLoader for views that need GIF support. The isFlow variants show only a placeholder
 * and do not load the image.
 */
package net.dravator.mainclient.util.midea;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cyraren.utils.App;
import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.v4video.util.FrescoImageLoader;

public class ImageLoaderUtil {

	/**
	 * An empty id makes no call, so the view keeps whatever it already shows.
	 */
	public static void display(ImageView imageview, String notImageId) {
		if(!TextUtils.isEmpty(notImageId)){
			int defaultImageId = 0;
			App.getInstance().getImageLoaderUtils().display(notImageId, imageview, defaultImageId);
		}
	}

	/**
	 * 网络图片
	 * 
	 * @param imageView
	 * @param imageUrl
	 */
	public static void displayBig(ImageView imageView, String imageUrl) {
		if(!TextUtils.isEmpty(imageUrl)){
			int defaultImageId = 0;
			App.getInstance().getImageLoaderUtils().display(imageUrl, imageView, defaultImageId);
		}
	}

	public static void display(ImageView imageview, String notImageId, int defaultId) {
		if(!TextUtils.isEmpty(notImageId)){
			App.getInstance().getImageLoaderUtils().display(notImageId, imageview, defaultId);
		}
	}

	/**
	 * 加载大图(需要根据流量模式显示),有些情况需要原图,会自动缩放到屏幕
	 * 
	 * @param imageView
	 * @param imageUrl
	 * @param isFlow
	 */
	public static void displayBigIsFlow(ImageView imageView, String imageUrl, boolean isFlow) {
		// When isFlow is true, only resource 0 is set and nothing is fetched.
		if (isFlow) {
			int defaultImageId = 0;
			imageView.setImageResource(defaultImageId);
		} else {
			// Unlike display, an empty URL is not filtered out here.
			App.getInstance().getImageLoaderUtils().display(imageUrl, imageView, 0);
		}

	}

	/**
	 * 需要根据流量模式显示 有些情况需要原图,会自动缩放到屏幕
	 * 
	 * @param imageview
	 * @param notImageId
	 * @param defaultId
	 * @param isFlow
	 */
	public static void displayIsFlow(ImageView imageview, String notImageId, int defaultId, boolean isFlow) {
		// When isFlow is true, the default drawable is shown and no request is made.
		if (isFlow) {
			imageview.setImageResource(defaultId);
		} else {
			App.getInstance().getImageLoaderUtils().display(notImageId, imageview, defaultId);
		}
	}

	/**
	 * 支持GIF图 ImageLoader 库不支持
	 * 
	 * @param imageView
	 * @param imageUrl
	 * @param drawableId
	 *            默认加载图
	 * @param isFlow
	 * @param open4HighDevice
	 */
	public static void displayGifFlowHighDevc(SimpleDraweeView imageView, String imageUrl, int drawableId, boolean isFlow, boolean open4HighDevice) {
		// Passing a null URL when isFlow is true leaves only drawableId on the view.
		FrescoImageLoader.setFrescoImage(imageView, isFlow ? null : imageUrl, drawableId);
	}

	public static String getFileCachePath(String imgUrl) {
		return "";
	}

	public static long getCacheSize() {
		return 0;
	}
}
