package com.dravator.xinhuasdk.imageloader.loader;

import android.content.Context;
import android.view.View;

import com.dravator.xinhuasdk.imageloader.config.ImageRequest;
import com.dravator.xinhuasdk.imageloader.utils.SaveImageTask;

/**
 * 图片加载策略: what ImageLoader needs from the library that does the loading (GlideLoader).
 */
public interface ImageLoaderStrategy {

    /**
     * Loads the request's model into its target.
     */
    void request(ImageRequest imageRequest);

    void clearMemoryCache(Context context, View view);

    void pause(Context context);

    void resume(Context context);

    void clearAllCache(Context context);

    void saveImageIntoGallery(SaveImageTask task);

    boolean isCached(String url);

    void clearDiskCache(Context context);

    void clearMemory(Context context);

    void trimMemory(Context context, int level);

    void onLowMemory(Context context);

    /**
     * 1 pictures shown, 2 text only (no pictures away from Wi-Fi).
     */
    void setPictrueTextMode(Context context, int mode);

    int getPictrueTextMode(Context context);

    String getCacheSize(Context context);

    String getCacheSizeWithMB(Context context);
}
