/*
 * Reads this app's PackageInfo through the MainApplication.application context and exposes its
 * package name and version name.
 */
package net.dravator.mainclient.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import net.dravator.mainclient.application.MainApplication;

/**
 * 获取应用程序版本信息
 * @ClassName: PackageUtil 
 */
public class PackageUtil {
	public static PackageInfo getPackageInfo() {
		PackageManager pm = null;
		PackageInfo pi = null;
		try {
			pm = MainApplication.application.getPackageManager();
			pi = pm.getPackageInfo(MainApplication.application.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {

		}
		// Null when the package is not found, in which case getPackageName and getPackageVersion
		// throw a NullPointerException.
		return pi;
	}
	
	public static String getPackageName(){
		PackageInfo pkgInfo = getPackageInfo();
		return pkgInfo.packageName;
	}
	
	public static String getPackageVersion(){
		PackageInfo pkgInfo = getPackageInfo();
		return pkgInfo.versionName;
		
	}
}
