package net.dravator.mainclient.app.util;

import android.content.Context;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.event.LocationModel;

/**
 * The city the device was last located in.
 */
public class LocationHelper {

    private LocationHelper() {
    }

    /**
     * The located city, or "" when the device was never located.
     */
    public static String getCity(Context context) {
        LocationModel location = AppCacheUtils.getLocation(context);
        return location == null || location.getName() == null ? "" : location.getName();
    }
}
