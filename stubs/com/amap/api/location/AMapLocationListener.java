// Stand-in for the AMap (Gaode) location SDK (not served by any registry): location callback. It is also an
// android.location.LocationListener; a plain Location handed to it goes to onLocationChanged(AMapLocation)
// when it is one.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);

    @Override
    default void onLocationChanged(Location location) {
        if (location == null || location instanceof AMapLocation) {
            onLocationChanged((AMapLocation) location);
        }
    }
}
