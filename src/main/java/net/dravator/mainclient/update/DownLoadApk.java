package net.dravator.mainclient.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import net.dravator.mainclient.widget.ToastView;

public class DownLoadApk {

	/**
	 * 下载apk
	 */
	public static void downloadApk(String url, Context context) {
		// Any exception, such as no app able to open the URI, is swallowed, and the user sees
		// nothing.
		try {
			if (!TextUtils.isEmpty(url)) {
				Uri uri = null;
				if (url.startsWith("www")) {
					uri = Uri.parse("http://" + url);
				} else {
					uri = Uri.parse(url);
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} else {
				ToastView.showToast("下载应用出错了");
			}

		} catch (Exception e) {
		}
	}

}
