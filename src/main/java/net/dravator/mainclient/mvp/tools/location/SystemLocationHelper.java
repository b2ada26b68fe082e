/*
 * Static accessors for the current location's address, code, city, province and coordinates. Each
 * reads the last fix held by LocationManager and falls back to the AddressInfo stored under the
 * "location" key through SpUtils. When neither exists, each returns "" or 0.0. startLocation asks
 * for a new fix through LocationUtils rather than through LocationManager directly.
 */
package net.dravator.mainclient.mvp.tools.location;

import android.content.Context;

import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.LocationUtils;

public class SystemLocationHelper {
    public static String getAddress(Context context) {
        final AddressInfo location = getLocation(context);
        if (location != null) {
            return location.getAddress();
        }
        // Empty string rather than null when no location is known, so callers can use the result
        // directly.
        return "";
    }

    public static String getAddressCode(Context context) {
        final AddressInfo location = getLocation(context);
        if (location != null) {
            return location.getAddressCode();
        }
        return "";
    }

    public static String getCity(Context context) {
        final AddressInfo city = getLocation(context);
        if (city != null) {
            return city.getCity();
        }
        return "";
    }

    public static double getLatitude(Context context) {
        final AddressInfo location = getLocation(context);
        if (location != null) {
            return location.getLatitude();
        }
        return 0.0;
    }

    /**
     * Calling getInstance here creates the LocationManager singleton with this context if none
     * exists yet; the stored object is read only while no fix has succeeded in this process.
     */
    private static AddressInfo getLocation(Context context) {
        final AddressInfo location =  LocationManager.getInstance(context).getAlreadyExistAddress();
        if(location!=null){
            return location;
        }else{
            return (AddressInfo) SpUtils.getObject(context,"location");
        }
    }

    public static double getLongitude(Context context) {
        final AddressInfo location = getLocation(context);
        if (location != null) {
            return location.getLongitude();
        }
        return 0.0;
    }

    public static String getProvince(Context context) {
        final AddressInfo province = getLocation(context);
        if (province != null) {
            return province.getProvince();
        }
        return "";
    }

    public static void startLocation() {
        LocationUtils.requestLocation(MainApplication.application);
    }
}
