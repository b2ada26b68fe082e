/*
 * Stores each JSON string under two keys in the application's ACache and reads back either copy.
 */
package net.dravator.mainclient.action;

import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.util.file.ACache;

public class CacheJsonAction {

	private ACache aCache;

	public CacheJsonAction() {
		aCache = MainApplication.getInstance_2().getaCache();
	}

	public void cacheJson(String tag, String json) {
		// The same JSON goes under tag and under tag plus "nointerent", with different third
		// arguments of 5 and 172800. getCacheNoInterent reads the second key.
		aCache.put(tag, json, 5);
		aCache.put(tag + "nointerent", json, 172800);
	}

	public String getCacheJson(String tag) {
		return aCache.getAsString(tag);
	}

	public String getCacheNoInterent(String tag) {
		return aCache.getAsString(tag + "nointerent");
	}

}
