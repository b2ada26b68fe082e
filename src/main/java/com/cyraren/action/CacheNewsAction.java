package com.cyraren.action;

import android.text.TextUtils;

import com.cyraren.data.HttpPostHeader;
import net.dravator.mainclient.util.file.ACache;
import com.cyraren.utils.App;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class CacheNewsAction {

	// 2分钟缓存有效
	private final int CACHE_TIME = 60 * 2;
	// 三天有效
	private final int CACHE_OLD_TIME = 60 * 60 * 72;
	/**
	 * Prefix for the long-lived copy, so one key has a 2-minute entry and an "old_" entry side by
	 * side.
	 */
	private final String OLD = "old_";

	private static HttpPostHeader httpPostHelper = HttpPostHeader.getInstance();

	/**
	 * Returns the 2-minute cached result if present; otherwise posts when the app reports a network
	 * and caches a non-empty reply. Falls back to the long-lived copy, or "" if there is none.
	 */
	public String getResult(ArrayList<BasicNameValuePair> params, String key) {
		String result = getResultCache(key);
		if (App.application.isHasNetWork() && TextUtils.isEmpty(result)) {
			result = httpPostHelper.doPost(params);
			if (!TextUtils.isEmpty(result)) {
				cacheResult(key, result);
			}
		}
		if (TextUtils.isEmpty(result)) {
			result = getOldResult(key);
		}
		return result == null ? "" : result;
	}

	private void cacheResult(String key, String result) {
		ACache mCache = ACache.get(App.getInstance());
		mCache.put(key, result, CACHE_TIME);
		// The long-lived copy lasts 60*60*72 = 259200 seconds.
		mCache.put(OLD + key, result, CACHE_OLD_TIME);
	}

	private String getResultCache(String key) {
		ACache mCache = ACache.get(App.getInstance());
		return mCache.getAsString(key);
	}

	private String getOldResult(String key) {
		ACache mCache = ACache.get(App.getInstance());
		return mCache.getAsString(OLD + key);
	}

}
