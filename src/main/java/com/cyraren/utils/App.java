package com.cyraren.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Base Application of the older screens: the static instance and the shared image loader.
 */
public class App extends Application {

	public static App application;

	private ImageLoaderUtils imageLoaderUtils;

	public static App getInstance() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}

	public ImageLoaderUtils getImageLoaderUtils() {
		if (imageLoaderUtils == null) {
			imageLoaderUtils = new ImageLoaderUtils(this);
		}
		return imageLoaderUtils;
	}

	public boolean isHasNetWork() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
