/*
 * Background thread that downloads a URL into a local file and reports throttled progress,
 * cancellation, success or failure through a DownCallBack. The file name and the cancel flag are
 * static, so every instance shares them. The flag is set from outside, from the notification
 * receiver, and cleared when run ends.
 */
package net.dravator.mainclient.util.appupdate;

import android.os.Handler;
import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.log.LogXhs;

public class DownRunnable extends Thread {

	private final static String Tag = "DownRunnable";
	private static String fileName = "";
	private String downUrl = "";
	public static boolean noticationClose = false;
	private DownCallBack callback;
	private boolean isUpdate = true;
	/**
	 * Created with no explicit Looper, so it binds to the constructing thread's Looper. That
	 * thread must have one, such as the main thread. Each delayed message re-opens the isUpdate
	 * gate.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isUpdate = true;
		}
	};

	public DownRunnable(String url, String fileName, DownCallBack callBack) {
		this.downUrl = url;
		DownRunnable.fileName = fileName;
		this.callback = callBack;
	}

	@Override
	public void run() {
		HttpURLConnection httpConn = null;
		InputStream in = null;
		FileOutputStream fOS = null;
		try {
			URL url = new URL(downUrl);

			httpConn = (HttpURLConnection) url
					.openConnection();
			httpConn.setReadTimeout(15000);
			File downFile = createNewFile(fileName);
			in = httpConn.getInputStream();
			byte[] buffer = new byte[128 * 1024];
			// getContentLength returns -1 when the server sends no length. In that case the
			// percentage is negative and the success check below can never match.
			double fileSize = httpConn.getContentLength();
			double subSize = 0;
			Double sizeMb = fileSize / 1024 / 1024;
			String sizeM = String.format("%.2f", sizeMb);
			SharedPreferencesBase.getInstance(MainApplication.application)
					.saveParams(fileName, fileSize + "");
			fOS = new FileOutputStream(downFile);
			int readLen = 0;
			int sizeCount = 0;
			isUpdate = true;
			while ((readLen = in.read(buffer, 0, 128 * 1024)) != -1) {

				if (!noticationClose) {
					LogXhs.printLog("readLen:" + readLen + "  sizeCount:"
							+ sizeCount);
					fOS.write(buffer, 0, readLen);
					fOS.flush();
					sizeCount += readLen;
					// Throttle: after one update the gate closes until the 200 ms message reopens
					// it, so the callback fires at most about five times a second.
					if (callback != null && isUpdate) {
						isUpdate = false;
						handler.sendEmptyMessageDelayed(0, 200);
						// Integer division happens before widening. For example, 3,145,728 bytes
						// gives 3072 KB, which is at least 1024, so the text reads "3.00MB/…".
						subSize = sizeCount / 1024;
						if (subSize < 1024) {
							callback.update(String.format("%.0f", subSize)
									+ "KB/" + sizeM + "MB", (int) ((sizeCount / fileSize) * 100));
						} else {
							callback.update(String.format("%.2f", subSize
									/ 1024)
									+ "MB/" + sizeM + "MB", (int) ((sizeCount / fileSize) * 100));
						}
					}
				} else {
					if (callback != null) {
						callback.cancel();
					}
					break;
				}
			}
			// Success fires only when the bytes written equal the reported length. A cancel or a
			// short stream reaches this point silently.
			if (sizeCount == fileSize) {
				if (callback != null) {
					callback.success();
				}
			}

			handler.removeMessages(0);
		} catch (Exception e) {
			handler.removeMessages(0);
			if (callback != null) {
				callback.error(R.string.down_error);
			}
			LogXhs.e(Tag, e.toString());
		} finally {
			closeQuietly(fOS);
			closeQuietly(in);
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}
		// Clears the shared cancel flag so the next download does not stop at its first chunk.
		DownRunnable.noticationClose = false;
	}

	/**
	 * Logs close failures instead of throwing, so the finally block still closes the other stream
	 * and disconnects.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			LogXhs.e(Tag, e.toString());
		}
	}

	private File createNewFile(String fialName) {
		File file = null;
		try {
			// Builds the path from the static fileName field.
			file = new File(fileName);
			fileProber(file);
			file.createNewFile();
		} catch (Exception e) {
			LogXhs.v("downLoad", " Create File fileName fail " + e.toString());
		}
		return file;
	}

	/**
	 * Recurses up to the first existing ancestor, then creates the missing directories on the way
	 * back down.
	 */
	private void fileProber(File dirFile) {
		File parentFile = dirFile.getParentFile();
		if (!parentFile.exists()) {
			fileProber(parentFile);
			LogXhs.v("downLoad", "fileProber " + parentFile.getAbsolutePath());
			parentFile.mkdirs();
		}
	}

	public interface DownCallBack {

		public void success();

		public void error(int errorCode);

		public void cancel();

		public void update(String size, int progress);
	}
}
