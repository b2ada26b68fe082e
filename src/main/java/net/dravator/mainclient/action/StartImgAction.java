/*
 * Manages the start screen image file at STARTIMG_PIC_CACHE. doType picks one of three jobs.
 * DO_LOAD scales the cached file to screen size, or passes null when there is no file. DO_DOWNLOAD
 * fetches the image model, stores it on the application, and then writes or deletes the cached
 * file. DO_SAVE_LOCAL copies the cached file into the download folder and reports success.
 */
package net.dravator.mainclient.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;

import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.StartImgModel;
import net.dravator.mainclient.util.file.FileRwUtil;
import net.dravator.mainclient.help.SimpleDate;
import net.dravator.mainclient.util.BitmapScaleUtil;
import net.dravator.mainclient.util.FilePathUtil;
import net.dravator.mainclient.web.WebResponse;

public class StartImgAction extends BaseAction {

	public static final int DO_LOAD = 1;
	public static final int DO_DOWNLOAD = 2;
	public static final int DO_SAVE_LOCAL = 3;
	/**
	 * Starts at 0, which falls to the default case, so nothing happens until one of the three
	 * methods sets it.
	 */
	private int doType = 0;

	public StartImgAction(Context context) {
		super(context);
	}

	public void startImageLoad() {
		doType = DO_LOAD;
		execute(true);
	}

	public void startImageDownload() {
		doType = DO_DOWNLOAD;
		execute(true);
	}
	
	public void saveLocal() {
		doType = DO_SAVE_LOCAL;
		execute(true);
	}

	@Override
	public void doInbackground() {
		switch (doType) {
		case DO_LOAD:
			Bitmap bitmap = null;
			if (hasStartImage()) {
				bitmap = BitmapScaleUtil.scaleBitmapToScreenSize(context, FilePathUtil.STARTIMG_PIC_CACHE);
			}
			// Runs even without a file, so update receives null in that case.
			update(bitmap);
			break;
		case DO_DOWNLOAD:
			StartImgModel startImg = WebResponse.getStartImage();
			// Stored even when null, so the application holds the latest answer, including its
			// absence.
			MainApplication.getInstance_2().setImgModel(startImg);
			if (startImg != null) {
				String filePath = startImg.getImgUrl();
				if (!TextUtils.isEmpty(filePath)) {
					// A non-empty image URL is downloaded over the cached file.
					FileRwUtil.writeNetWorkFileToDir(filePath, FilePathUtil.STARTIMG_PIC_CACHE);
				} else {
					// A model with an empty URL removes any previous image, so it is no longer
					// shown.
					File file = new File(FilePathUtil.STARTIMG_PIC_CACHE);
					if (file.exists()) {
						file.delete();
					}
				}
			} else {
				// With no model at all, the cached image is removed as well.
				File file = new File(FilePathUtil.STARTIMG_PIC_CACHE);
				if (file.exists()) {
					file.delete();
				}
			}
			// This branch never calls update. Its result lives only in the application state and
			// the file.
			break;
		case DO_SAVE_LOCAL:
			//保存本地
			boolean downloadsuccess = FileRwUtil.writeFileToDir(FilePathUtil.STARTIMG_PIC_CACHE, FilePathUtil.DOWNLOAD_PIC_CACHE + SimpleDate.getCurrentDate() + ".jpg");
			update(downloadsuccess);
			break;
		default:
			break;
		}
	}

	public int getDoType() {
		return doType;
	}

	/**
	 * Checks for the cached start image file, which DO_LOAD needs before it scales anything.
	 */
	public boolean hasStartImage() {
		return FileRwUtil.hasFile(FilePathUtil.STARTIMG_PIC_CACHE);
	}

}
