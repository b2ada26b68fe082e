// Stand-in for GSYVideoPlayer (not served by any registry): the process-wide choice of
// ICacheManager class; ProxyCacheManager unless set.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<? extends ICacheManager> sCacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        sCacheManager = cacheManager;
    }

    public static ICacheManager getCacheManager() {
        if (sCacheManager == null) {
            sCacheManager = ProxyCacheManager.class;
        }
        try {
            return sCacheManager.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + sCacheManager, e);
        }
    }
}
