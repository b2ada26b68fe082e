/*
 * Static helpers that read device details: the subscriber ID through the telephony service, the
 * first non-loopback address of any network interface, and the app's own PackageInfo. Each catches
 * the exceptions it expects and returns null in their place.
 */
package net.dravator.mainclient.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class UpdatePhoneIMEI {
	/**
	 * Reassigned on every getPhoneIMSI call, so it holds the manager from the most recent context.
	 */
	static TelephonyManager telephonyManager;
	
	public static String getPhoneIMSI(Context mContext){
		telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = null;
		try {
		    imsi = telephonyManager.getSubscriberId();
		} catch (Exception e) {

		}
	    return imsi;
	}
	
	public static String GetHostIp() {  
		try {  
			// Interfaces and addresses are walked in enumeration order, and the first non-loopback
			// one wins, which may be IPv4 or IPv6 depending on that order; null comes back if none
			// exists or enumeration fails.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> ipAddr = intf.getInetAddresses(); ipAddr.hasMoreElements();) {  
					InetAddress inetAddress = ipAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {  
						return inetAddress.getHostAddress();
					}  
				}  
			}  
		} catch (SocketException ex) {  

		} catch (Exception e) {

		}
		return null;  
	} 
	
	public static PackageInfo getPackageInfo(Activity context) {
		PackageManager pm = null;
		PackageInfo pi = null;
		try {
			pm = context.getPackageManager();
			// Flags 0 asks for the basic PackageInfo only; if the name is not found, pi stays
			// null.
			pi = pm.getPackageInfo(context.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
			
		}
		return pi;
	}
}
