package com.norsavel.shincdatastatisticssdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.norsavel.shincdatastatisticssdk.bean.ActivityStaBean;
import com.norsavel.shincdatastatisticssdk.bean.EventStaBean;
import com.norsavel.shincdatastatisticssdk.bean.FragmentBean;
import com.norsavel.shincdatastatisticssdk.bean.PostClientBean;
import com.norsavel.shincdatastatisticssdk.bean.StatistivsBean;
import com.norsavel.shincdatastatisticssdk.constant.ShiNcConstant;
import com.norsavel.shincdatastatisticssdk.dao.GetInfoFromFile;
import com.norsavel.shincdatastatisticssdk.dao.SaveInfo;
import com.norsavel.shincdatastatisticssdk.getjsonobject.GetJson;
import com.norsavel.shincdatastatisticssdk.network.EventController;
import com.norsavel.shincdatastatisticssdk.network.NetworkUitlity;
import com.norsavel.shincdatastatisticssdk.utils.CommonUtil;
import com.norsavel.shincdatastatisticssdk.utils.LocationUtils;
import com.norsavel.shincdatastatisticssdk.utils.MD5Utility;
import com.norsavel.shincdatastatisticssdk.utils.MyCrashHandler;
import com.norsavel.shincdatastatisticssdk.utils.SharePreferenceUtils;
import com.norsavel.shincdatastatisticssdk.utils.utdid.Device.UTDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static-only facade. All collection state lives in static fields, and most of the work is posted
 * to the single handler thread created below.
 */
public class ShiNcAgent {

    /**
     * Report policy. setDefaultReportPolicy accepts only 0, 1 or 2. Pause records are sent at once
     * only when CommonUtil reports mode 2.
     */
    private static int defaultReportMode = 2;

    private static ShiNcAgent shiNcAgent = new ShiNcAgent();

    /**
     * Names of resumed activities. onResume adds a name and onPause removes one matching entry, so
     * duplicates are allowed.
     */
    private static List<String> activityTask = new ArrayList<>();

    /**
     * Set by every onPause through saveCloseTime. Cleared by the next onResume, which then runs
     * timeOutCheck.
     */
    private static boolean isHint = false;

    /**
     * Guards initShincAgent so client data is queued once. onDestory sets it back to true.
     */
    private static boolean isFirst = true;

    /**
     * Open fragment records keyed by fragment name. A name can hold only one open record at a
     * time.
     */
    private static Map<String, FragmentBean> fragmentMap = new HashMap<>();

    private static String activities = null;

    private static boolean locationFail = false;

    private static Handler handler;

    private static long start = 0;

    private static String start_millis = null;

    private static String end_millis = null;

    private static long end = 0;

    private static String duration = null;

    private static String session_id = "";

    private static FragmentBean fragmentBean = null;

    private static Long submitTime = 0L;

    private static boolean isPostFile = true;

    private static String appkey = "";

    private static boolean isFirstPost;

    /**
     * Name of the last paused activity. getData uses it as the parent of the next activity record.
     */
    private static String tempActivity = "";

    /**
     * Empty string means no coordinates are known yet.
     */
    private static String latitude = "";

    private static String longitude = "";

