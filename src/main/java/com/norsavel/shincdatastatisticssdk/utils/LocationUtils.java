/*
 * Reports a device location to a callback. It first tries the last known fix of one enabled
 * provider, preferring GPS over network. If that yields a fix, the callback runs once and nothing
 * is registered. Otherwise it registers a network update listener, held in a static field, that
 * forwards the first fix and then unregisters itself; any cached network fix is also passed on
 * straight away. The latest coordinates are kept as strings in static fields shared by every call.
 */
package com.norsavel.shincdatastatisticssdk.utils;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class LocationUtils {

    /**
     * Holds the most recently created listener; each call that reaches the fallback stage replaces
     * it.
     */
    static LocationListener locationListener;

    public interface MyLocationListener {
        void locat(Location locat);
    }

    private static String latitude = "";
    private static String longitude = "";

    /**
     * When GPS is enabled, the cached network fix is not checked in the first stage even if
     * network is also enabled. A null GPS fix goes straight to the listener stage. In that stage
     * the callback can run twice: once for the cached network fix below and again on the first
     * update.
     */
    public static void getLocat(final LocationManager locationManager, final MyLocationListener listener) {
        boolean isGpsAvalible = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);//是否可使用GPS
        boolean isNetAvalible = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);//是否可使用network
        if (isGpsAvalible) {//使用GPS定位
                Location locate = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (locate != null) {
                    latitude = locate.getLatitude() + "";
                    longitude = locate.getLongitude() + "";
                    // Appending a double to an empty string always gives text such as "31.2", so
                    // this check passes whenever locate is non-null.
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        listener.locat(locate);
                        CommonUtil.printLog("1",latitude+"--"+longitude);
                        return;
                    }
                }
        } else if (isNetAvalible) {//使用network定位
            Location locate = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (locate != null) {
                latitude = locate.getLatitude() + "";
                longitude = locate.getLongitude() + "";
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    listener.locat(locate);
                    CommonUtil.printLog("1",latitude+"--"+longitude);
                    return;
                }
            }
        }
        //获取新值
        locationListener = new LocationListener() {
            private boolean isRemove=false;

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // Status 0 is LocationProvider.OUT_OF_SERVICE. The same listener is then
                // registered for GPS updates with a 1000 ms and 1 metre minimum.
                if (status == 0) {
                    Log.e("", "网络定位服务无法使用,切换至Gps定位");
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
                }
            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }

            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    latitude = location.getLatitude() + "";
                    longitude = location.getLongitude() + "";
                    CommonUtil.printLog("3:"+latitude,longitude);
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        listener.locat(location);
                    }
                }
                if (location!=null) {
                    // isRemove belongs to this listener, so each listener removes itself on its
                    // own first fix.
                    if (!isRemove){
                        locationManager.removeUpdates(this);
                        isRemove=true;
                    }
                }
            }
        };
        // Updates arrive at most every 1000 ms and only after at least 1 metre of movement.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, locationListener);//network地址更新时回调
        // This is read after registering, so a cached network fix reaches the callback at once
        // while the listener waits for a fresh one.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            CommonUtil.printLog("2:"+latitude,longitude);
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                listener.locat(location);
            }
        }
    }

}
