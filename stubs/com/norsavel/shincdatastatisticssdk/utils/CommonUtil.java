// Stand-in for a helper class of the ShiNc statistics SDK (its other parts sit in the tree; this
// one is missing and no registry serves it): device, app and network facts for the records, and
// the SDK's debug log.
package com.norsavel.shincdatastatisticssdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.norsavel.shincdatastatisticssdk.bean.StatistivsBean;
import com.norsavel.shincdatastatisticssdk.constant.ShiNcConstant;
import com.norsavel.shincdatastatisticssdk.dao.SaveInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class CommonUtil {

    private static final String TAG = "ShincAgent";

    public static void printLog(String tag, String msg) {
        if (ShiNcConstant.DebugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void printLog(Exception e) {
        if (ShiNcConstant.DebugMode) {
            Log.d(TAG, "error", e);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean checkWifiState(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "" : info.getTypeName();
    }

    public static boolean checkLocationState(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isHaveGravity(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null;
    }

    /** The class name of the activity the context is, "" for other contexts. */
    public static String getActivityName(Context context) {
        return context instanceof Activity ? context.getClass().getName() : "";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static String metaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app key from the manifest meta-data SHINC_APPKEY, "" without one. */
    public static String getAppKey(Context context) {
        return metaData(context, "SHINC_APPKEY");
    }

    /** The channel from the manifest meta-data CHANNEL, "" without one. */
    public static String getChannel(Context context) {
        return metaData(context, "CHANNEL");
    }

    /** A random id made on first use and kept by SharePreferenceUtils. */
    public static String getDeviceID(Context context) {
        SharePreferenceUtils preferences = SharePreferenceUtils.getInstance(context);
        String id = preferences.getDeviceId();
        if (id == null || id.length() == 0) {
            id = UUID.randomUUID().toString();
            preferences.setDeviceId(id);
        }
        return id;
    }

    /** The user id set through ShiNcAgent, "" while none is set. */
    public static String getUserIdentifier(Context context) {
        return context.getSharedPreferences("shincsdk_share" + getPackageName(context), Context.MODE_PRIVATE)
                .getString("identifier", "");
    }

    /** The report policy set through ShiNcAgent (0, 1 or 2; 2 when none is set). */
    public static int getReportPolicyMode(Context context) {
        return context.getSharedPreferences("shincsdk_share", Context.MODE_PRIVATE).getInt("shinc_report_policy", 2);
    }

    /** Not read on this platform: "". */
    public static String getImei(Context context) {
        return "";
    }

    /** Not read on this platform: "". */
    public static String getMac(Context context) {
        return "";
    }

    /** An iOS advertising id; none on Android: "". */
    public static String getIdfa(Context context) {
        return "";
    }

    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Keeps the records of type for sending later, on the SDK's thread. */
    public static void saveInfoToFile(Handler handler, String type, StatistivsBean info, Context context) {
        info.setType(type);
        handler.post(new SaveInfo(context, info));
    }
}
