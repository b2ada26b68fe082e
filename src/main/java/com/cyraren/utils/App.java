/*
 * Application subclass that publishes itself in a static field on creation and lazily builds one
 * shared ImageLoaderUtils. It also checks connectivity and keeps a process-wide map of objects
 * that screens hand to each other by key.
 */
package com.cyraren.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;

/**
 * Base Application of the older screens: the static instance, the shared image loader and a
 * key-value store of objects shared between screens.
 */
public class App extends Application {

	public static App application;

	private ImageLoaderUtils imageLoaderUtils;

	/**
	 * Lives as long as the process; a value stays until removeParam is called with its key or the
	 * key is set again.
	 */
	private final HashMap<String, Object> params = new HashMap<String, Object>();

	public static App getInstance() {
		// Null until onCreate has run.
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
		// No connectivity service, no active network, or an active one that is not connected all
		// give false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	public void setParam(String key, Object value) {
		params.put(key, value);
	}

	public void removeParam(String key) {
		params.remove(key);
	}
}
