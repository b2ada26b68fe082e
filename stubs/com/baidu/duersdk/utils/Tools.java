// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): device helpers.
package com.baidu.duersdk.utils;

import android.content.Context;
import android.location.LocationManager;

public class Tools {
    public static boolean isGpsOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
