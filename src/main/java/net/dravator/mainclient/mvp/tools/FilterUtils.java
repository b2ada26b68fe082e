/*
 * Keeps per-item flags in one named disk cache: hand photos marked as uninterested, and
 * subscription ids. Each key is a fixed prefix plus the id. A stored "1" means the flag is set,
 * and a missing key reads as the default "0".
 */
package net.dravator.mainclient.mvp.tools;

import com.blankj.utilcode.util.CacheDiskUtils;

public class FilterUtils {
    public static final String cacheName = "FilterUtils_Uninterested";


    static public boolean isHandPhotoUninterested(long handid) {
        String key = "key_HandPhoto_" + handid;
        return CacheDiskUtils.getInstance(cacheName).getString(key, "0").equals("1");
    }

    static public void markHandPhotoUninterested(long handid) {
        String key = "key_HandPhoto_" + handid;
        CacheDiskUtils.getInstance(cacheName).put(key, "1");
    }


    static public boolean isSubscribed(String subid) {
        String key = "key_Subscribe_" + subid;
        return CacheDiskUtils.getInstance(cacheName).getString(key, "0").equals("1");
    }

    static public void unsubscribe(String subid) {
        String key = "key_Subscribe_" + subid;
        // Unsubscribing deletes the key instead of writing "0", and the reads treat both cases
        // alike.
        CacheDiskUtils.getInstance(cacheName).remove(key);
    }

    static public void subscribe(String subid) {
        String key = "key_Subscribe_" + subid;
        CacheDiskUtils.getInstance(cacheName).put(key, "1");
    }
}
