/*
 * Keeps one process-wide AMap location client that asks for a single, latest, battery-saving fix
 * with address details, and remembers the last successful result. startLocation applies the
 * option, optionally installs a result callback and restarts the client. The inner
 * LocationListener then receives the fix and stops the client. It turns the fix into an
 * AddressInfo with a trimmed province, caches it through AppCacheUtils and stores both forms on
 * the singleton. It then posts a SignalEvent2 on the default EventBus and calls the callback. On
 * an error code it only calls the callback with null. The getters return what the last success
 * stored, or null before any.
 */
package net.dravator.mainclient.mvp.tools.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.event.SignalEvent2;

import org.greenrobot.eventbus.EventBus;

public class LocationManager {


    private AMapLocationClientOption mLocationOption;
    private LocationListener mLocationListener;
    private AddressInfo mAddressInfo;
    private AMapLocation mAddressInfoOriginal;
    /**
     * Written once under the class lock in getInstance; volatile lets the unsynchronized first
     * check see a fully built instance.
     */
    private static volatile LocationManager locationManager;
    private Context mApplicationContext;
    private AMapLocationClient mLocationClient;

    /**
     * A null context leaves the client uncreated, so startLocation does nothing on this instance,
     * and because the instance is kept, later calls cannot supply another context.
     */
    private LocationManager(Context ctx) {
        if (ctx != null) {
            mApplicationContext = ctx.getApplicationContext();
        }

        if (mApplicationContext != null) {
            initLocationConfig();

        }
    }

    private AddressInfo addressInfo(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            String province = aMapLocation.getProvince();
            // Drops the suffix from province names: "广东省" becomes "广东" and "上海市" becomes "上海";
            // replace removes every occurrence, and only one of the two suffixes is checked.
            if (province.endsWith("市")) {
                province = province.replace("市", "");
            } else {
                if (province.endsWith("省")) {
                    province = province.replace("省", "");
                }
            }
            final AddressInfo addressInfo = new AddressInfo();
            addressInfo.setLatitude(aMapLocation.getLatitude());
            addressInfo.setLongitude(aMapLocation.getLongitude());
            addressInfo.setAddress(aMapLocation.getAddress());
            addressInfo.setCity(aMapLocation.getCity());
            addressInfo.setProvince(province);
            addressInfo.setDistrict(aMapLocation.getDistrict());
            addressInfo.setAddressCode(aMapLocation.getAdCode());
            addressInfo.setStreet(aMapLocation.getStreet());
            return addressInfo;
        }
        return null;
    }

    /**
     * Double-checked locking: only the first call, which creates the instance, uses its context;
     * contexts passed later are ignored.
     */
    public static LocationManager getInstance(Context context) {
        if (LocationManager.locationManager == null) {
            synchronized (LocationManager.class) {
                if (LocationManager.locationManager == null) {
                    LocationManager.locationManager = new LocationManager(context);
                }
            }
        }
        return LocationManager.locationManager;
    }

    private void initLocationConfig() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mApplicationContext);
        }
        if (mLocationListener == null) {
            mLocationListener = new LocationListener();
            mLocationClient.setLocationListener(mLocationListener);
        }
        if (mLocationOption == null) {
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位场景
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            // Set for a one-off latest fix rather than continuous updates; setNeedAddress makes
            // the result carry the province, city and street fields read by addressInfo.
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        }
    }

    private void stopLocation() {
        if (mLocationClient == null) {
            return;
        }
        mLocationClient.stopLocation();
    }

    /**
     * Reads the singleton's field, which is this instance; null until a fix with error code 0 has
     * arrived in this process.
     */
    public AddressInfo getAlreadyExistAddress() {
        if (locationManager != null && locationManager.mAddressInfo != null) {
            return locationManager.mAddressInfo;
        } else
            return null;
    }

    public AMapLocation getAlreadyExistAddressOriginal() {
        if (locationManager != null && locationManager.mAddressInfoOriginal != null) {
            return locationManager.mAddressInfoOriginal;
        } else
            return null;
    }

    public void startLocation(LbsAMapLocationResult aMapLocationResult) {
        if (mLocationClient != null && mLocationOption != null) {
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // The callback is replaced only when one is given, so startLocation() without one
            // keeps the last callback installed, and that callback will be called again.
            if (aMapLocationResult != null && mLocationListener != null) {
                mLocationListener.setLbsAMapLocationResult(aMapLocationResult);
            }
            // Stopping first means a call made while a request is running starts a fresh one with
            // the current option.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

    }

    public void startLocation() {
        startLocation(null);
    }

    public interface LbsAMapLocationResult {
        void onLocationResult(AddressInfo addressInfo);
    }

    /**
     * Inner class, so it can call this manager's stopLocation and addressInfo; one instance is
     * registered with the client for the manager's lifetime.
     */
    class LocationListener implements AMapLocationListener {
        LbsAMapLocationResult lbsAMapLocationResult;

        public LbsAMapLocationResult getLbsAMapLocationResult() {
            return lbsAMapLocationResult;
        }

        public void setLbsAMapLocationResult(LbsAMapLocationResult lbsAMapLocationResult) {
            this.lbsAMapLocationResult = lbsAMapLocationResult;
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 is success; any other code goes to the error branch.
                if (aMapLocation.getErrorCode() == 0) {
                    // Stops the client after the first good fix so it does not keep locating.
                    stopLocation();
                    final AddressInfo addressInfo = addressInfo(aMapLocation);
                    AppCacheUtils.saveLocation(MainApplication.application, addressInfo);
                    // Stores both the converted and the raw fix before posting SignalEvent2, so a
                    // subscriber reacting to the event can already read them through the getters.
                    if (locationManager != null) {
                        locationManager.mAddressInfo = addressInfo;
                        locationManager.mAddressInfoOriginal = aMapLocation;
                        EventBus.getDefault().post(new SignalEvent2());
                    }
                    if (lbsAMapLocationResult != null) {
                        lbsAMapLocationResult.onLocationResult(addressInfo);
                    }
                } else {
                    final StringBuilder builder = new StringBuilder();
                    builder.append("location Error, ErrCode:")
                            .append(aMapLocation.getErrorCode())
                            .append(", errInfo:")
                            .append(aMapLocation.getErrorInfo());
                    // The callback learns of a failure only as a null AddressInfo; the stored last
                    // fix is left unchanged.
                    if (lbsAMapLocationResult != null) {
                        lbsAMapLocationResult.onLocationResult(null);
                    }
                }
            }
        }
    }

}
