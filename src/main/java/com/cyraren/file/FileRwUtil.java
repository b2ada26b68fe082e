/*
 * Streams an HTTP response body into a file in 8 KB chunks, reporting I/O failures and replies
 * other than 200 as false rather than throwing.
 */
package com.cyraren.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file from the network to a local path.
 */
public class FileRwUtil {

	/** Saves the content at url to targetFilePath; false when the download fails. */
	public static boolean writeNetWorkFileToDir(String url, String targetFilePath) {
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and each read wait at most 15 s.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Any status but 200 (206 or 304 included) gives false before the target file is
			// opened or created.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			File target = new File(targetFilePath);
			if (target.getParentFile() != null) {
				// Creates missing parent folders; if that fails, opening the FileOutputStream
				// throws and the method returns false.
				target.getParentFile().mkdirs();
			}
			in = connection.getInputStream();
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
