/*
 * Builds one analytics event record. The constructor stamps the current time and gathers app,
 * device, user, screen, SIM, network, session and location data from device utilities, the app
 * cache and the shared application object. It then derives the event name from a prefix and a
 * name. Callers fill the timing, content, column and business fields afterwards through setters.
 * getParamsMap exports only a small subset, re-reading the device access id and user id at call
 * time. Construction dereferences MainApplication.application, so that object must be set before
 * any instance is created.
 */
package net.dravator.mainclient.mvp.model.entity.base;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.utils.ClientLabelUtils;

import java.util.HashMap;
import java.util.Map;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.device.DeviceInfo;

public class XhsStatisticParam {
    /**
     * 时间戳
     */
    private long t;
    /**
     * 事件来源，例如:app
     */
    private String source;
    /**
     * 统计id
     */
    private String id;
    /**
     * 应用版本号
     */
    private String appver;
    /**
     * 生产厂家信息
     */
    private String manufacturer;
    /**
     * 品牌信息
     */
    private String brand;
    /**
     * 手机型号
     */
    private String model;
    /**
     * 操作系统的名字
     */
    private String os;
    /**
     * 手机OAID
     */
    private String oaid;
    /**
     * 操作系统的版本号
     */
    private String osVersion;
    private String duid;
    private String daid;
    /**
     * 用户id
     */
    private long uid;
    /**
     * Screen metrics are captured once at construction, so a later rotation or resize is not
     * reflected in these three values.
     */
    private int screenDpi;
    private int screenHeight;
    private int screenWidth;
    /**
     * 1 是 0 否
     */
    private int hasNfc;
    /**
     * SIM卡是否可用 1 是 0 否
     */
    private int hasTelephone;
    /**
     * 运营商名称
     */
    private String carrier;
    /**
     * 网络类型
     */
    private String network;
    /**
     * wifiConnected是否是wifi 1=是 0=否
     */
    private int wifiConnected;
    /**
     * 事件所处会话
     */
    private String sessionId;
    /**
     * 当前位置的地点
     */
    private String location;
    /**
     * 事件名称
     */
    private String event;
    /**
     * The constructor leaves content, columnId and biz null; callers fill them through setters.
     */
    private String content;
    private String columnId;
    private String biz;
    /**
     * 时间戳，统计开始时间
     */
    private long startTime;
    /**
     * 时间戳，统计结束时间
     */
    private long quitTime;
    /**
     * 统计时长
     */
    private long cost;
    /**
     * 是否是新用户
     */
    private int isNewUser;
    /**
     * Also left null by the constructor, like openTo below, until a setter is called.
     */
    private String time;
    private String openTo;

    /**
     * Delegates with a cost of 0, for events that carry no duration.
     */
    public XhsStatisticParam(String contentId, String sessionId, String eventPrefix, String eventName) {
        this(contentId, 0L, sessionId, eventPrefix, eventName);
    }

    /**
     * Suppresses lint's MissingPermission check for the SIM and network queries below; the
     * constructor itself requests no permissions.
     */
    @SuppressLint("MissingPermission")
    public XhsStatisticParam(String contentId, long cost, String sessionId, String eventPrefix, String eventName) {
        this.id = contentId;
        this.cost = cost;

        // Event timestamp is the construction moment in epoch milliseconds; setT can overwrite it
        // later.
        this.t = System.currentTimeMillis();
        this.source = "app";
        // The version string is a literal here rather than a value read from the package info.
        this.appver = "11.0.7";
        this.manufacturer = Build.MANUFACTURER;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;

        // When the DeviceInfo OS check passes, os is two DeviceInfo strings joined with no
        // separator; otherwise it is the fixed "Android".
        if (DeviceInfo.isHarmonyOs()) {
            this.os = DeviceInfo.getHuaweiOsBrand() + DeviceInfo.getHarmonyPlatformVersion();
        } else {
            this.os = "Android";
        }

        oaid = AppCacheUtils.getOaid();

        this.osVersion = DeviceInfo.getOsVersion();
        this.duid = ClientLabelUtils.getClientLabel(MainApplication.application);
        this.daid = AppCacheUtils.getDeviceAccessId(MainApplication.application);
        // StringUtils.isEmpty is true for both null and "", so either case becomes "0";
        // getParamsMap applies the same rule to did.
        if (StringUtils.isEmpty(this.daid)) {
            this.daid = "0";
        }
        this.uid = AppCacheUtils.getUserId2(MainApplication.application);
        this.screenDpi = ScreenUtils.getScreenDensityDpi();
        this.screenHeight = ScreenUtils.getScreenHeight();
        this.screenWidth = ScreenUtils.getScreenWidth();

        // The booleans are stored as 1 or 0, matching how hasTelephone and wifiConnected are
        // stored below.
        this.hasNfc = MainApplication.application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC) ? 1 : 0;
        this.hasTelephone = PhoneUtils.isSimCardReady() ? 1 : 0;
        this.carrier = PhoneUtils.getSimOperatorName();

        this.network = NetworkUtils2.getNetworkType();
        this.wifiConnected = NetworkUtils.isWifiConnected() ? 1 : 0;

        this.sessionId = sessionId;
        // location stays null when nothing is cached; the cache is queried twice, once for the
        // check and once for the address.
        if (AppCacheUtils.getLocationInfo() != null) {
            this.location = AppCacheUtils.getLocationInfo().getAddress();
        }

        // event is set only when both parts are non-empty; otherwise it stays null until setEvent
        // is called.
        if (!TextUtils.isEmpty(eventPrefix) && !TextUtils.isEmpty(eventName)) {
            this.event = getEventName(eventPrefix, eventName);
        }
    }

    /**
     * 将name首字母改成大写后拼接到value后面
     * @param value
     * @param name
     * @return
     */
    private String getEventName(String value,String name) {
        // A null prefix counts as "", and a null or empty name returns the prefix alone. Example:
        // value "video" and name "play" give "videoPlay". Only the first character of name is
        // upper-cased, using the default locale, and the rest is kept as is.
        String temp = value == null ? "" : value;
        if (null != name && !name.isEmpty()) {
            StringBuilder builder = new StringBuilder(temp);
            String first = name.substring(0, 1).toUpperCase();
            String other = name.substring(1);
            temp = builder.append(first).append(other).toString();
        }
        return temp;
    }

    public long getT() {
        return t;
    }

    public String getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public long getCost() {
        return cost;
    }


    public String getEvent() {
        return event;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLocation() {
        return location;
    }

    public String getBiz() {
        return biz;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getQuitTime() {
        return quitTime;
    }

    public void setQuitTime(long quitTime) {
        this.quitTime = quitTime;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * The map holds exactly seven keys: t, source, id, cost, appver, did and uid. Device, network,
     * session, event and timing fields are left out. did and uid are read from the app cache on
     * each call, not taken from daid and uid captured at construction, so they follow any change
     * since then. The local uid shadows the field.
     */
    public Map<String, Object> getParamsMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("t", t);
        map.put("source", source);
        map.put("id", id);
        map.put("cost", cost);
        map.put("appver", appver);
        String did = AppCacheUtils.getDeviceAccessId(MainApplication.application);
        if (StringUtils.isEmpty(did)){
            did = "0";
        }
        long uid = AppCacheUtils.getUserId2(MainApplication.application);
        map.put("did",did);
        map.put("uid",uid);
        return map;
    }

    public String getOpenTo() {
        return openTo;
    }

    public void setOpenTo(String openTo) {
        this.openTo = openTo;
    }
}
