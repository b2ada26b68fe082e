/*
 * Static helpers that send image loading to the application's image loader. The one exception is
 * the gif helper, which goes to BitmapUtils.loadGifImage. The display variants skip loading when
 * the path is null or empty. The IsFlow variants instead set a resource straight on the view when
 * isFlow is true, and otherwise load with no empty-path check.
 */
package com.cyraren.help;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cyraren.utils.App;
import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.util.midea.BitmapUtils;

public class ImageLoaderUtil {
	
	/**
	 * A null or empty path leaves the view as it is, so a reused view keeps its previous image.
	 */
	public static void display(ImageView imageView,String imagePath) {
		if (!TextUtils.isEmpty(imagePath)) {
			App.getInstance().getImageLoaderUtils().display(imagePath, imageView, 0);
		}
	}

	/**
	 * Makes the same loader call as the two-argument display, with default id 0.
	 */
	public static void displayBig(ImageView imageView,String imagePath) {
		if (!TextUtils.isEmpty(imagePath)) {
			App.getInstance().getImageLoaderUtils().display(imagePath, imageView, 0);
		}
	}

	public static void display(ImageView imageView,String imagePath,int defaultId) {
		if (!TextUtils.isEmpty(imagePath)) {
			App.getInstance().getImageLoaderUtils().display(imagePath, imageView, defaultId);
		}
	}
	
	public static void displayBigIsFlow(ImageView imageView,
			String imagePath, boolean isFlow) {
		if (isFlow) {
			// Resource id 0 leaves the view with no drawable.
			imageView.setImageResource(0);
		} else {
			App.getInstance().getImageLoaderUtils().display(imagePath, imageView, 0);
		}
	}
	
	public static void displayIsFlow(ImageView imageView,
			String imagePath, int defaultId, boolean isFlow) {
		if (isFlow) {
			imageView.setImageResource(defaultId);
		} else {
			App.getInstance().getImageLoaderUtils().display(imagePath, imageView, defaultId);
		}
	}
	
	/**
	 * open4HighDevice is passed unchanged to BitmapUtils, and only when isFlow is false.
	 */
	public static void displayGifFlowHighDevc(SimpleDraweeView imageView,
			String imagePath, int defaultId, boolean isFlow,
			boolean open4HighDevice) {
		if (isFlow) {
			imageView.setImageResource(defaultId);
		} else {
			BitmapUtils.loadGifImage(imagePath, imageView,defaultId,open4HighDevice);
		}
	}

	/**
	 * 获取缓存的文件路径
	 * 
	 * @param imgUrl
	 * @return
	 */
	public static String getFileCachePath(String imgUrl) {
		 return "";
	}

	/**
	 * 获取缓存大小
	 * 
	 * @return
	 */
	public static long getCacheSize() {
		return 0;
	}
}
