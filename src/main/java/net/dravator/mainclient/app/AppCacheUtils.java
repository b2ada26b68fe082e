/*
 * Keeps the app's persisted client state behind static getters and setters: the signed-in user,
 * server-sent app, init and common configuration, location, points records, template and skin
 * addresses, feature flags and one-time markers. Values live in SpUtils, MkAndroidDataHelper,
 * SettingsCache or the AppHolder initializer store. A few of them (user, app config, init urls,
 * device access id, location model, points records) are also held in static fields that load
 * lazily on first read and are nulled by the matching save, so the next read reloads from the
 * store. Many feature checks read CommonConfig and fall back to fixed defaults when it is absent.
 * The class also builds the common request query string, sends the user to login when a check
 * fails, and resets caches when the app version or identity changes.
 */
package net.dravator.mainclient.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.graphics.drawable.DrawableCompat;

import crypto.CryptoUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.ClientLabelUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.config.MkAndroidDataHelper;
import net.dravator.mainclient.app.utils.AppInitUtil;
import net.dravator.mainclient.app.utils.ChannelCache;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.app.utils.staticdata.SettingsCache;
import net.dravator.mainclient.mvp.model.entity.news.CommonConfig;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.sysconfig.InitUrlEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.user.PointsBuryEntity;
import net.dravator.mainclient.mvp.model.entity.user.SpeechTokenInfo;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.model.event.LocationModel;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.tools.business.ChannelUtils;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.location.AddressInfo;
import net.dravator.mainclient.mvp.tools.skip.OneLoginHelper2;
import net.dravator.mainclient.mvp.tools.updatetemplate.TemplateUpdater;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.widget.WebViewPool;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

import app.bootstrap.AppHolder;

/**
 * Every member is static, so the memory caches below are shared by all callers and are not guarded
 * by any lock.
 */
public class AppCacheUtils {

    /**
     * Memory copy of the device access id. It is filled by setDeviceAccessId or by the first
     * non-empty read from SpUtils, and nothing in this class clears it.
     */
    private static String deviceAccessId;
    /**
     * 参数
     */
    public final static String PARAM_HAS_IMG = "hasimg";
    public final static String PARAM_CHANNEL_ID = "channelid";
    public final static String PARAM_FONT_SIZE = "fontsize";
    public final static String PARAM_VERSION = "version";
    public final static String PARAM_CLIENT_ID = "clientId";
    public final static String PARAM_MIN_FRAME_WIDTH = "minFrameWidth";
    public final static String PARAM_TOKEN = "Token";
    public final static String PARAM_DEVICE_ACCESS_ID = "DeviceAccessId";
    public final static String PARAM_PUBLIC_KEY = "PublicKey";
    public final static String PARAM_USER_ID = "userID";
    public final static String PARAM_CLIENT_LABEL = "clientLable";
    public final static String PARAM_SEPARATOR = "&";
    public final static String PARAM_EQUALS = "=";
    /**
     * Key under which saveCommonConfig writes CommonConfig as JSON through SettingsCache and
     * getCommonConfig reads it back.
     */
    public final static String COMMON_CONFIG_KEY = "XINHUAUTILS_KEY_COMMON_CONFIG";
    /**
     * 设计稿宽
     */
    public final static int DESIGN_WIDTH = 375;
    /**
     * 设计稿高
     */
    public final static int DESIGN_HEIGHT = 667;
    /**
     * 无数据
     */
    public final static int NO_VALUE = -1;
    public final static int ZERO = 0;
    public final static int ONE = 1;

    /**
     * 用户信息
     */
    static UserEntity userEntity;
    /**
     * App的默认配置参数
     */
    static AppConfigEntity appConfigEntity;
    /**
     * App的初始化参数
     */
    static InitUrlEntity initUrlEntity;

    /**
     * Returns the memory copy of the stored user, loading it from SpUtils on first use. Null means
     * no user is stored, which checkLogin and its variants treat as signed out.
     */
    public static UserEntity getUserEntity(Context context) {
        return getCachedUserEntity(context, false);
    }

    /**
     * The boolean is ignored. When the store is empty the field stays null, so each call repeats
     * the SpUtils read until a user is saved.
     */
    public static UserEntity getCachedUserEntity(Context context, boolean unused) {
        if (userEntity == null) {
            userEntity = (UserEntity) SpUtils.getObject(context, "XinHuaUserInfo1");
        }
        return userEntity;
    }


    /**
     * Drops the memory copy first so the next getUserEntity reloads from the store. Passing null
     * removes the stored user, which is how logout signs out.
     */
    public static void saveUserInfo(Context context, UserEntity userEntity) {
        AppCacheUtils.userEntity = null;
        if (userEntity == null) {
            SpUtils.remove(context, "XinHuaUserInfo1");
        } else {
            SpUtils.putObject(context, "XinHuaUserInfo1", userEntity);
        }
    }

    /**
     * Same as saveUserInfo, including the null case.
     */
    public static void saveUser(Context context, UserEntity userEntity) {
        saveUserInfo(context, userEntity);
    }

    /**
     * Replaces the token of the stored user; nothing happens when no user is stored.
     */
    public static void setToken(Context context, String token) {
        // Mutates the loaded object, which is the memory copy itself, and then saves it.
        // saveUserInfo then drops that copy, so the next read deserialises what was just stored.
        UserEntity userEntity = getUserEntity(context);
        if (userEntity != null) {
            userEntity.setToken(token);
            saveUserInfo(context, userEntity);
        }
    }

    /**
     * 更新当前用户的头像
     */
    public static void updateHeadImage(Context context, String headImage) {
        UserEntity userEntity = getUserEntity(context);
        if (userEntity != null) {
            userEntity.setHeadimage(headImage);
            saveUserInfo(context, userEntity);
        }
    }

    /**
     * Requires both a loaded user and a non-zero id. getUserId2 reads the store directly, so a
     * stored user whose id is 0 counts as a guest here even though checkLogin would accept it.
     */
    public static boolean isLogin() {
        return getUserEntity(MainApplication.getInstance()) != null && getUserId2(MainApplication.getInstance()) != 0;
    }


    /**
     * Lazy memory copy of the stored app config, in the same pattern as the user: while nothing is
     * stored the field stays null and the store is read again on every call.
     */
    public static AppConfigEntity getAppConfig(Context context) {
        if (appConfigEntity == null) {
            appConfigEntity = (AppConfigEntity) SpUtils.getObject(context, "appConfig_key");
        }
        return appConfigEntity;
    }


    /**
     * Clears the memory copy before writing so the next getAppConfig deserialises the new value.
     */
    public static void saveAppConfig(Context context, AppConfigEntity appConfigEntity) {
        AppCacheUtils.appConfigEntity = null;
        SpUtils.putObject(context, "appConfig_key", appConfigEntity);
    }


    public static InitUrlEntity getInitUrl(Context context) {
        if (initUrlEntity == null) {
            // Loaded once and then served from memory until saveInitUrl nulls the field.
            initUrlEntity = (InitUrlEntity) SpUtils.getObject(context, "appInit_key");
        }
        return initUrlEntity;
    }


    public static void saveInitUrl(Context context, InitUrlEntity initUrlEntity) {
        // Nulling first means getInitUrl picks up the new value on its next call.
        AppCacheUtils.initUrlEntity = null;
        SpUtils.putObject(context, "appInit_key", initUrlEntity);
    }


    public static long getAppConfigVersion(Context context) {
        return SpUtils.getLong(context, "appConfigVersion_key");
    }

    public static void setAppConfigVersion(Context context, long version) {
        SpUtils.putLong(context, "appConfigVersion_key", version);
    }


