package com.cyraren.action;

import android.content.Context;

import net.dravator.mainclient.util.FilePathUtil;
import net.dravator.mainclient.util.file.FileRwUtil;

/**
 * Downloads a picture into the picture download folder under its file name; the result is a
 * Boolean telling whether the download succeeded.
 */
public class DownloadImgAction extends BaseAction {

	private String imgUrl;

	public DownloadImgAction(Context context) {
		super(context);
	}

	public void download(String imgUrl) {
		this.imgUrl = imgUrl;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		update(com.cyraren.file.FileRwUtil.writeNetWorkFileToDir(imgUrl,
				FilePathUtil.DOWNLOAD_PIC_CACHE + FileRwUtil.getFileName(imgUrl)));
	}
}
