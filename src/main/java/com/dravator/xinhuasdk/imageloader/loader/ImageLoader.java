package com.dravator.xinhuasdk.imageloader.loader;

import android.content.Context;

import com.dravator.xinhuasdk.imageloader.config.ImageRequest;

/**
 * Entry of the image loading: ImageLoader.with(context) starts a request builder, whose into(...)
 * hands the request to the singleton, which passes it to its strategy (Glide). The static
 * helpers reach the picture mode and the cache.
 */
public class ImageLoader {
    private static volatile ImageLoader sInstance;
    private ImageLoaderStrategy mStrategy;

    private ImageLoader(ImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    public static ImageLoader getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader(new GlideLoader());
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces the loading library (GlideLoader by default).
     */
    public void setStrategy(ImageLoaderStrategy strategy) {
        if (strategy != null) {
            this.mStrategy = strategy;
        }
    }

    public ImageLoaderStrategy getStrategy() {
        return mStrategy;
    }

    public void request(ImageRequest imageRequest) {
        mStrategy.request(imageRequest);
    }

    public static ImageRequest.Builder with(Context context) {
        return new ImageRequest.Builder(context);
    }

    public static void pauseRequests(Context context) {
        getInstance().mStrategy.pause(context);
    }

    public static void clearCache(Context context) {
        getInstance().mStrategy.clearAllCache(context);
    }

    /**
     * Cache size on disk as text (for instance "0.00M").
     */
    public static String getCacheSize(Context context) {
        return getInstance().mStrategy.getCacheSize(context);
    }

    /**
     * Stores the picture mode: 1 pictures shown, 2 no pictures away from Wi-Fi.
     */
    public static void setCacheMode(Context context, int mode) {
        getInstance().mStrategy.setPictrueTextMode(context, mode);
    }

    public static int getCacheMode(Context context) {
        return getInstance().mStrategy.getPictrueTextMode(context);
    }
}
