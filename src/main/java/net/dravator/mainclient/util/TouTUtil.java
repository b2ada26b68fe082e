/*
 * Returns a device access token kept in shared preferences, fetching a new one over HTTP POST when
 * the stored token is empty or its lifetime has run out. getAccessToken reads the stored token,
 * its lifetime in seconds and the time it was saved. It calls getAccessTokenString only when a
 * refresh is needed. getAccessTokenString signs a timestamp and nonce, adds device details to a
 * form body, reads data.access_token and data.expires_in from the JSON reply, and saves all three
 * values for the next check.
 */
package net.dravator.mainclient.util;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.web.HttpRequestHelper;

import org.json.JSONObject;

public class TouTUtil {
	/***
	 * 获取accesstoken，已过期或不存在时重新请求
	 */
	public static String getAccessToken() {
		String ACCESS_TOKEN = SharedPreferencesDao
				.getACCESS_TOKEN(MainApplication.getInstance_2());
		long saveTimeSpan = SharedPreferencesDao
				.getTimeSpan(MainApplication.getInstance_2());
		long saveCurrentTime = SharedPreferencesDao
				.getCurrentTime(MainApplication.getInstance_2());
		if (!TextUtils.isEmpty(ACCESS_TOKEN)) {
			// The saved time is in milliseconds and the lifetime in seconds, hence the factor
			// 1000. With expires_in 7200, a refresh happens once 7,200,000 ms have passed; a
			// stored lifetime of 0 refreshes on every call.
			if (System.currentTimeMillis() - saveCurrentTime >= saveTimeSpan * 1000) {
				ACCESS_TOKEN = getAccessTokenString();
			}
		} else {
			ACCESS_TOKEN = getAccessTokenString();
		}
		return ACCESS_TOKEN;
	}

	public static String getAccessTokenString() {
		String signature;
		String timestamp;
		String nonce;
		// The timestamp and nonce come from separate clock reads, so they can differ by a
		// millisecond.
		timestamp = String.valueOf(System.currentTimeMillis());
		nonce = System.currentTimeMillis() + "";
		
		signature = SignUtil.retSignaTureStr(timestamp,nonce);
		System.out.println("signature=" + signature);
		System.out.println("timestamp=" + timestamp);
		System.out.println("nonce=" + nonce);
		String url = "http://open.snssdk.com/auth/access/device/";
		StringBuilder POST_PARAMS = new StringBuilder();
		POST_PARAMS.append("partner=" + "YOUR_PARTNER_ID");
		POST_PARAMS.append("&signature=" + signature);
		POST_PARAMS.append("&timestamp=" + timestamp);
		POST_PARAMS.append("&nonce=" + nonce);
		// Both udid and openudid carry the same ANDROID_ID value.
		POST_PARAMS.append("&udid="
				+ Settings.Secure.getString(MainApplication.getInstance_2()
						.getContentResolver(), Settings.Secure.ANDROID_ID));
		POST_PARAMS.append("&openudid="
				+ Settings.Secure.getString(MainApplication.getInstance_2()
						.getContentResolver(), Settings.Secure.ANDROID_ID));
		POST_PARAMS.append("&mc=");
		POST_PARAMS.append("&os=Android");
		POST_PARAMS.append("&os_version=" + Build.VERSION.RELEASE);
		POST_PARAMS.append("&os_api=" + Build.VERSION.SDK_INT);
		POST_PARAMS.append("&device_model="
				+ PhoneUtil.getPhoneModel());
		POST_PARAMS.append("&resolution="
				+ MainApplication.application.getScreenWidth()
				+ "x"
				+ MainApplication.application
						.getScreenHeight());
		POST_PARAMS.append("&display_density=xhdip");
		POST_PARAMS.append("&carrier=cmcc");
		POST_PARAMS.append("&language=zh");

		System.out.println("post url=" + url + "?" + POST_PARAMS);
		int expires_in = 0;
		String access_token = "";
		try {
			String resultStr = HttpRequestHelper.getInstance().doPost(url,
					POST_PARAMS.toString());
			// A reply without a data object, or without either key, throws and falls into the
			// catch below.
			JSONObject jsonObject = new JSONObject(resultStr.toString());
			jsonObject = jsonObject.getJSONObject("data");
			access_token = jsonObject.getString("access_token");
			expires_in = jsonObject.getInt("expires_in");
			SharedPreferencesDao.saveACCESS_TOKEN(
					MainApplication.getInstance_2(), access_token);
			SharedPreferencesDao.saveTimeSpan(
					MainApplication.getInstance_2(), expires_in);
			// The save time is taken after the reply arrives, so the lifetime is counted from the
			// moment of storing.
			SharedPreferencesDao.saveCurrentTime(
					MainApplication.getInstance_2(),
					System.currentTimeMillis());
		} catch (Exception e) {
			// Any network or parsing failure yields an empty string, which getAccessToken passes
			// straight to its caller.
			access_token = "";
		}
		return access_token;
	}

}
