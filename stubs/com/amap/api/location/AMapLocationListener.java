// Stand-in for the AMap (Gaode) location SDK (not served by any registry): location callback.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
