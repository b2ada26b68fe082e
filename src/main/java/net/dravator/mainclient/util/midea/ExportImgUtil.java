/*
 * Asks the system media scanner to index a file in FileAccessor.EXPORT_DIR, resolving pathName
 * relative to it, so the file shows up in galleries; an empty name sends nothing.
 */
package net.dravator.mainclient.util.midea;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import net.dravator.mainclient.util.file.FileAccessor;

public class ExportImgUtil {
	public static void refreshingMediaScanner(Context context, String pathName) {
		if (!TextUtils.isEmpty(pathName)) {
			File f = new File(FileAccessor.EXPORT_DIR, pathName);
			Uri contentUri = Uri.fromFile(f);
			Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri);
			context.sendBroadcast(mediaScanIntent);
		}
	}
}