    /**
     * Serialises with fastjson so getCommonConfig can read the same JSON back through a
     * TypeReference.
     */
    public static void saveCommonConfig(CommonConfig commonConfig) {
        SettingsCache.putString2(COMMON_CONFIG_KEY, JSON.toJSONString(commonConfig));
    }


    /**
     * No memory cache here: each call reads and parses the stored JSON, so every feature check
     * below costs one parse per call.
     */
    public static CommonConfig getCommonConfig() {
        return SettingsCache.getObject(COMMON_CONFIG_KEY, new TypeReference<CommonConfig>() {
        });
    }

    public static String getPrivacyProtocolUrl() {
        return "http://d.app.example/xhpfm_protocol.html";
    }

    public static long getManualVersionTimestamp() {
        return SpUtils.getLong(MainApplication.getInstance(), "MANUAL_VERSION_TIMESTAMP");
    }

    public static long getVersionTimestamp() {
        return SpUtils.getLong(MainApplication.getInstance(), "VERSION_TIMESTAMP");
    }

    public static void setVersionTimestamp(long version) {
        SpUtils.putLong(MainApplication.getInstance(), "VERSION_TIMESTAMP", version);
    }

    public static void setManualVersionTimestamp(long time) {
        SpUtils.putLong(MainApplication.getInstance(), "MANUAL_VERSION_TIMESTAMP", time);
    }

    public static long getSubaoColumnId() {
        CommonConfig commonConfig = getCommonConfig();
        // 0 stands for no configured value; isSubaoColumnId replaces it with a fixed fallback id.
        return commonConfig != null ? commonConfig.getSubaoColumnId() : 0;
    }

    public static long getSubaoColumnType() {
        CommonConfig commonConfig = getCommonConfig();
        return commonConfig != null ? commonConfig.getSubaoColumnType() : 0;
    }

    /**
     * Parses the channel id and compares it with the configured column id, or with the fixed
     * fallback id when the config gives 0 or is missing. A null or non-numeric id throws inside
     * the try and yields false. Example: with no common config, "288269" matches and "12" does
     * not.
     */
    public static boolean isSubaoColumnId(String channelId) {
        boolean ret = false;
        try {
            long channelIdLong = Long.parseLong(channelId);
            long subaoColumnId = getSubaoColumnId();
            if (channelIdLong == (subaoColumnId == 0 ? 288269 : subaoColumnId)) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }

    public static long getLiveCloudColumn() {
        CommonConfig commonConfig = getCommonConfig();
        // 0 when no common config is stored, the same fallback as the other column getters.
        return commonConfig != null ? commonConfig.getLiveCloudColumn() : 0;
    }

    public static long getLiveCloudColumnType() {
        CommonConfig commonConfig = getCommonConfig();
        return commonConfig != null ? commonConfig.getLiveCloudColumnType() : 0;
    }

    public static int getSolicitationMaxTime() {
        CommonConfig commonConfig = getCommonConfig();
        // Falls back to 60 when no common config is stored.
        return commonConfig != null ? commonConfig.getSolicitationMaxTime() : 60;
    }

    /**
     * Per-user boolean flag: false when the flag name is empty or the flag was never set for the
     * current user id.
     */
    public static boolean isFlagEnabled(String flag) {
        String key = buildScopedKey(flag);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return SpUtils.getBoolean(MainApplication.getInstance(), key, false);
    }

    /**
     * Writes true under the per-user key; this class offers no call that sets it back to false.
     */
    public static void setFlagShown(String flag) {
        String key = buildScopedKey(flag);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SpUtils.putBoolean(MainApplication.getInstance(), key, true);
    }

    /**
     * Builds the per-user key by joining the user id and the flag with an underscore and passing
     * the result through FileNameUtils.encode. Guests all have id 0, so flag "guide" becomes the
     * encoding of "0_guide" for any signed-out user, and a flag set as a guest is not seen after
     * login.
     */
    private static String buildScopedKey(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return "";
        }
        String userId = String.valueOf(getUserId2(MainApplication.getInstance()));
        return FileNameUtils.encode(userId + "_" + flag);
    }

