/*
 * Builds storage paths from one root: the external storage directory plus a fixed folder name,
 * with cache, download, crash, media and JSON paths appended beneath it. The values are computed
 * once, when the class is first loaded, so a storage location that changes later is not picked up.
 * Directory constants end in a slash so file names can be appended directly, while
 * STARTIMG_PIC_CACHE names a single file.
 */
package net.dravator.mainclient.comm;

import android.os.Environment;

import java.io.File;

/**
 * sd卡的文件夹静态文件
 * 
 */
public class AppConstantFile {
	private static final String FILEDIR = "XinHuaShe/";
	public static final String SDCARD_ROOT_PATH = Environment
			.getExternalStorageDirectory() + File.separator + FILEDIR;

	public static final String DOWNLOAD_PIC_CACHE = SDCARD_ROOT_PATH
			+ "downloadImage/";
	public static final String APK_DOWNLOAD = SDCARD_ROOT_PATH + "apk/";
	public static final String STARTIMG_PIC_CACHE = SDCARD_ROOT_PATH
			+ "startImg/welcome.jpg";
	public final static String CRASHHANDLER_DIR = SDCARD_ROOT_PATH + "crash/";

    /**
     * 缓存的图片地址
     */
    public final static String CACHE_IMG_DIR = SDCARD_ROOT_PATH + "CacheDir/";
    /**缓存图像-头像 */
    public final static String CACHE_PHOTO_DIR = SDCARD_ROOT_PATH + "photo/";
    /**缓存图像-pdf */
    public final static String PDF_DIR = SDCARD_ROOT_PATH + "pdf/";
    /**音频路径*/
    public final static String AUDIO_DIR=SDCARD_ROOT_PATH+"voice/";
    /**小视频路径*/
    public final static String LIVE_VIDEO_DIR=SDCARD_ROOT_PATH+"video/";
    /** 缓存json文件 */
    public final static String CACHE_JSON_DIR = SDCARD_ROOT_PATH + "JSONS/";
	/**
	 * 下载路径
	 */
	public static final String DOWNLOADDIRAPK = APK_DOWNLOAD;

}
