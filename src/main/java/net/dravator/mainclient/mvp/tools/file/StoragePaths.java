package net.dravator.mainclient.mvp.tools.file;

import android.os.Environment;

import net.dravator.mainclient.app.MainApplication;

/**
 * Helper class defining some paths that could be used to store something
 */
public class StoragePaths {

	/**
	 * Resolved once, when the class is first loaded, so MainApplication must already have an
	 * instance by then.
	 */
	public final static String DOWNLOAD_DIR = MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
	public final static String MUSIC_DIR = MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();

}