    /**
     * Compares against the configured theme channel id when one is set, otherwise against a fixed
     * id that differs between the test package and other packages. The match is exact string
     * equality, so an empty channel always gives false.
     */
    public static boolean isThemeChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        CommonConfig commonConfig = getCommonConfig();
        String id = isTestPackage() ? "16716" : "17873";
        if (commonConfig != null && !TextUtils.isEmpty(commonConfig.getThemeChannelId())) {
            id = commonConfig.getThemeChannelId();
        }
        return id.equals(channel);
    }

    public static int getSubscribeStatus(String columnId) {
        // Returns 1 for a followed column and 0 otherwise, the same codes that updateSubscribe
        // accepts.
        return UserStateManager.getInstance().isFollowColumn(columnId) ? 1 : 0;
    }

    public static int getReadPageNum(Context context, long timeStamp) {
        // Each distinct timestamp gets its own SpUtils key, so counts for different timestamps
        // never overwrite each other.
        return SpUtils.getInt(context, "RECORD_READ_PAGE_NUM_" + timeStamp);
    }

    public static void saveReadPageNum(Context context, long timeStamp, int readNum) {
        SpUtils.putInt(context, "RECORD_READ_PAGE_NUM_" + timeStamp, readNum);
    }

    public static void setLocalSkinVersion(int version) {
        MkAndroidDataHelper.getInstance().putInt("LOCAL_SKIN_VERSION", version);
    }

    public static int getLocalSkinVersion() {
        // 0 when no skin version has been stored.
        return MkAndroidDataHelper.getInstance().getInt("LOCAL_SKIN_VERSION", 0);
    }

    /**
     * 存储本地皮肤文件的地址
     */
    public static void setLocalSkinAddress(String address) {
        // The key ends with the current version code, so after an upgrade the address saved by the
        // previous version is no longer found and reads as empty until the new version stores one.
        String keyVersion = "LOCAL_SKIN_ADDRESS" + DensityUtils.getVersionCode(MainApplication.getInstance());
        MkAndroidDataHelper.getInstance().putString(keyVersion, address);
    }

    /**
     * 获取本地皮肤文件的地址
     */
    public static String getLocalSkinAddress() {
        String keyVersion = "LOCAL_SKIN_ADDRESS" + DensityUtils.getVersionCode(MainApplication.getInstance());
        return MkAndroidDataHelper.getInstance().getString(keyVersion, "");
    }

    /**
     * 存储本地新闻详情页模版文件的地址
     */
    public static void setLocalNewsDetailTemplateAddress(String address) {
        // Keyed with the version code like the skin address, so an upgrade starts with an empty
        // template address.
        String keyVersion = "LOCAL_NEWS_DETAIIL_TEMPLATE_ADDRESS" + DensityUtils.getVersionCode(MainApplication.getInstance());
        MkAndroidDataHelper.getInstance().putString(keyVersion, address);
    }

    /**
     * 获取本地新闻详情页模版文件的地址
     */
    public static String getLocalNewsDetailTemplateAddress() {
        String keyVersion = "LOCAL_NEWS_DETAIIL_TEMPLATE_ADDRESS" + DensityUtils.getVersionCode(MainApplication.getInstance());
        return MkAndroidDataHelper.getInstance().getString(keyVersion, "");
    }

    /**
     * 存储新闻详情模版文件的版本号
     */
    public static void setLocalNewsDetailTemplateVersion(String version) {
        // Unlike the address, this key has no version-code suffix, so the stored version survives
        // an app upgrade.
        MkAndroidDataHelper.getInstance().putString("LOCAL_NEWS_DETAIIL_TEMPLATE_VERSION", version);
    }

    /**
     * 获取新闻详情模版文件的版本号
     */
    public static String getLocalNewsDetailTemplateVersion() {
        // Defaults to "0" when nothing was stored.
        return MkAndroidDataHelper.getInstance().getString("LOCAL_NEWS_DETAIIL_TEMPLATE_VERSION", "0");
    }


    /**
     * 存储本地入驻文件的地址
     */
    public static void setLocalProofTemplateAddress(String address) {
        // Version-code suffix again: addresses from a previous app version are not read back.
        String keyVersion = "LOCAL_PROOF_TEMPLATE_ADDRESS" + DensityUtils.getVersionCode(MainApplication.getInstance());
        MkAndroidDataHelper.getInstance().putString(keyVersion, address);
    }

    /**
     * 获取本地入驻文件的地址
     */
    public static String getLocalProofTemplateAddress() {
        String keyVersion = "LOCAL_PROOF_TEMPLATE_ADDRESS" + DensityUtils.getVersionCode(MainApplication.getInstance());
        return MkAndroidDataHelper.getInstance().getString(keyVersion, "");
    }


    /**
     * 存储入驻模版文件的版本号
     */
    public static void setLocalProofTemplateVersion(String version) {
        MkAndroidDataHelper.getInstance().putString("LOCAL_PROOF_TEMPLATE_VERSION", version);
    }

    /**
     * 获取入驻模版文件的版本号
     */
    public static String getLocalProofTemplateVersion() {
        // Defaults to "0" when nothing was stored, like the news detail template version.
        return MkAndroidDataHelper.getInstance().getString("LOCAL_PROOF_TEMPLATE_VERSION", "0");
    }

    public static int getDefaultHeadIcon(Context context) {
        return R.mipmap.main_ic_connect_head_default;
    }

    public static int getLoginDefaultHead() {
        return R.mipmap.login_default_user_head;

    }

    /**
     * Picture mode of the lists, as the image loader keeps it (1: pictures shown).
     */
    public static int getImageLoadMode() {
        return ImageLoader.getCacheMode(MainApplication.getInstance());
    }

    /**
     * Placeholder of a video cover (16:9).
     */
    public static int getDefaultImageRes() {
        return R.drawable.bg_common_default_16_9;
    }

    /**
     * Placeholder of a channel cover (square).
     */
    public static int getPlaceholderRes() {
        return R.drawable.bg_common_default_1_1;
    }

    public static String getRightsName() {
        CommonConfig commonConfig = getCommonConfig();
        // Empty string when no common config is stored; a stored config returns its own value
        // unchanged.
        return commonConfig != null ? commonConfig.getRightsName() : "";
    }

    public static String getRightsUrl() {
        CommonConfig commonConfig = getCommonConfig();
        return commonConfig != null ? commonConfig.getRightsUrl() : "";
    }

    /**
     * 获取头像地址
     */
    public static String getHeadImage(Context context) {
        // Never returns null: a missing user and an empty path both give an empty string.
        UserEntity userEntity = getUserEntity(context);
        String path = userEntity != null ? userEntity.getHeadimage() : null;
        return TextUtils.isEmpty(path) ? "" : path;
    }

    /**
     * 订阅、取消订阅 status 1 订阅 0 取消订阅
     */
    public static void updateSubscribe(String columnId, int status) {
        // An empty column id does nothing at all, not even tracking.
        if (TextUtils.isEmpty(columnId)) {
            return;
        }
        // sub
        if (status == 1) {
            UserStateManager.getInstance().addFollowColumn(columnId);
            // cancel
        } else if (status == 0) {
            UserStateManager.getInstance().removeFollowColumn(columnId);
        }
        // Status values other than 1 and 0 change nothing locally but are still reported to the
        // tracker, as an unsubscribe, because the tracker receives status == 1.
        StatisticTracker.getInstance().trackSubscribe(columnId, (status == 1));
    }

    /**
     * 判断是否是测试包
     */
    public static boolean isTestPackage() {
        // Exact match on the running package name; isThemeChannel uses this to pick its fallback
        // id.
        String pkgName = MainApplication.getInstance().getPackageName();
        return pkgName.equals("com.dravator.xhsazapp_newtest");
    }

    public static boolean isNewUser() {
        // Returns true until markNotNewUser has been called once.
        return MkAndroidDataHelper.getInstance().getBoolean("xhsAppIsNewUser", true);
    }

    public static void markNotNewUser() {
        MkAndroidDataHelper.getInstance().putBoolean("xhsAppIsNewUser", false);
    }

    /**
     * Stores the chosen region under its own key, separate from the located address read by
     * getCachedLocation and getLocation. A null context is ignored.
     */
    public static void saveLocationModel(Context context, SearchFilterEvent searchFilterEvent) {
        if (context == null) {
            return;
        }
        SpUtils.putObject(context, "LOCALTION_MODEL_KEY", searchFilterEvent);
    }

    /**
     * Memory copy built by getCachedLocation from the located address; saveLocation nulls it so
     * the next read rebuilds it from the new address.
     */
    private static SearchFilterEvent locationModel;

    public static LocationModel getLocationModel(Context context) {
        if (context == null) {
            return null;
        }
        // Reads back what saveLocationModel wrote and wraps it through LocationModel.of.
        return LocationModel.of((SearchFilterEvent) SpUtils.getObject(context, "LOCALTION_MODEL_KEY"));
    }

    /**
     * 由缓存的定位信息生成地区模型
     */
    public static SearchFilterEvent getCachedLocation(Context context) {
        if (context == null) {
            return null;
        }
        // The conversion runs once per cached address: province goes to keyword, city to title,
        // district to author, the address code to url, and count is fixed at 1. When no address is
        // stored the field stays null and the store is read again on the next call.
        if (locationModel == null) {
            AddressInfo addressInfo = (AddressInfo) SpUtils.getObject(context, "location");
            if (addressInfo != null) {
                SearchFilterEvent searchFilterEvent = new SearchFilterEvent();
                searchFilterEvent.setKeyword(addressInfo.getProvince());
                searchFilterEvent.setTitle(addressInfo.getCity());
                searchFilterEvent.setAuthor(addressInfo.getDistrict());
                searchFilterEvent.setCount(1);
                searchFilterEvent.setUrl(addressInfo.getAddressCode());
                locationModel = searchFilterEvent;
            }
        }
        return locationModel;
    }

    /**
     * The located city by name, or null when the device was never located.
     */
    public static LocationModel getLocation(Context context) {
        // Reads the store on every call, with no memory copy, and keeps only the city name.
        AddressInfo addressInfo = (AddressInfo) SpUtils.getObject(context, "location");
        if (addressInfo == null) {
            return null;
        }
        LocationModel model = new LocationModel();
        model.setName(addressInfo.getCity());
        return model;
    }

    public static void saveLocation(Context context, AddressInfo addressInfo) {
        // Nulls the derived memory copy so getCachedLocation converts the new address on its next
        // call.
        locationModel = null;
        SpUtils.putObject(context, "location", addressInfo);
    }


    public static String getToken(Context context) {
        UserEntity userEntity = getUserEntity(context);
        // Empty string when no user is stored; otherwise whatever the stored user holds.
        return userEntity != null ? userEntity.getToken() : "";
    }

    public static boolean isUsertypeOne(UserEntity userEntity) {

        // Null-safe comparison with the string "1"; a missing user or a missing type gives false.
        return userEntity != null && userEntity.getUsertype() != null && userEntity.getUsertype().equals("1");
    }

    /**
     * Memory first, then SpUtils. An empty stored value is not cached, so each call reads the
     * store again until setDeviceAccessId stores an id.
     */
    public static String getDeviceAccessId(Context context) {
        if (!TextUtils.isEmpty(deviceAccessId)) {
            return deviceAccessId;
        }
        String accessId = SpUtils.getString(context, "DEVICE_ACCESS_ID", "");
        if (!TextUtils.isEmpty(accessId)) {
            deviceAccessId = accessId;
            return accessId;
        }
        return "";
    }

    public static void setDeviceAccessId(Context context, String id) {
        // Empty ids are ignored, so once an id is set this method cannot clear it.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        deviceAccessId = id;
        SpUtils.putString(context, "DEVICE_ACCESS_ID", id);
    }

    public static String getUserIdString(Context context) {
        // Gives "0" for guests, since getUserId2 returns 0 when no user is stored.
        return String.valueOf(getUserId2(context));
    }

    public static boolean isProviderEnabled(Context context) {
        UserEntity userEntity = AppCacheUtils.getUserEntity(context);
        // True only when a user is stored and its provider flag is exactly 1.
        return userEntity != null && userEntity.getEnableProvider() == 1;
    }


    public static boolean isPermissionEnabled() {
        CommonConfig commonConfig = AppCacheUtils.getCommonConfig();
        // False when no common config is stored or its permission flag is anything but 1.
        return commonConfig != null && commonConfig.getEnablePermission() == 1;
    }

    public static int getIndexSquareNewsShowType() {
        CommonConfig commonConfig = AppCacheUtils.getCommonConfig();
        // Falls back to show type 1 when no common config is stored.
        return commonConfig != null ? commonConfig.getIndexSquareNewsShowType() : 1;
    }


    /**
     * Stores the entity only when it reports a level-up and the signed-in user has a positive id.
     * The entity is filled with the user's nickname and avatar and saved under a key ending in
     * that id. The memory copy is dropped before the write so getPointsBury reloads the saved one.
     * A null context, user or entity does nothing.
     */
    public static void savePointsBury(Context context, PointsBuryEntity entity) {
        UserEntity userEntity = getUserEntity(context);
        if (context != null && userEntity != null && entity != null) {
            if (!entity.hasHappenUpLevel()) {
                return;
            }
            if (userEntity.getUserId() > 0) {
                happenUpPointEntity = null;
                long id = userEntity.getUserId();
                String nickname = userEntity.getUsernick();
                String headimage = userEntity.getHeadimage();
                entity.setUserNickName(nickname);
                entity.setUserHeadImage(headimage);
                SpUtils.putObject(context, "HAPPEN_UP_POINT_ENTITY" +
                        id, entity);
            }
        }
    }

    /**
     * Removes only the current user's record; records stored for other user ids stay in place.
     */
    public static void clearPointsBury(Context context) {
        UserEntity userEntity = getUserEntity(context);
        if (userEntity != null) {
            if (userEntity.getUserId() > 0) {
                happenUpPointEntity = null;
                long id = userEntity.getUserId();
                SpUtils.remove(context, "HAPPEN_UP_POINT_ENTITY" +
                        id);
            }
        }
    }

    /**
     * Memory copy of the points record. It is not tied to a user id, so it keeps the first loaded
     * record until savePointsBury or clearPointsBury resets it.
     */
    private static PointsBuryEntity happenUpPointEntity = null;

    /**
     * Loads the current user's record once and then returns the memory copy. Returns null when the
     * context or user is missing, or when nothing was stored, in which case the store is read
     * again on each call.
     */
    public static PointsBuryEntity getPointsBury(Context context) {
        if (context == null) {
            return null;
        }
        UserEntity userEntity = getUserEntity(context);
        if (userEntity != null) {
            long id = userEntity.getUserId();
            if (happenUpPointEntity == null) {
                happenUpPointEntity = (PointsBuryEntity) SpUtils.getObject(context, "HAPPEN_UP_POINT_ENTITY" + id);
            }
            return happenUpPointEntity;
        }
        return null;
    }


    /**
     * Starts as an empty map, and getPointsBuryKeys only reads the store while this field is null,
     * so the stored map is loaded only after savePointsBuryKeys has set the field to null.
     */
    private static Map<String, Date> pointsBuryKeys = new HashMap<>();


    /**
     * Nulls the memory map and writes the new one under a key ending in the current user id;
     * passing null removes the stored map.
     */
    public static void savePointsBuryKeys(Context context, Map<String, Date> keys) {
        pointsBuryKeys = null;
        if (keys == null) {
            SpUtils.remove(context, "pointsBuryKeys" + getUserId2(context));
        } else {
            SpUtils.putObject(context, "pointsBuryKeys" + getUserId2(context), keys);
        }
    }


    public static Map<String, Date> getPointsBuryKeys(Context context) {
        if (pointsBuryKeys == null) {
            // Unchecked cast of the stored object. The key uses the user id at load time, and the
            // loaded map stays cached even if the user changes later.
            pointsBuryKeys = (Map<String, Date>) SpUtils.getObject(context, "pointsBuryKeys" + getUserId2(context));
        }
        return pointsBuryKeys;
    }

    public static void setLastVppVersionCode(int versionCode) {
        SpUtils.putInt(MainApplication.getInstance(), "KEY_LAST_VPP_VERSION_CODE", versionCode);
    }

    public static int getLastVppVersionCode() {
        return SpUtils.getInt(MainApplication.getInstance(), "KEY_LAST_VPP_VERSION_CODE", 0);
    }

    public static void saveUpdateApkEntity(String entity) {
        // Stores the raw string as given; nothing here parses or checks it.
        SpUtils.putString(MainApplication.getInstance(), "UPDATE_APK_ENTITY", entity);
    }

    public static String getUpdateApkEntity() {
        return SpUtils.getString(MainApplication.getInstance(), "UPDATE_APK_ENTITY");
    }

    /**
     * Skin is on only when the config's allow flag is exactly 1 and the current version code
     * appears in its skin version list. Example: allow 1 with list [900, 905] gives true when
     * running 905, while running 906, an empty list or a missing config gives false.
     */
    public static boolean isSkinEnabled() {
        CommonConfig commonConfig = AppCacheUtils.getCommonConfig();
        if (commonConfig == null) {
            return false;
        }
        int enableSkin = commonConfig.getAllowSkin();
        List<Integer> skinVersion = commonConfig.getSkinVersion();
        int currentVersion = PackageHelper.getVersionCode(MainApplication.getInstance());
        int enableSkin2 = 0;
        if (enableSkin == 1) {
            enableSkin2 = 1;
        }
        boolean versionIn = false;
        if (skinVersion != null) {
            if (skinVersion.size() != 0) {
                if (skinVersion.contains(Integer.valueOf(currentVersion))) {
                    versionIn = true;
                }
            }
        }
        return enableSkin2 != 0 && versionIn;
    }

    /**
     * Applies the same rule as isSkinEnabled to a flag and list passed in, so a config that is not
     * yet stored can be tested.
     */
    public static boolean isSkinAllowed(int allowSkin, List<Integer> skinVersion) {
        int enableSkin2 = 0;
        int enableSkin = allowSkin;
        if (enableSkin == 1) {
            enableSkin2 = 1;
        }
        int currentVersion = PackageHelper.getVersionCode(MainApplication.getInstance());
        boolean versionIn = false;
        if (skinVersion != null) {
            if (skinVersion.size() != 0) {
                if (skinVersion.contains(Integer.valueOf(currentVersion))) {
                    versionIn = true;
                }
            }
        }
        return enableSkin2 != 0 && versionIn;
    }

    /**
     * Levels 1 to 3 map to fixed labels; any other value, including 0 and negatives, gives the
     * ordinary-user label.
     */
    public static String getUserTypeName(int level) {
        String result;
        switch (level) {
            case 1:
                result = "示例社记者";
                break;
            case 2:
                result = "媒体帐号";
                break;
            case 3:
                result = "企业";
                break;
            default:
                result = "普通用户";
                break;
        }
        return result;
    }

    public static boolean isNftEnabled() {
        CommonConfig commonConfig = AppCacheUtils.getCommonConfig();
        // False when no common config is stored or its flag is anything but 1.
        return commonConfig != null && commonConfig.getEnableNft() == 1;
    }

    /**
     * Per-user list keyed by user id, so all guests share the key ending in 0. Only an exception
     * from parsing becomes an empty list; any other result, null included, is returned as parsed.
     */
    public static List<LocalChannelBean> getLocalSubscribeChannels(Context context) {
        String key = "LocalSubscribe_" + getUserId2(context);
        List<LocalChannelBean> localChannelBeans = null;
        TypeReference<List<LocalChannelBean>> typeReference = new TypeReference<List<LocalChannelBean>>() {
        };
        try {
            localChannelBeans = JSON.parseObject(SpUtils.getString(context, key), typeReference);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<LocalChannelBean>();
        }
        return localChannelBeans;
    }

    public static void saveLocalSubscribe(Context context, List<LocalChannelBean> arrList) {
        String key = "LocalSubscribe_" + getUserId2(context);
        // Overwrites the whole stored list for the current user id.
        SpUtils.putString(context, key, JSON.toJSONString(arrList));
    }

    public static boolean isReporterType(int reporterType) {
        return reporterType == 1;
    }

    /**
     * 获取用户id 0:游客
     */
    public static long getUserId2(Context context) {
        // Reads and deserialises the stored user on every call, bypassing the userEntity memory
        // copy, so it reflects saveUserInfo at once. A missing user and a stored id of 0 both give
        // 0.
        UserEntity u = (UserEntity) SpUtils.getObject(context, "XinHuaUserInfo1");
        if (u == null || u.getUserId() == 0) {
            return 0;
        } else {
            return u.getUserId();
        }
    }

    //是否已经显示了二级页
    public static String TWO_LEVEL_SHOWN_KEY = "ShowAlreadyTowLevelKey";

    public static void markTwoLevelShown(Context context) {
        // One global flag, not per user and not per version, unlike the first-open marker.
        SpUtils.putBoolean(context, TWO_LEVEL_SHOWN_KEY, true);
    }

    public static boolean isTwoLevelShown(Context context) {
        return SpUtils.getBoolean(context, TWO_LEVEL_SHOWN_KEY, false);
    }


    /**
     * Records the like for the comment id under a prefixed boolean key and reports it through
     * PointsBuryHelper; an empty id does nothing.
     */
    public static void enableCommentSupport(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        PointsBuryHelper.reportLike(context);
        SpUtils.putBoolean(context, COMMENT_SUPPORT_PREFIX + id, true);
    }

    public static void disableCommentSupport(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Uses the same report call as enableCommentSupport, then writes false under the same
        // prefixed key.
        PointsBuryHelper.reportLike(context);
        SpUtils.putBoolean(context, COMMENT_SUPPORT_PREFIX + id, false);
    }

    /**
     * 看此评论是否点过赞
     */
    public static boolean isCommentSupported(Context context, String id) {
        // An empty id always reads as not liked, without touching the store.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return SpUtils.getBoolean(context, COMMENT_SUPPORT_PREFIX + id, false);
    }

    // 点过赞的评论
    public static String COMMENT_SUPPORT_KEY = "COMMENT_SUPPORT_KEY";
    /**
     * The prefix equals COMMENT_SUPPORT_KEY; that field is declared first, so its value is already
     * set when this initialiser runs.
     */
    public static String COMMENT_SUPPORT_PREFIX = AppCacheUtils.COMMENT_SUPPORT_KEY;


    public static void markNotFirstOpen(Context context) {
        // Keyed by version code, so each new app version reads as a first open until this is
        // called again in that version.
        SpUtils.putBoolean(context, "KEY_FIRST_OPEN_APP" + DensityUtils.getVersionCode(context), false);
    }

    public static boolean isFirstOpenApp(Context context) {
        return SpUtils.getBoolean(context, "KEY_FIRST_OPEN_APP" + DensityUtils.getVersionCode(context), true);
    }

    public static boolean isFirstPositionLocation(Context context) {
        // Defaults to true until setFirstPositionLocation stores false.
        return SpUtils.getBoolean(context, "isFirstPositionLocation", true);
    }

    public static void setFirstPositionLocation(Context context, boolean isFirst) {
        SpUtils.putBoolean(context, "isFirstPositionLocation", isFirst);
    }

    /**
     * 判断当前用户是否登录了
     */
    public static boolean checkLogin(Context context){
        // Sends the user to the quick phone login route when no user is stored.
        return checkLoginWithSkip(context,true);
    }

    /**
     * 判断当前用户是否登录了
     *
     * @param skip 是否在检测到用户未登陆时，自动将用户跳转到登录界面？
     */
    public static boolean checkLoginWithSkip(Context context, boolean skip) {
        // Only checks that a user is stored, unlike isLogin, which also requires a non-zero id.
        if (getUserEntity(context) != null) {
            return true;
        } else {
            if (skip) {
                OneLoginHelper2.loginThenNavigate(context,"/user/LoginPhoneQuick",null);
            }
            return false;
        }
    }

    /**
     * Postcard login check + OneLogin skip with flag.
     */
    public static boolean checkLoginForPostcard(Context context) {
        // Passes IS_POSTCARD_LOGIN in the bundle and uses the flag variant of the login helper,
        // which checkLoginWithSkip does not use.
        if (getUserEntity(context) != null) {
            return true;
        }
        Bundle bundle=new Bundle();
        bundle.putBoolean("IS_POSTCARD_LOGIN",true);
        OneLoginHelper2.loginThenNavigateWithFlag(context,"/user/LoginPhoneQuick",bundle,true);
        return false;
    }

    public static boolean checkLoginWithGradeShop(Context context, boolean skip, boolean isFromGradeShop) {
        if (getUserEntity(context) != null) {
            return true;
        } else {
            // Navigation happens only when both skip and isFromGradeShop are true; otherwise a
            // signed-out user just gets false.
            if (skip && isFromGradeShop) {
                Bundle bundle=new Bundle();
                bundle.putBoolean("IS_FROM_GRADE_SHOP",true);
                OneLoginHelper2.loginThenNavigate(context,"/user/LoginPhoneQuick",bundle);
            }
            return false;
        }
    }

    /**
     * 清除用户信息，退出登录
     */
    public static void logout() {
        // The stored user is removed before the ActiveEvent, the behaviour refresh and the web
        // view notice are sent out.
        AppCacheUtils.saveUserInfo(MainApplication.getInstance(), null);
        // 发出通知
        ActiveEvent event = new ActiveEvent();
        event.setActive(true);
        EventBus.getDefault().post(event);
        UserStateManager.getInstance().fetchUserBehavior();
        WebViewPool.getInstance().sendLoginSuccess();
    }

    public static boolean hasSearchHistory() {
        Set<String> list = UserStateManager.getInstance().getFollowColumnIds();
        return list != null && list.size() > 0;
    }

    public static boolean isShortPlaySort() {
        // Defaults to true until setShortPlaySort stores another value.
        return MkAndroidDataHelper.getInstance().getBoolean("XHS_SHORT_PLAY_SORT", true);
    }

    public static void setShortPlaySort(boolean isShortPlaySort) {
        MkAndroidDataHelper.getInstance().putBoolean("XHS_SHORT_PLAY_SORT", isShortPlaySort);
    }

    public static boolean isShortPlayItemMode() {
        // Defaults to true, like the sort flag.
        return MkAndroidDataHelper.getInstance().getBoolean("XHS_SHORT_PLAY_ITEM_MODE", true);
    }

    public static void setShortPlayItemMode(boolean isShortPlayItemMode) {
        MkAndroidDataHelper.getInstance().putBoolean("XHS_SHORT_PLAY_ITEM_MODE", isShortPlayItemMode);
    }

    public static void setOaidCertificatePath(String version) {
        MkAndroidDataHelper.getInstance().putString("XHS_OAID_CERTIFICATE_PATH", version);
    }

    public static String getOaidCertificatePath() {
        return MkAndroidDataHelper.getInstance().getString("XHS_OAID_CERTIFICATE_PATH", "");
    }

    public static long getOaidCertificateVersion() {
        return MkAndroidDataHelper.getInstance().getLong("XHS_OAID_CERTIFICATE_VERSION", 0);
    }

    public static void setOaidCertificateVersion(long version) {
        MkAndroidDataHelper.getInstance().putLong("XHS_OAID_CERTIFICATE_VERSION", version);
    }

    /**
     * Returns the name that differs from the one in the stored path. An empty path gives _1, a
     * path containing _1 gives _2, and anything else, a _2 path included, gives _1.
     */
    public static String getOaidCertificateName() {
        String path = getOaidCertificatePath();
        if (TextUtils.isEmpty(path)){
            return "OAID_CERTIFICATE_1";
        }
        if (path.contains("OAID_CERTIFICATE_1")){
            return "OAID_CERTIFICATE_2";
        }
        return "OAID_CERTIFICATE_1";
    }

    /**
     * 存储用户设置的OAID
     */
    public static void setOaid(String oaid) {
        MainApplication.getInstance();
        MkAndroidDataHelper.getInstance().putString("XHS_OAID", oaid);
    }

    /**
     * 存获取用户设置的OAID
     */
    public static String getOaid() {
        return MkAndroidDataHelper.getInstance().getString("XHS_OAID", "");
    }

    /**
     * 记录app启动时间
     */
    public static void recordAppStartTime() {
        // Wall-clock milliseconds at the moment of the call.
        MkAndroidDataHelper.getInstance().putLong("xhsAppStartTime", System.currentTimeMillis());
    }

    /**
     * 获取app启动时间
     */
    public static long getAppStartTime() {
        // When nothing was recorded the default is the current time, so a duration computed from
        // it comes out near zero.
        return MkAndroidDataHelper.getInstance().getLong("xhsAppStartTime", System.currentTimeMillis());
    }

    /**
     * 清除app启动时间
     */
    public static void clearAppStartTime() {
        MkAndroidDataHelper.getInstance().remove("xhsAppStartTime");
    }

    /**
     * 记录app上次关闭时间
     */
    public static void markLastQuitTime() {
        MkAndroidDataHelper.getInstance().putLong("LastQuitTime", System.currentTimeMillis());
    }

    /**
     * 获取app上次关闭时间
     */
    public static long getLastQuitTime() {
        // Same default as getAppStartTime: a missing quit time reads as now.
        return MkAndroidDataHelper.getInstance().getLong("LastQuitTime", System.currentTimeMillis());
    }

    /**
     * 清除app上次关闭时间
     */
    public static void clearLastQuitTime() {
        MkAndroidDataHelper.getInstance().remove("LastQuitTime");
    }

    /**
     * 清除积分埋点缓存
     */
    public static void clearPointsCache() {
        // Empties only the memory map; the stored copy is untouched, and a field already nulled by
        // savePointsBuryKeys stays null.
        if (pointsBuryKeys != null) {
            pointsBuryKeys.clear();
        }
    }

    /**
     * 存储用户选择的默认切换、登录后默认首页
     */
    public static void setMainLaunchMode(Context context, int type) {
        SpUtils.putInt(context, "MAIN_LAUNCH_MODE", type);
    }

    /**
     * 获取用户选择的默认切换、登录后默认首页
     */
    public static int getMainLaunchMode(Context context) {
        // 0 when the user never chose a launch mode.
        return SpUtils.getInt(context, "MAIN_LAUNCH_MODE", 0);
    }


    /**
     * 默认请求参数
     */
    public static String getDefaultParams() {
        // No channel id, and the screen width pair is included.
        return buildRequestParams("", true);
    }

    /**
     * 组合请求参数
     *
     * @param channelId 栏目id
     */
    public static String buildRequestParams(String channelId, boolean hasWidth) {

        MainApplication mainApplication = MainApplication.getInstance();
        StringBuilder sb = new StringBuilder();

        // hasimg is 1 on Wi-Fi whatever the image mode; off Wi-Fi it follows the loader's mode and
        // is 1 only when that mode is 1.
        int showImage = (ImageLoader.getCacheMode(mainApplication) == 1 ? 1 : 0);
        showImage = (!DensityUtils.isWifiConnected(mainApplication) ?
                showImage : 1);

        // Pairs are joined in a fixed order with & and =, and values are appended as they are,
        // without escaping. Example: on Wi-Fi, with channel "12", the default font and a guest,
        // the string starts hasimg=1&channelid=12&fontsize=3&userID=0&clientLable=...
        sb.append(PARAM_HAS_IMG).append(PARAM_EQUALS).append(showImage);
        // An empty channel id leaves out the whole channelid pair.
        if (!TextUtils.isEmpty(channelId)) {
            sb.append(PARAM_SEPARATOR).append(PARAM_CHANNEL_ID)
                    .append(PARAM_EQUALS).append(channelId);
        }
        // Font size 3 is used when the user never changed it.
        int fontSize = SpUtils.getInt(mainApplication, "font_size", 3);
        sb.append(PARAM_SEPARATOR).append(PARAM_FONT_SIZE).append(PARAM_EQUALS)
                .append(fontSize);

        // getUserEntity is called twice but returns the same memory copy; guests send 0.
        long userId = getUserEntity(MainApplication.getInstance()) != null ? getUserEntity(MainApplication.getInstance()).getUserId() : 0;
        sb.append(PARAM_SEPARATOR).append(PARAM_USER_ID).append(PARAM_EQUALS)
                .append(userId);
        sb.append(PARAM_SEPARATOR).append(PARAM_CLIENT_LABEL).append(PARAM_EQUALS)
                .append(ClientLabelUtils.getClientLabel(MainApplication.getInstance()));
        // The version value is a literal, not read from the installed package.
        sb.append(PARAM_SEPARATOR).append(PARAM_VERSION).append(PARAM_EQUALS)
                .append("11.0.7");
        sb.append(PARAM_SEPARATOR).append(PARAM_CLIENT_ID).append(PARAM_EQUALS)
                .append(SpUtils.getString(MainApplication.getInstance(), "clientToken"));
        // The key literal is passed through CryptoUtils.encodePublicKey on every call.
        sb.append(PARAM_SEPARATOR).append(PARAM_PUBLIC_KEY).append(PARAM_EQUALS)
                .append(CryptoUtils.encodePublicKey("04ed549fad4ad8383271311da3ef26d4421a1ed37959761ced5656f4269e6755220c4860df3c0587a2c49b3ead9eb60a2f185bdb17d2476018c846cff9d7772356"));
        // Device access id and token may both be empty, leaving pairs such as "Token=" with no
        // value.
        sb.append(PARAM_SEPARATOR).append(PARAM_DEVICE_ACCESS_ID).append(PARAM_EQUALS).append(getDeviceAccessId(MainApplication.getInstance()));
        sb.append(PARAM_SEPARATOR).append(PARAM_TOKEN).append(PARAM_EQUALS).append(getToken(MainApplication.getInstance()));
        if (hasWidth) {
            // Width in dp: the app screen width in pixels converted with SizeUtils.px2dp, so 1080
            // px at density 3 gives 360.
            int px_size = SizeUtils.px2dp((ScreenUtils.getAppScreenWidth()));
            sb.append(PARAM_SEPARATOR).append(PARAM_MIN_FRAME_WIDTH).append(PARAM_EQUALS)
                    .append(px_size);
        }
        return sb.toString();
    }

    public static boolean isAiChatAvailable() {
        int versionCode = AppUtils.getAppVersionCode();
        // The running version code is compared with the configured lowest version; getCommonConfig
        // is called twice, so the JSON is parsed twice, and a missing config gives false.
        return getCommonConfig() != null && versionCode >= getCommonConfig().getAiChatLowestVer();
    }

    /**
     * 获取渠道号，系统属性中的渠道优先
     */
    public static String getChannelId(Context context) {
        // Starts with the channel code derived from the manifest meta-data, then lets a non-empty
        // system property replace it. The property is read by reflection on
        // android.os.SystemProperties, and any of the listed reflection failures keeps the
        // manifest value.
        String channel = String.valueOf(ChannelUtils.getChannelCode(DensityUtils.getMetaData(context, "UMENG_CHANNEL")));
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            String propertyChannel = (String) systemProperties.getDeclaredMethod("get", String.class)
                    .invoke(systemProperties, "ro.channel.xinhuamainclient");
            if (!TextUtils.isEmpty(propertyChannel)) {
                channel = propertyChannel;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // 读取系统属性失败时沿用清单中的渠道
        }
        return channel;
    }

    public static List<SubQuickAdverEntity> getRandomAdList() {
        List<SubQuickAdverEntity> headlines = SettingsCache.getObject("RANDOM_AD_LIST", new TypeReference<List<SubQuickAdverEntity>>() {
        });
        // Never returns null: a missing or unparsed list becomes a new empty list.
        return headlines == null ? new ArrayList<SubQuickAdverEntity>() : headlines;
    }

    public static void saveRandomAdList(List<SubQuickAdverEntity> list) {
        String json = JSON.toJSONString(list);
        MainApplication.getInstance();
        SettingsCache.putString2("RANDOM_AD_LIST", json);
    }

    public static void clearRandomAdList() {
        // Removes the stored list, so getRandomAdList returns an empty list afterwards.
        SettingsCache.remove2("RANDOM_AD_LIST");
    }

    public static long getMineTabLastOpenTime(Context context) {
        // 0 when no open time was ever recorded, as for the other tab timestamps.
        return SpUtils.getLong(context, "mineTabLastOpenTime", 0L);
    }

    public static long getOrderTabLastOpenTime(Context context) {
        return SpUtils.getLong(context, "orderTabLastOpenTime", 0L);
    }

    public static long getXiaoxinTabLastOpenTime(Context context) {
        return SpUtils.getLong(context, "xiaoxinTabLastOpenTime", 0L);
    }

    public static boolean isAppShowForNight(Context context) {
        return SpUtils.getBoolean(context, "appShowForNight", false);
    }

    public static void setAppShowForNight(Context context, boolean value) {
        SpUtils.putBoolean(context, "appShowForNight", value);
    }

    public static boolean isContinuePlayScreenOff(Context context) {
        // Defaults to true until setContinuePlayScreenOff stores false.
        return SpUtils.getBoolean(context, "continuePlayScreenOff", true);
    }

    public static void setContinuePlayScreenOff(Context context, boolean value) {
        SpUtils.putBoolean(context, "continuePlayScreenOff", value);
    }

    public static boolean isLivePlaySmallWindowEnabled(Context context) {
        // Defaults to true until setLivePlaySmallWindow stores false.
        return SpUtils.getBoolean(context, "livePlaySmallWindowKey", true);
    }

    public static void setLivePlaySmallWindow(Context context, boolean value) {
        SpUtils.putBoolean(context, "livePlaySmallWindowKey", value);
    }

    public static int getLivePlayMode(Context context) {
        // Defaults to 2, which shouldAutoPlayVideo treats as always play.
        return SpUtils.getInt(context, "livePlayModeKey", 2);
    }

    public static boolean isLearnCoreScrollEnabled() {
        CommonConfig commonConfig = getCommonConfig();
        // False when no common config is stored or its flag is anything but 1.
        return commonConfig != null && commonConfig.getEnableLearnCoreScroll() == 1;
    }

    public static boolean isGrayscaleEnabled() {
        CommonConfig commonConfig = getCommonConfig();
        // Same rule: only a stored flag of exactly 1 turns grayscale on.
        return commonConfig != null && commonConfig.getEnableGrayscale() == 1;
    }

    /**
     * 是否自动播放视频
     */
    public static boolean shouldAutoPlayVideo(Context context) {
        // Mode 1 never plays, 0 plays only on Wi-Fi and 2 always plays; any other value gives
        // false.
        int playMode = getLivePlayMode(context);
        if (playMode == 1) {
            return false;
        } else if (playMode == 0) {
            return NetworkUtils.isWifiConnected();
        } else {
            return playMode == 2;
        }
    }

    public static String getIsiAkId() {
        // Goes through getAppConfig's memory copy; an empty string when no app config is stored.
        AppConfigEntity entity = getAppConfig(MainApplication.application);
        return entity != null ? entity.getIsiAkId() : "";
    }

    public static String getIsiAkSecret() {
        AppConfigEntity entity = getAppConfig(MainApplication.application);
        return entity != null ? entity.getIsiAkSecret() : "";
    }

    public static String getIsiAppKey() {
        AppConfigEntity entity = getAppConfig(MainApplication.application);
        return entity != null ? entity.getIsiAppKey() : "";
    }

    public static AddressInfo getLocationInfo() {
        // The same stored address that getCachedLocation and getLocation read, returned as is;
        // null when the device was never located.
        return (AddressInfo) SpUtils.getObject(MainApplication.application, "location");
    }

    public static List<String> getActivateDomains() {
        CommonConfig commonConfig = getCommonConfig();
        // May return null, either from a missing config or from the config itself.
        return commonConfig != null ? commonConfig.getActivateDomains() : null;
    }

    public static boolean isFirstShowLocationChannel() {
        // Defaults to true until setFirstShowLocationChannel stores false.
        return SpUtils.getBoolean(MainApplication.getInstance(), "is_first_show_location_channel", true);
    }

    public static void setFirstShowLocationChannel(boolean isFirst) {
        SpUtils.putBoolean(MainApplication.getInstance(), "is_first_show_location_channel", isFirst);
    }

    public static boolean isFirstShowLocation() {
        return SpUtils.getBoolean(MainApplication.getInstance(), "isFirstShowLocation", true);
    }

    public static void setFirstShowLocation(boolean isFirst) {
        SpUtils.putBoolean(MainApplication.getInstance(), "isFirstShowLocation", isFirst);
    }

    /**
     * 记录用过的城市，最多保留三个，最近使用的排在最后
     */
    @Deprecated
    public static void saveUsedCity(Context context, String city) {
        // Keeps at most three entries with the newest last. A city already present is swapped with
        // the last entry rather than moved, so [A, B, C] with A gives [C, B, A]. A new city added
        // to a full list drops the oldest, so [A, B, C] with D gives [B, C, D].
        if (TextUtils.isEmpty(city)) {
            return;
        }
        List<String> cities = new ArrayList<>();
        // Unchecked cast of the stored object; null when nothing was stored, which takes the
        // single-entry branch.
        List<String> usedCities = (List<String>) SpUtils.getObject(context, "usedCity");
        if (usedCities != null && usedCities.size() > 0) {
            if (usedCities.contains(city)) {
                Collections.swap(usedCities, usedCities.indexOf(city), usedCities.size() - 1);
                cities.addAll(usedCities);
                SpUtils.putObject(context, "usedCity", cities);
                return;
            }
            if (usedCities.size() < 3) {
                cities.addAll(usedCities);
                cities.add(city);
            } else {
                cities.add(usedCities.get(usedCities.size() - 2));
                cities.add(usedCities.get(usedCities.size() - 1));
                cities.add(city);
            }
        } else {
            cities.add(city);
        }
        SpUtils.putObject(context, "usedCity", cities);
    }

    @Deprecated
    public static List<String> getUsedCities(Context context) {
        return (List<String>) SpUtils.getObject(context, "usedCity");
    }

    @Deprecated
    public static String getLastUsedCity(Context context) {
        // Null when no city has been recorded.
        List<String> cities = getUsedCities(context);
        if (cities != null && cities.size() > 0) {
            return cities.get(cities.size() - 1);
        }
        return null;
    }

    public static boolean isMusicPlayControlShown(Context context) {
        // Keyed by version code, so the control shows again after each upgrade until
        // hideMusicPlayControl runs.
        return SpUtils.getBoolean(context, "KEY_SHOW_MUSIC_PLAY_CONTROL" + DensityUtils.getVersionCode(context), true);
    }

    public static void hideMusicPlayControl(Context context) {
        SpUtils.putBoolean(context, "KEY_SHOW_MUSIC_PLAY_CONTROL" + DensityUtils.getVersionCode(context), false);
    }


    /**
     * Does its resets only when the installed version code differs from the last recorded one. In
     * that case it resets both templates, records the new code, clears the initializer store,
     * marks app init as needed and sets the stored channel version to 0.
     */
    public static void handleAppVersionChange() {
        MainApplication mainApplication = MainApplication.getInstance();
        int vppVersionCode1 = DensityUtils.getVersionCode(mainApplication);
        int vppVersionCode2 = AppCacheUtils.getLastVppVersionCode();
        if (vppVersionCode1 != vppVersionCode2) {
            // The stored user is cleared once, only on an upgrade that crosses from below 904 to
            // 904 or above, and only while the initializer flag is still true; the flag is then
            // set to false.
            if (AppCacheUtils.getLastVppVersionCode() < 904 && vppVersionCode1 >= 904) {
                if (AppHolder.getInitializer().getBoolean("MMKV_KEY_CLEAR_USER_INFO", true)) {
                    AppCacheUtils.saveUserInfo(mainApplication, null);
                    AppHolder.getInitializer().putBoolean("MMKV_KEY_CLEAR_USER_INFO", false);
                }
            }
            //应用版本发生更新,用作检测入驻资源和详情页模版更新资源
            TemplateUpdater templateUpdater = TemplateUpdater.INSTANCE;
            templateUpdater.resetProofTemplate();
            templateUpdater.resetNewsDetailTemplate();
            // Recording the new code makes later calls in the same version return without
            // resetting anything.
            AppCacheUtils.setLastVppVersionCode(vppVersionCode1);
            //删除mmkv中版版本变化前缓存的扩展信息
            if (AppHolder.getInitializer() != null) {
                AppHolder.getInitializer().clear();
            }
            AppInitUtil.setNeedAppInit(true);
            ChannelCache.saveVersion(mainApplication, 0L);
        }
    }

    /**
     * 标识值变化时更新记录并清空mmkv缓存
     */
    public static void checkIdentityChanged(Context context) {
        // Stores key plus value under key. When the stored string differs, including when nothing
        // is stored yet, it writes the new pair and clears the initializer store. Example: key k
        // with value v writes "kv"; a later run with value w finds "kv" unequal to "kw" and clears
        // again.
        String key = PackageHelper.getIdentityKey(context);
        String value = PackageHelper.getIdentityValue(context);
        if (!TextUtils.equals(SpUtils.getString(context, key), key + value)) {
            SpUtils.putString(context, key, key + value);
            AppHolder.getInitializer().clear();
        }
    }

    public static void removeSubscription(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        PointsBuryHelper.reportLike(context);
        UserStateManager.getInstance().addSupportComment(id);
    }

    public static boolean isSubscribed(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return UserStateManager.getInstance().isSupportComment(id);
    }

    public static boolean isFileValid(String path) {
        // True only for an existing file with a positive length; an empty file counts as invalid.
        return FileUtils.isFileExists(path) && FileUtils.getLength(path) > 0L;
    }

    /**
     * 在网页底部追加指定高度的空白
     */
    public static void appendBottomSpace(WebView webView, int height) {
        // Runs script through a javascript: URL that appends a div of the given CSS pixel height
        // to the body, so the page must already have a body.
        webView.loadUrl("javascript: var bottom = document.createElement(\"div\");bottom.style.height = \"" + height
                + "px\";document.body.appendChild(bottom);");
    }

    /**
     * 在网页底部追加指定高度的空白
     */
    public static void appendBottomSpaceX5(com.tencent.smtt.sdk.WebView webView, int height) {
        // Same script for the other WebView class, which has its own loadUrl.
        webView.loadUrl("javascript: var bottom = document.createElement(\"div\");bottom.style.height = \"" + height
                + "px\";document.body.appendChild(bottom);");
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Callers must use the returned wrapper, since the tint list is set on it rather than on
        // the drawable passed in.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * 保存语音token
     */
    public static void saveSpeechToken(SpeechTokenInfo speechTokenInfo) {
        String speechTokenInfoEncrypt = JSON.toJSONString(speechTokenInfo);
        // Stored as fastjson JSON under the SpeechToken key in the initializer store.
        AppHolder.getInitializer().putString("SpeechToken", speechTokenInfoEncrypt);
    }

    public static SpeechTokenInfo getSpeechTokenInfo() {
        // When nothing was saved, the empty default is what gets parsed.
        String speechTokenInfoEncrypt = AppHolder.getInitializer().getString("SpeechToken", "");
        SpeechTokenInfo speechTokenInfo = JSON.parseObject(speechTokenInfoEncrypt, SpeechTokenInfo.class);
        return speechTokenInfo;
    }

    /**
     * 语音tonken是否过期
     *
     * @return true 过期 false:未过期
     */
    public static boolean isSpeechTokenExpired() {
        // Expired when no token info is found or the current time in milliseconds is past
        // expireTime; at exactly expireTime it still counts as valid. Example: expireTime 5000
        // with now 5000 gives false, and now 5001 gives true.
        SpeechTokenInfo speechTokenInfo = getSpeechTokenInfo();
        if (speechTokenInfo == null) {
            return true;
        }
        long currentTime = new Date().getTime();
        long speechTokenTime = speechTokenInfo.getExpireTime();
        return currentTime <= speechTokenTime ? false : true;
    }

    /**
     * 获取语音token
     */
    public static String getSpeechToken() {
        SpeechTokenInfo speechTokenInfo = getSpeechTokenInfo();
        if (speechTokenInfo == null) {
            // Empty string when no token info is stored; expiry is not checked here.
            return "";
        }
        return speechTokenInfo.getToken();
    }

    public static void openScoreMall(Context context) {
        // Reads the app config straight from SpUtils rather than through getAppConfig's memory
        // copy, and does nothing when none is stored. The same score url serves as both the page
        // url and the share url.
        AppConfigEntity config =(AppConfigEntity) SpUtils.getObject(context, "appConfig_key");
        if (config!= null) {
            NewsWebPageBuilder.with(context)
                    .setUrl(config.getScoreUrl())
                    .setTitle("示例社客户端积分商城")
                    .setShowShare(true)
                    .setShareTitle("示例社客户端积分商城")
                    .setShareUrl(config.getScoreUrl())
                    .setShowCollect(false)
                    .setShowComment(false)
                    .build().start();
        }
    }
}
