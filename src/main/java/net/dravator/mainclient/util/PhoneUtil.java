/*
 * Reads the OS release and device model from Build, and the device and subscriber IDs through a
 * TelephonyManager cached in a static field.
 */
package net.dravator.mainclient.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneUtil {
	/**
	 * Set by the first getIMEI or getPhoneIMSI call and reused afterward, whatever context later
	 * callers pass.
	 */
	static TelephonyManager telephonyManager;
	/**
	 * 获得手机操作系统
	 * @return
	 */
	public static String getPhoneOs(){
		return Build.VERSION.RELEASE;
	}
	/**
	 * 获得手机型号
	 * @return
	 */
	public static String getPhoneModel(){
		return Build.MODEL;
	}
	public static String getIMEI(Context mContext) {
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		}
		// Any exception from getDeviceId propagates to the caller.
		String imei = telephonyManager.getDeviceId();
		return imei;
	}
	public static String getPhoneIMSI(Context mContext){
		if(telephonyManager==null){
			telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		}
		String imsi = telephonyManager.getSubscriberId();
	    return imsi;
	}
	
}
