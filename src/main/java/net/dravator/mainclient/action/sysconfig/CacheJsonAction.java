/*
 * Keeps JSON strings in the application's shared ACache under two entries per key. One entry has a
 * short lifetime set by defaultTime; the other uses the key plus the "nointerent" suffix and lasts
 * much longer, so getCacheNoInterent can still answer after getCacheJson has expired.
 */
package net.dravator.mainclient.action.sysconfig;

import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.util.file.ACache;

public class CacheJsonAction {

    private int defaultTime = 5;
    private ACache aCache = null;


    public CacheJsonAction() {
        aCache = MainApplication.getInstance().getaCache();
    }

    public void cacheJson(String key, String json) {
        aCache.put(key, json, defaultTime);
        // The fallback lifetime is 2*24*60*60 = 172800 units, which is two days if ACache counts
        // in seconds.
        aCache.put(key+"nointerent", json, 2*24*60*60);
    }

    public int getDefaultTime() {
        return defaultTime;
    }

    public void setDefaultTime(int defaultTime) {
        this.defaultTime = defaultTime;
    }

    public String getCacheJson(String key) {
        return aCache.getAsString(key);
    }

    public String getCacheNoInterent(String key){
        return aCache.getAsString(key+"nointerent");
    }
}
