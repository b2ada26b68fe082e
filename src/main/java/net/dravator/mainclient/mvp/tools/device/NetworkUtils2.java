/*
 * Answers network questions through two routes. The platform ConnectivityManager handles the
 * connected and Wi-Fi checks, and the utilcode NetworkUtils and PhoneUtils helpers give the
 * network type name and the one-tap login check. Any exception from the helper calls is caught and
 * turned into a fixed fallback answer.
 */
package net.dravator.mainclient.mvp.tools.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;

/**
 * Network state checks (connected, wifi, type name) and whether one-tap (carrier) login can be used.
 */
public class NetworkUtils2 {

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        // The service is looked up on the application context. A null context or a missing service
        // yields null, which both callers read as not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // The connected state is checked before the type, so a Wi-Fi network that is not yet
        // connected reports false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return network type name, e.g. "NETWORK_WIFI", "NETWORK_4G", "NETWORK_NO"; never null
     */
    public static String getNetworkType() {
        try {
            // Returns the enum constant's name, so the possible strings are those of
            // NetworkUtils.NetworkType. Any exception gives the fixed fallback name instead.
            return NetworkUtils.getNetworkType().name();
        } catch (Exception e) {
            return "NETWORK_UNKNOWN";
        }
    }

    /**
     * 一键登录需要可用的 SIM 卡与移动数据
     */
    public static boolean isOneLoginUnavailable(Context context) {
        try {
            // The result is false only when a SIM is ready and mobile data is on. Any exception
            // counts as unavailable, so a failed check never offers one-tap login.
            return !(PhoneUtils.isSimCardReady() && NetworkUtils.getMobileDataEnabled());
        } catch (Exception e) {
            return true;
        }
    }
}
