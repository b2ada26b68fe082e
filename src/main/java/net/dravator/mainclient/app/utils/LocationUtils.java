/*
 * Exposes fields of the current address, taken from LocationManager's in-memory result or else
 * from the object cached under the "location" key, and returns defaults when neither exists.
 * requestLocation starts a fix whose callback, saveLocation, posts EventBus signals and forwards
 * the address to ChatNavigator. The getters never start a fix themselves, so they return defaults
 * until a fix has completed or a cached address exists.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;

import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.event.SignalEvent7;
import net.dravator.mainclient.mvp.model.event.SignalEvent8;
import net.dravator.mainclient.mvp.tools.location.AddressInfo;
import net.dravator.mainclient.mvp.tools.location.LocationManager;

import org.greenrobot.eventbus.EventBus;

import report.ChatNavigator;
import report.ReportEvent;

public class LocationUtils {

    /**
     * 获取地址编码
     */
    public static String getAddressCode(Context context) {
        AddressInfo info = loadAddressInfo(context);
        if (info != null) {
            return info.getAddressCode();
        }
        // Empty string, not null, when no address is known; the text coordinate getters below
        // return null instead.
        return "";
    }


    /**
     * 获取经度
     */
    public static double getLongitude(Context context) {
        AddressInfo info = loadAddressInfo(context);
        if (info != null) {
            return info.getLongitude();
        }
        // 0 is returned when no address is known, which is the same value as a real longitude of
        // 0.
        return 0;
    }

    /**
     * 获取纬度
     */
    public static double getLatitude(Context context) {
        AddressInfo info = loadAddressInfo(context);
        if (info != null) {
            return info.getLatitude();
        }
        return 0;
    }


    /**
     * 获取经度
     */
    public static String getLongitudeText(Context context) {
        AddressInfo info = loadAddressInfo(context);
        if (info != null) {
            // Uses Java's double formatting, e.g. 116.4 becomes "116.4".
            return String.valueOf(info.getLongitude());
        }
        return null;
    }

    /**
     * 获取纬度
     */
    public static String getLatitudeText(Context context) {
        AddressInfo info = loadAddressInfo(context);
        if (info != null) {
            return String.valueOf(info.getLatitude());
        }
        return null;
    }

    /**
     * 获取城市
     */
    public static String getCity(Context context) {
        AddressInfo info = loadAddressInfo(context);
        if (info != null) {
            return info.getCity();
        }
        return "";
    }

    public static String getProvince(Context context) {
        AddressInfo info = loadAddressInfo(context);
        if (info != null) {
            return info.getProvince();
        }
        return "";
    }

    /**
     * 获取地址
     */
    public static String getAddress(Context context) {
        AddressInfo info = loadAddressInfo(context);
        if (info != null) {
            return info.getAddress();
        }
        return "";
    }

    /**
     * The live address from LocationManager wins over the cached one. The cast assumes whatever
     * SpUtils stored under "location" is an AddressInfo, and null comes back when neither source
     * has one.
     */
    private static AddressInfo loadAddressInfo(Context context) {
        // 先从管理类中查找，有就直接返回
        AddressInfo addressInfo = LocationManager.getInstance(context).getAlreadyExistAddress();
        if (addressInfo != null) {
            return addressInfo;
        } else {
            // 否则从缓存读取(如果之前缓存过)，并返回
            return (AddressInfo) SpUtils.getObject(context,"location");
        }
    }

    public static void requestLocation(Context context) {
        // Each address delivered to this callback goes through saveLocation, using the context
        // captured here.
        LocationManager.getInstance(context).startLocation(addressInfo -> saveLocation(context, addressInfo));
    }

    private static void saveLocation(Context context, AddressInfo addressInfo) {
        // A null result ends here, so no events are posted and nothing is reported.
        if (addressInfo == null) return;
        EventBus.getDefault().post(new SignalEvent8());
        // SignalEvent7 goes out only on the first fix recorded by the AppCacheUtils flag, which is
        // then cleared so later fixes skip it. With a null context this step is skipped, while
        // SignalEvent8 above is posted on every non-null fix.
        if (context != null && AppCacheUtils.isFirstPositionLocation(context)) {
            EventBus.getDefault().post(new SignalEvent7());
            AppCacheUtils.setFirstPositionLocation(context, false);
        }
        // Copies the address fields one by one into a ReportEvent for ChatNavigator.
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setLatitude(addressInfo.getLatitude());
        reportEvent.setLongitude(addressInfo.getLongitude());
        reportEvent.setProvince(addressInfo.getProvince());
        reportEvent.setCity(addressInfo.getCity());
        reportEvent.setDistrict(addressInfo.getDistrict());
        reportEvent.setStreet(addressInfo.getStreet());
        reportEvent.setAddress(addressInfo.getAddress());
        ChatNavigator.getInstance().updateLocation(reportEvent);
    }

}
