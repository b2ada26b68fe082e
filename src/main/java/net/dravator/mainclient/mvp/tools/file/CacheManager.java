/*
 * Wraps one DiskCache for the whole app, created on the first getInstance call. Objects are stored
 * under a file name and expire after three days. If the DiskCache cannot be obtained, the cache
 * stays null, so clear and put do nothing and get returns null.
 */
package net.dravator.mainclient.mvp.tools.file;

import java.io.Serializable;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.DiskCache;

/**
 * 缓存管理类
 */
public class CacheManager {
    private static CacheManager instance;
    DiskCache cache = null ;
    /**
     * 86400 * 3 = 259200 seconds, or three days.
     */
    private int expireSeconds = 86400 * 3;

    private CacheManager() {
        try {
            cache = DiskCache.get(MainApplication.application);
        } catch (Exception e) {
        }
    }

    /**
     * 获取缓存实例对象
     * @return
     */
    public static CacheManager getInstance() {
        // Lazily created on the first call and reused afterwards.
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * 清理
     */
    public void clear() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * 获取缓存
     * @param fileName
     * @return
     */
    public Object get(String fileName) {
        if (cache != null) {
            return cache.getAsObject(fileName);
        }
        return null;
    }

    /**
     * 加入缓存
     * @param object
     * @param fileName
     */
    public void put(Serializable object, String fileName) {
        if (cache != null) {
            cache.put(fileName, object, expireSeconds);
        }
    }
}
