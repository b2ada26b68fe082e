/*
 * Each method asks PackageManager and turns its not-found case into a plain value: null, an empty
 * string or false.
 */
package net.dravator.mainclient.util.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this app's package (version name, manifest meta-data) and other installed apps.
 */
public class PackageUtil {

    /** The manifest meta-data value under key (e.g. "CHANNEL"), null when absent. */
    public static String getMataValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            // Meta-data values can be numbers or booleans, so they are turned into text; a numeric
            // value 1001 becomes "1001".
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty string rather than null, so callers can use the result as text directly.
            return "";
        }
    }

    public static boolean installedApp(Context context, String packageName) {
        try {
            // On Android 11 and later, packages hidden by package-visibility rules also throw
            // NameNotFoundException, so they read as not installed unless the manifest declares
            // them.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