    static {
        // One background looper. Every runnable posted to handler runs here one at a time, in the
        // order it was posted.
        HandlerThread handlerThread = new HandlerThread("ShincAgent");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Invalid modes are ignored completely, so the interval is not applied either.
     */
    private static void setDefaultReportPolicy(Context context, int reportModel,
                                               long intervalMillis) {
        CommonUtil.printLog("reportType", "" + reportModel);
        if (reportModel == 0 || reportModel == 1 || reportModel == 2) {
            defaultReportMode = reportModel;
            CommonUtil.getPackageName(context);
            SharedPreferences mSP_config = context.getSharedPreferences("shincsdk_share", Context.MODE_PRIVATE);
            // Accepts intervals from 5000 to 899999 ms. For example, 3000 or 900000 leaves
            // ShiNcConstant.IntervalMillis unchanged.
            if (intervalMillis > 4999 && intervalMillis < 900000) {
                ShiNcConstant.IntervalMillis = intervalMillis;
            }
            // The policy write shares ShiNcConstant.saveOnlineConfigMutex with other config
            // writers.
            synchronized (ShiNcConstant.saveOnlineConfigMutex) {
                mSP_config.edit().putInt("shinc_report_policy", reportModel).apply();

            }
        }
    }

    /**
     * The Thread object is only used as a Runnable. handler runs it on the handler thread, so the
     * crash handler is installed there, not on a new thread.
     */
    private static void onError(final Context mContext) {
        if (!ShiNcConstant.isClose) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    MyCrashHandler catchHandler = MyCrashHandler.getInstance();
                    catchHandler.init(mContext.getApplicationContext(), handler);
                    Thread.setDefaultUncaughtExceptionHandler(catchHandler);
                }
            });
            handler.post(thread);

        }
    }


    /**
     * The close time is saved on the caller's thread before anything is posted. This lets an
     * immediate onResume see it in timeOutCheck.
     */
    public static void onPause(final Context mContext) {
        if (!ShiNcConstant.isClose) {
            saveCloseTime(mContext);
            final String pausedActivity = CommonUtil.getActivityName(mContext);
            activityTask.remove(pausedActivity);
            Runnable postOnPauseinfoRunnable = new Runnable() {

                @Override
                public void run() {
                    activities = pausedActivity;
                    postOnPauseInfo(mContext);
                }
            };
            handler.post(postOnPauseinfoRunnable);
        }
    }


    /**
     * timeOutCheck runs synchronously here, before the resume runnable is queued. The previous
     * session's use_time event is therefore queued before start is reset.
     */
    public static void onResume(final Context context) {

        if (!ShiNcConstant.isClose) {
            String resumedActivity = CommonUtil.getActivityName(context);

            activityTask.add(resumedActivity);
            if (isHint) {
                isHint = false;

                timeOutCheck(context);
            }
            Runnable postOnResumeinfoRunnable = new Runnable() {

                @Override
                public void run() {

                    postonResume(context, handler);

                }
            };
            handler.post(postOnResumeinfoRunnable);

        }

    }


    /**
     * Counts one occurrence. This is the only onEvent overload that checks isClose itself.
     */
    public static void onEvent(Context context, String event_id) {
        if (!ShiNcConstant.isClose) {
            onEvent(context, event_id, null, null, 1);
        }

    }

    private static void onEvent(Context context, String eventid, String remark) {
        onEvent(context, eventid, null, remark);
    }

    public static void onEvent(Context context, String eventid,
                               int acumulation) {

        onEvent(context, eventid, null, null, acumulation);
    }

    /**
     * A remark becomes the "tag" entry only when it is non-empty. Otherwise the event carries null
     * remarks.
     */
    private static void onEvent(Context context, String eventid, String label,
                                String remark) {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(remark)) {
            map = new HashMap<>();
            map.put("tag", remark);
        }

        onEvent(context, eventid, label, map, 1);

    }

    //按事件id统计
    public static void onEvent(Context context, String event_id,
                               Map<String, String> remark) {
        onEvent(context, event_id, null, remark, 1);
    }
    //按包含标签统计
    public static void onEvent(Context context, String event_id, String label,
                               Map<String, String> remark) {
        onEvent(context, event_id, label, remark, 1);
    }

    /**
     * The bean is built on the handler thread. remarks is captured by reference, so changes the
     * caller makes before the runnable runs are included.
     */
    public static void onEvent(final Context mContext, final String aname, final String label,
                               final Map<String, String> remarks, final int acc) {
        Runnable r = new Runnable() {

            @Override
            public void run() {

                EventStaBean info = new EventStaBean(aname, label, acc + "",
                        mContext, remarks);

                EventController.postEventInfo(handler,
                        mContext, info);


            }
        };
        handler.post(r);

    }

    private static void postClientData(final Context context) {
        postStartTime(context);
        Runnable clientDataRunnable = new Runnable() {

            @Override
            public void run() {

                postClientDatas(context);
            }
        };
        handler.post(clientDataRunnable);
    }




    //绑定唯一标识ID
    public static void bindUserIdentifier(Context context, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            try {
                String appPk = CommonUtil.getPackageName(context);
                SharedPreferences userIdSP = context
                        .getSharedPreferences("shincsdk_share" + appPk,
                                Context.MODE_PRIVATE);
                userIdSP.edit().putString("identifier", userId).commit();
                Map<String, String> remark = new HashMap<>();
                remark.put("USERID", userId);
                onEvent(context, "shinc_add_userId", "", remark);

            } catch (Exception e) {
                CommonUtil.printLog(
                        "error_bindUserIdentifier", "info: " + e);

            }

        }
    }

    //绑定唯一标识ID+服务提供方
    public static void bindUserIdentifier(Context context, String userId,
                                          String provider) {
        if (!TextUtils.isEmpty(userId)) {
            try {
                String appPk = CommonUtil.getPackageName(context);
                SharedPreferences userIdSP = context
                        .getSharedPreferences("shincsdk_share" + appPk,
                                Context.MODE_PRIVATE);
                userIdSP.edit().putString("identifier", userId).commit();
                Map<String, String> remark = new HashMap<>();
                remark.put("PROVIDER", provider);
                remark.put("USERID", userId);
                onEvent(context, "shinc_add_userId_provider", "", remark);
            } catch (Exception e) {
                CommonUtil.printLog(
                        "error_shinc_add_userId_provider", "info: " + e);
            }

        }
    }

    //取消唯一标识ID
    public static void deleteUerIdentifier(Context context) {
        try {
            String appPk = CommonUtil.getPackageName(context);
            SharedPreferences userIdSP = context
                    .getSharedPreferences("shincsdk_share" + appPk,
                            Context.MODE_PRIVATE);
            userIdSP.edit().putString("identifier", "").commit();
            onEvent(context, "shinc_delete_userId");

        } catch (Exception e) {
            CommonUtil.printLog(
                    "error_shinc_delete_userId", "info: " + e);

        }

    }

    /**
     * An empty name is ignored. Nothing is recorded and the matching pause finds no entry.
     */
    public static void onFragmentResume(final Context context, String fragmentName) {
        if (!TextUtils.isEmpty(fragmentName)) {
            Runnable postOnFragmentResumeinfoRunnable = new Runnable() {

                @Override
                public void run() {

                    postOnFragmentResume(context, fragmentName, handler);

                }
            };
            handler.post(postOnFragmentResumeinfoRunnable);
        }
    }

    public static void onFragmentPause(final Context context, String fragment) {

        if (!TextUtils.isEmpty(fragment)) {
            Runnable postOnFragmentPauseinfoRunnable = new Runnable() {

                @Override
                public void run() {

                    postOnFragmentPauseInfo(context, fragment);
                }
            };
            handler.post(postOnFragmentPauseinfoRunnable);
        }
    }

    /**
     * The device id is stored before client data is queued, so getClientData reads the new value.
     * An empty id keeps any stored one.
     */
    public static void initShincAgent(Context context, String deviceId) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && !TextUtils.isEmpty(meta.getString("SHINC_BASE_URL"))) {
                setBaseURL(meta.getString("SHINC_BASE_URL"));
            }
        } catch (Exception e) {
            CommonUtil.printLog(e);
        }
        onError(context);
        if (!TextUtils.isEmpty(deviceId)) {
            SharePreferenceUtils.getInstance(context).setDeviceId(deviceId);
        }
        if (isFirst) {
            isFirst = false;
            postClientData(context);
        }

    }

    public static void showDebug() {
        ShiNcConstant.DebugMode = true;
    }

    public static void closeStatistics() {
        ShiNcConstant.isClose = true;
    }

    /**
     * No event is sent when tagsId is empty.
     */
    private static void postTags(Context context, String tags, String tagsId) {
        if (!TextUtils.isEmpty(tagsId)) {
            onEvent(context, tagsId, tags);
        }

    }

    /**
     * stay_time is whole seconds. For example, a start of 1000 ms and now of 95500 ms gives 94.
     * Resetting isFirst lets the next initShincAgent queue client data again.
     */
    public static void onDestory(Context context) {
        try {
            if (CommonUtil.isNetworkAvailable(context)) {

                Runnable getInfoFromFile = new GetInfoFromFile(context);
                handler.post(getInfoFromFile);
                submitTime = System.currentTimeMillis();
                isPostFile = false;

            }
            Map<String, String> remarks = new HashMap<>();

            remarks.put("in_time", getStartTime(context) + "");
            long now = System.currentTimeMillis();
            remarks.put("out_time", now + "");
            remarks.put("stay_time",
                    (now - (getStartTime(context))) / 1000 + "");
            ShiNcAgent.onEvent(context,
                    "use_time", remarks);
            Log.e("endtime", System.currentTimeMillis() + "");

            isPostFile = true;
            isHint = false;
            isFirst = true;
            // Open fragment records are dropped, so a fragment paused after this produces nothing.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (fragmentMap != null && fragmentMap.size() > 0) {
                        fragmentMap.clear();
                    }
                }
            });

        } catch (Exception e) {
            CommonUtil.printLog("error_onDestory", "info: ");
            CommonUtil.printLog(e);
        }
    }

    /**
     * The location event is sent only when the saved "DETAIL" value differs from privence,
     * ignoring case. The values are saved either way.
     */
    public static void setLocation(Context context, String country,
                                   String privence, String city, String deteid) {
        try {
            if (!SharePreferenceUtils.getInstance(context).getString("DETAIL",
                    "").equalsIgnoreCase(privence)) {
                Map<String, String> remarks = new HashMap<>();
                remarks.put("COUNTRY", country);
                remarks.put("PROVINCE", privence);
                remarks.put("CITY", city);
                remarks.put("ADDRESS", deteid);
                onEvent(context, "SHINC_ADD_LOCATION", null,
                        remarks);
            }

            SharePreferenceUtils.getInstance(context).saveString(
                    "COUNTRY", TextUtils.isEmpty(country) ? ""
                            : country);

            SharePreferenceUtils.getInstance(context).saveString(
                    "PROVENCE", TextUtils.isEmpty(privence) ? ""
                            : privence);
            SharePreferenceUtils.getInstance(context).saveString(
                    "CITY", TextUtils.isEmpty(city) ? "" : city);
            SharePreferenceUtils.getInstance(context).saveString(
                    "ADDRESS", TextUtils.isEmpty(deteid) ? ""
                            : deteid);
        } catch (Exception e) {
            CommonUtil.printLog(e);
        }
    }

    public static void onUserLeaveHint(Context context) {

    }

    // 保存数据到本地文件
    private static void saveInfoToFile(final String type,
                                       final StatistivsBean info, Context context) {

        if (handler != null) {
            info.setType(type);
            Runnable saveRunnable = new SaveInfo(
                    context, info);
            handler.post(saveRunnable);
        } else {
            CommonUtil.printLog(
                    CommonUtil.getActivityName(context), "handler--null");
        }


    }

    private static void setBaseURL(String baseURL) {
        ShiNcConstant.preUrl = baseURL;
        // The addresses below are built from preUrl once; rebuild them for the new base.
        ShiNcConstant.initUrl = baseURL + "/api/device/index";
        ShiNcConstant.clientDataUrl = baseURL + "/api/data/index";
        ShiNcConstant.activityUrl = baseURL + "/api/usinglog/index";
        ShiNcConstant.fragmentUrl = baseURL + "/api/fragment/index";
        ShiNcConstant.errorUrl = baseURL + "/api/error/index";
        ShiNcConstant.tagUser = baseURL + "/api/tag/index";
        ShiNcConstant.eventUrl = baseURL + "/api/event/index";
        ShiNcConstant.uploadUrl = baseURL + "/api/upload/index";
    }

    /**
     * clientData Information
     */
    private static void postClientDatas(Context context) {
        StatistivsBean info = getClientData(context);
        if (CommonUtil.isNetworkAvailable(context)
                && info.getClientData() != null
                && info.getClientData().size() > 0) {
            isFirst = false;
            NetworkUitlity.post(ShiNcConstant.clientDataUrl,
                    GetJson.getClentJsonObject(info
                                    .getClientData().get(0)).toString(),
                    context);
        } else {
            if (info.getClientData() != null) {
                saveInfoToFile("clientData", info, context);
            }
        }

    }

    private void setIntervalMillis(Long intervalMillis) {
        ShiNcConstant.IntervalMillis = intervalMillis;
    }


    /**
     * ActivityInfo Information
     */
    private static void postOnPauseInfo(Context mContext) {
        if (!ShiNcConstant.isClose) {
            try {
                end_millis = CommonUtil.getTime();
                end = System.currentTimeMillis();
                duration = (end - start) + "";
                appkey = CommonUtil.getAppKey(mContext);

                StatistivsBean info = getData(mContext);
                // Sent immediately only in mode 2 with a network. Every other case stores the
                // record through SaveInfo for later upload.
                if (2 == CommonUtil
                        .getReportPolicyMode(mContext)
                        && CommonUtil.isNetworkAvailable(mContext)) {
                    NetworkUitlity.post(
                            ShiNcConstant.activityUrl,
                            GetJson.getActivityJSONObject(
                                    info.getActivityInfo().get(0))
                                    .toString(), mContext);

                } else {

                    saveInfoToFile("activityInfo", info, mContext);

                }
                // Assigned after the record is built, so this activity becomes the parent of the
                // next record, not of its own.
                tempActivity = activities;

            } catch (Exception e) {
                CommonUtil.printLog(
                        "error", "info: " + e);
            }
        }
    }

    /**
     * Only resets timing and the activity name. Nothing is sent on resume.
     */
    private static void postonResume(Context context, Handler handler) {
        if (!ShiNcConstant.isClose) {


            if (!CommonUtil.isNetworkAvailable(context)) {
                isPostFile = false;
            }
            activities = CommonUtil.getActivityName(context);
            start_millis = CommonUtil.getTime();
            start = System.currentTimeMillis();


        }
    }

    /**
     * getDeviceInfo
     */

    private static StatistivsBean getClientData(Context context) {
        StatistivsBean info = new StatistivsBean();
        ArrayList<PostClientBean> temp = new ArrayList<>();
        info.setClientData(temp);
        PostClientBean clientBean = new PostClientBean();
        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            if (!CommonUtil.checkLocationState(context)) {
                Log.e("ShiNcAgent", "please add uses-permission for android.permission.ACCESS_COARSE_LOCATION");
            } else {
                // The listener fills latitude and longitude. It reports shinc_location_new only
                // when the synchronous lookup below had already set locationFail.
                LocationUtils.getLocat(
                        locationManager, new LocationUtils.MyLocationListener() {

                            @Override
                            public void locat(Location location) {
                                latitude = location.getLatitude() + "";
                                longitude = location.getLongitude() + "";

                                if (locationFail) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("LATITUDE", latitude);
                                    map.put("LONGITUDE", longitude);
                                    onEvent(context, "shinc_location_new", null, map);
                                }
                            }
                        });

            }

            BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();


            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            WifiManager myWifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            String clientIP = "", wifimac = "";
            // Wi-Fi failures only leave clientIP and wifimac empty. They do not abort the rest of
            // the collection.
            if (myWifiManager != null) {
                try {
                    if (CommonUtil.checkWifiState(context)) {
                        WifiInfo wifiInfo = myWifiManager.getConnectionInfo();
                        int ipAddress = wifiInfo.getIpAddress();
                        clientIP = intToIp(ipAddress);
                        wifimac = wifiInfo.getMacAddress();
                        wifimac = wifimac.replaceAll(":", "-");
                    } else {
                        Log.e("ShiNcAgent", "please add uses-permission for android.permission.ACCESS_WIFI_STATE");
                    }
                } catch (Exception e) {
                    Log.e("ShiNcAgent", "please add uses-permission for android.permission.ACCESS_WIFI_STATE");
                }

            }
            String time = System.currentTimeMillis() + "";
            String Resolution = dm.widthPixels + "x" + dm.heightPixels;
            CommonUtil.getDeviceID(context);
            String devicename = CommonUtil.getDeviceName();
            String imei = null;
            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
                Log.e("ShiNcAgent", "please add uses-permission for android.permission.READ_PHONE_STATE");
            }
            String idfa = null;
            // Capability flags are "1" when present and "0" otherwise.
            String havebt = mAdapter == null ? "0" : "1";
            String havegps = locationManager == null ? "0" : "1";
            String havegravity = CommonUtil.isHaveGravity(context) ? "1" : "0";
            String channel = CommonUtil.getChannel(context);
            clientBean.setAppkey(CommonUtil.getAppKey(context));
            clientBean.setUserId(CommonUtil.getUserIdentifier(context));
            clientBean.setDevice_id(SharePreferenceUtils.getInstance(context)
                    .getDeviceId());
            clientBean.setUdid(UTDevice.getUtdid(context));
            clientBean.setTime(time);
            clientBean.setAppversion(CommonUtil.getVersion(context));
            clientBean.setPlatform("android");
            clientBean.setOs(Build.PRODUCT);
            clientBean.setOs_version(CommonUtil.getOsVersion(context));
            clientBean.setLanguage(Locale.getDefault().getLanguage());
            wifimac = wifimac.replaceAll(":", "-");
            clientBean.setWifimac(wifimac);
            clientBean.setNetwork(CommonUtil.getNetworkType(context));
            clientBean.setClientip(clientIP);
            clientBean.setService_supplier(telephonyManager
                    .getSimOperatorName());
            clientBean.setResolution(Resolution);
            clientBean.setDevicename(devicename);
            clientBean.setImei(imei);
            clientBean.setIdfa(idfa);
            clientBean.setHavebt(havebt);
            clientBean.setHavegps(havegps);
            clientBean.setHavegravity(havegravity);
            clientBean.setChannel(channel);
            clientBean.setCountry(SharePreferenceUtils.getInstance(context)
                    .getString("COUNTRY", ""));
            clientBean.setProvence(SharePreferenceUtils.getInstance(context)
                    .getString("PROVENCE", ""));
            clientBean.setCity(SharePreferenceUtils.getInstance(context)
                    .getString("CITY", ""));
            clientBean.setAddress(SharePreferenceUtils.getInstance(context)
                    .getString("ADDRESS", ""));

            // Runs only when no coordinates are cached. GPS is preferred, and the network provider
            // is tried only when GPS is disabled.
            if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Location local = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    if (local != null) {
                        latitude = local.getLatitude() + "";
                        longitude = local.getLongitude() + "";
                    }
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    Location local = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    if (local != null) {
                        latitude = local.getLatitude() + "";
                        longitude = local.getLongitude() + "";
                    }
                }
                // Marks the lookup as failed so a later listener fix is reported as its own event.
                if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
                    locationFail = true;
                }


            }
            clientBean.setLaititude(latitude);
            clientBean.setLongtitude(longitude);

            clientBean.setClientData(System.currentTimeMillis());
            info.getClientData().add(clientBean);
        } catch (Exception e) {
            CommonUtil.printLog("ShincAgent", "getClientDate error");
            CommonUtil.printLog(e);
        }

        return info;
    }

    /**
     * Fragment Data
     */
    private static void postOnFragmentResume(Context context, String fragmentName, Handler handler) {
        if (!ShiNcConstant.isClose) {
            try {
                fragmentBean = new FragmentBean();
                fragmentBean.setFragment_start_millis(CommonUtil.getTime());
                fragmentBean.setFragment_start(System.currentTimeMillis());
                fragmentBean.setFragments(fragmentName);

                fragmentMap.put(fragmentName, fragmentBean);
            } catch (Exception e) {
                CommonUtil.printLog("ShiNcAgent",
                        "postFragmentError _ check input context");
                CommonUtil.printLog(e);
            }
        }
    }

    /**
     * A pause with no open record for the name does nothing.
     */
    private static void postOnFragmentPauseInfo(Context mContext, String fragment) {
        if (!ShiNcConstant.isClose) {
            fragmentBean = fragmentMap.get(fragment);
            if (fragmentBean != null) {
                fragmentBean.setFragment_end_millis(CommonUtil.getTime());
                fragmentBean.setFragment_end(System.currentTimeMillis());
                // Duration in ms. For example, a start at 1000 and an end at 4500 gives "3500".
                fragmentBean.setFragment_duration((fragmentBean.getFragment_end() - fragmentBean.getFragment_start()) + "");
                fragmentBean.setActivity(activities);
                fragmentMap.put(fragment, fragmentBean);
                appkey = CommonUtil.getAppKey(mContext);
                StatistivsBean info = getFragmentData(mContext, fragment);
                if (2 == CommonUtil.getReportPolicyMode(mContext) && CommonUtil.isNetworkAvailable(mContext)) {
                    NetworkUitlity.post(ShiNcConstant.fragmentUrl, GetJson.getFragmentJSONObject(info.getFragmentInfo().get(0)).toString(), mContext);
                    // The record is removed only after an immediate post. When it is saved to
                    // file, it stays in the map until the next resume or onDestory.
                    fragmentMap.remove(fragment);
                } else {
                    saveInfoToFile("fragmentInfo", info, mContext);
                }
            }
        }

    }

    /**
     * Fills the static fragmentBean, so it must run after postOnFragmentPauseInfo has assigned it.
     */
    private static StatistivsBean getFragmentData(Context context, String fragment) {

        StatistivsBean info = new StatistivsBean();
        ArrayList<FragmentBean> temp = new ArrayList<>();
        info.setFragmentInfo(temp);
        fragmentBean.setVersion(CommonUtil.getVersion(context));
        fragmentBean.setAppkey(appkey);
        fragmentBean.setUserId(CommonUtil.getUserIdentifier(context));
        fragmentBean.setDevice_id(CommonUtil.getDeviceID(context));
        fragmentBean.setFragments(fragment);
        info.getFragmentInfo().add(fragmentBean);
        return info;
    }


    private static void postOverTime(Context context) {
        if (ShiNcConstant.isClose) {
        }

    }


    private static void postStartTime(final Context context) {
        if (!ShiNcConstant.isClose) {
            saveStartTime(context);
        }
    }

    /**
     * get ActivityInfo
     */
    private static StatistivsBean getData(Context context) {
        StatistivsBean info = new StatistivsBean();
        ArrayList<ActivityStaBean> temp = new ArrayList<>();
        info.setActivityInfo(temp);
        ActivityStaBean staBean = new ActivityStaBean();
        staBean.setSession_id(session_id);
        staBean.setStart_millis(start_millis);
        staBean.setEnd_millis(end_millis);
        staBean.setDuration(duration);
        staBean.setVersion(CommonUtil.getVersion(context));
        staBean.setActivities(activities);
        staBean.setAppkey(appkey);
        staBean.setUserId(CommonUtil.getUserIdentifier(context));
        staBean.setDevice_id(CommonUtil.getDeviceID(context));
        Long saveTime = System.currentTimeMillis();
        staBean.setSaveTime(saveTime);
        staBean.setSecrect_key(MD5Utility.getSecrect_key(saveTime + "",
                context));
        staBean.setParent_activity(tempActivity);
        info.getActivityInfo().add(staBean);
        return info;
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." + (i >> 8 & 0xFF) + "." + (i >> 16 & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

    /**
     * Uses the stored close time, so a gap spanning a process restart is still measured.
     */
    private static void timeOutCheck(Context context) {
        if (!ShiNcConstant.isClose) {
            long differenceValue = System.currentTimeMillis()
                    - getCloseTime(context);
            // a new session starts when the app was in the background for at least 30 seconds
            if (differenceValue >= 30000L) {
                Map<String, String> remarks = new HashMap<>();

                // stay_time runs from the last start to the last close, in whole seconds.
                remarks.put("in_time", getStartTime(context) + "");
                remarks.put("out_time", getCloseTime(context) + "");
                remarks.put("stay_time", (getCloseTime(context) - (getStartTime(context))) / 1000 + "");
                onEvent(context, "use_time", remarks);
                // Queues fresh client data and saves a new start time for the new session.
                postClientData(context);
                if (CommonUtil.isNetworkAvailable(context)) {
                    Runnable getInfoFromFile = new GetInfoFromFile(
                            context);
                    handler.post(getInfoFromFile);
                    submitTime = System.currentTimeMillis();
                    isPostFile = false;

                }
                isPostFile = true;
            }
        }
    }

    private static void saveCloseTime(Context context) {
        SharePreferenceUtils sharePreferenceUtils = SharePreferenceUtils
                .getInstance(context);
        sharePreferenceUtils.saveLong("application_close",
                System.currentTimeMillis());
        isHint = true;
    }

    private static void saveStartTime(Context context) {
        SharePreferenceUtils sharePreferenceUtils = SharePreferenceUtils
                .getInstance(context);
        sharePreferenceUtils.saveLong("application_start",
                System.currentTimeMillis());
    }

    /**
     * With no stored close time this returns now, so the gap is about 0 and no new session starts.
     */
    private static long getCloseTime(Context context) {
        SharePreferenceUtils sharePreferenceUtils = SharePreferenceUtils
                .getInstance(context);
        return sharePreferenceUtils.getLong("application_close",
                System.currentTimeMillis());
    }

    /**
     * With no stored start time this returns now, so stay_time comes out near 0.
     */
    private static long getStartTime(Context context) {
        SharePreferenceUtils sharePreferenceUtils = SharePreferenceUtils
                .getInstance(context);
        return sharePreferenceUtils.getLong("application_start",
                System.currentTimeMillis());
    }
}
