/*
 * Answers connectivity questions from ConnectivityManager's active network, reached through
 * App.application or a passed context, computing the result fresh on every call with nothing
 * cached.
 */
package net.dravator.mainclient.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cyraren.utils.App;

public class NetWork {
	/**
	 * Returns true only when there is an active network and it reports itself available.
	 * App.application must already be set.
	 */
	public static boolean getNetworkStatus() {
		// 判断是否有可用的网络
		boolean isNet = false;
		ConnectivityManager connectivitymanager = (ConnectivityManager) App.application
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isAvailable()) {
			isNet = false;
		} else {
			isNet = true;
		}
		return isNet;
	}

	/** As getNetworkStatus(), asking through the given context. */
	public static boolean getNetworkStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null active network counts as offline.
		return info != null && info.isAvailable();
	}

	/**
	 * 判断是3G或2G网络或wifi
	 */
	public static String isWifiOr2GNetWork() {
		// Returns "" with no usable network, "wifi" for Wi-Fi, "2g" for CDMA, EDGE or GPRS mobile
		// subtypes and "3g" for every other mobile subtype, so LTE also gives "3g"; other network
		// types such as Ethernet stay "".
		String flag = "";
		ConnectivityManager connectivitymanager = (ConnectivityManager) App.application
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isAvailable()) {
			flag = "";
		} else {
			// 获得WIFI的网络状态
			if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
				flag = "wifi";
			} else if (networkinfo != null
					&& networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				if (networkinfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
						|| networkinfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
						|| networkinfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS) {
					flag = "2g";
				} else {
					flag = "3g";
				}
			}
		}
		return flag;
	}

}
