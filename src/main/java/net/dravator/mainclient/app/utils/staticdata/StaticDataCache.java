package net.dravator.mainclient.app.utils.staticdata;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.TypeReference;

/**
 * Static JSON of the live pages and its local copy, under the names the live presenter uses; the
 * work is done by the staticdata AppCacheUtils.
 */
public class StaticDataCache {

    private StaticDataCache() {
    }

    /**
     * URL of an id's static file, e.g. base + "/json/live/report/list/l_12/report_list.index".
     */
    public static String buildIndexPath(String id, @LivePathTemplates String pathTemplate) {
        return AppCacheUtils.buildUrl(id, pathTemplate);
    }

    /**
     * URL of an id's static file in ascending or descending order.
     */
    public static String buildJsonPath(String id, boolean isAsc, @LivePathTemplates String pathTemplate) {
        return AppCacheUtils.buildSortedUrl(id, isAsc, pathTemplate);
    }

    /**
     * True when the server's time is later than the one stored for the key.
     */
    public static boolean isCacheOutdated(@NonNull String key, long serverTime) {
        return AppCacheUtils.isStale(key, serverTime);
    }

    /**
     * The stored copy parsed to the given type, or null when there is none.
     */
    public static <T> T readCache(@NonNull String key, TypeReference<T> typeReference) {
        return AppCacheUtils.getObject(key, typeReference);
    }

    public static void saveTimestamp(@NonNull String key, long time) {
        AppCacheUtils.saveLong(key, time);
    }

    public static void writeCache(@NonNull String key, String json) {
        AppCacheUtils.saveString(key, json);
    }
}
