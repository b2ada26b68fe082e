/*
 * Builds each storage path from one root, the external storage directory plus MainClient/, read
 * once when the class loads. The directory constants end in a slash so file names can be appended
 * directly.
 */
package net.dravator.mainclient.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件存储路径
 * 
 * @ClassName: FilePathUtil
 */
public class FilePathUtil {

	private static final String FILEDIR = "MainClient/";
	// SDCARD的根目录
	private static final String SDCARD_ROOT_PATH = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ FILEDIR;
	// Camera的存放路径
	public static final String CAMERAPHOTO = SDCARD_ROOT_PATH + "CAMERAPHOTO/";
	// 图片缓存文件夹
	public static final String DOWNLOAD_PIC_CACHE = SDCARD_ROOT_PATH
			+ "Download/";
	
	/**
	 * Unlike the other constants, this is a full file path rather than a directory.
	 */
	public static final String STARTIMG_PIC_CACHE = SDCARD_ROOT_PATH
			+ "startImg/welcome.jpg";

	// 未被捕获的异常存放地点
	public static final String CRASHHANDLER_DIR = SDCARD_ROOT_PATH + "CRASH/";

	// 下载后的文件存放地点
	public static final String DOWNLOADDIRAPK = SDCARD_ROOT_PATH + "DOWNLOADAPK/";
	
	// 图片缓存文件存放目录
	public static final String CACHE_IMG_DIR = SDCARD_ROOT_PATH + "CacheDir/";
	
	//保存ＪＳＯＮ文件的缓存目录
	public static final String CACHE_JSON_DIR = SDCARD_ROOT_PATH + "JSONS/";
	
	/**
	 * Only a file name, with no directory part.
	 */
	public static final String DOWNLOADAPKNAME = "xwxc.apk";
}
