/*
 * Lazily builds one shared HttpProxyCacheServer. It stores proxied media in MusicUtil's cache
 * directory and names cached files with LastSegmentFileNameGenerator.
 */
package net.dravator.mainclient.app.utils;

import cache.LastSegmentFileNameGenerator;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dravator.xinhuasdk.base.HBaseApplication;

import java.io.File;

import net.dravator.mainclient.mvp.tools.music.util.MusicUtil;

/**
 * 视频代理缓存封装
 */
public class VideoCacheHolder {

    private static HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy() {

        if (proxy == null) {
            proxy = buildProxy();
        }
        return proxy;
    }

    /**
     * Built from the HBaseApplication instance, so callers need not pass a context.
     */
    private static HttpProxyCacheServer buildProxy() {

        //设置文件缓存文件夹
        return new HttpProxyCacheServer.Builder(HBaseApplication.getInstance())
                .cacheDirectory(new File(MusicUtil.getCacheDir()))
                .fileNameGenerator(new LastSegmentFileNameGenerator())
                .build();
    }
}
