/*
 * Caches ads in a key-value store, keyed by channel, ad type, province code and position, and
 * serves them back only inside their date window and only when the app version is high enough.
 * loadChannelAds downloads a channel's ad index. For each ad type it picks the device province's
 * entry or the "0" fallback, then downloads only the ads whose timestamp differs from the stored
 * version. Each downloaded ad's JSON is stored as data and its timestamp as the version. Cached
 * entries for types or provinces that drop out of the index are deleted along the way.
 * Position-to-province maps for types "134_4" and "132_2" are kept in two static maps and saved to
 * SettingsCache when a load completes; getChannelAds and getCarouselAds read them back from there.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.utovr.gson.Gson;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.bootstrap.AppHolder;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.staticdata.SettingsCache;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.AdInfoInterface;
import net.dravator.mainclient.mvp.model.entity.news.ChannelAdEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.QuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.json.JsonUtils;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Description: 频道广告缓存管理工具类
 * <p>
 * 这个类负责管理各种广告的缓存数据，包括开屏广告、快捷广告、频道广告等。
 * 包含了广告数据的获取、缓存、有效性检查等功能。
 *
 */
public class ChannelAdCacheUtils {
    
    // 获取当前存储的省代码
    public static String getCurrentProvinceCode() {
        // Holds "0" until getSplashAdUrl picks a code. downloadSplashVideo writes the splash entry
        // back under this value.
        return currentProvinceCode;
    }

    // 当前省代码，默认为"0"
    private static String currentProvinceCode = "0";
    
    // 默认省代码
    private static final String defaultProvinceCode = "11000000";
    
    // 时间戳参数名
    private static final String timestampKey = "timestamp";
    
    // URL参数名
    private static final String urlKey = "url";

    // 默认代码
    private static final String defaultCode = "0";

    /**
     * 频道id -> (广告位置 -> 省代码)
     */
    private static Map<String, Map<String, String>> channelAdMap = new HashMap<>();
    /**
     * Same shape as channelAdMap but holds "132_2" positions. Both maps are filled under the class
     * lock in buildChannelAdObservable and serialized in loadChannelAds' onComplete.
     */
    private static Map<String, Map<String, String>> carouselAdMap = new HashMap<>();

    /**
     * 开屏广告地址
     */
    @SuppressWarnings("unchecked")
    public static String getSplashAdUrl(Context mContext, Map<String, Map<String, String>> splashAds) {
        // Chooses the device's province when splashAds has that key, otherwise "0", and deletes
        // the cached splash ad for the choice not taken. Example: province "44000000" with only
        // key "0" picks "0" and clears the "44000000" splash entry.
        String mProvinceCode = getProvinceCode(mContext);
        String code = null;
        Map<String, String> map;
        if (splashAds == null || splashAds.isEmpty()) {
            // Both entries are removed with two calls because removeAdCache skips its extra
            // "0"-province removal for the splash type.
            removeAdCache(defaultCode, "splash", mProvinceCode, defaultCode);
            removeAdCache(defaultCode, "splash", defaultCode, defaultCode);
            return "";
        } else if (splashAds.containsKey(mProvinceCode)) {
            // 有当前地区的广告
            code = mProvinceCode;
            // 移除其它缓存
            removeAdCache(defaultCode, "splash", defaultCode, defaultCode);
        } else {
            // 没有当前地区的广告
            code = defaultCode;
            // 移除其它缓存
            removeAdCache(defaultCode, "splash", mProvinceCode, defaultCode);
        }
        map = splashAds.get(code);
        // The chosen key exists but holds no map, so both cached splash entries are cleared, as in
        // the empty case.
        if (map == null || map.isEmpty()) {
            removeAdCache(defaultCode, "splash", mProvinceCode, defaultCode);
            removeAdCache(defaultCode, "splash", defaultCode, defaultCode);
            return "";
        }
        // Remembered so that downloadSplashVideo saves under the same province key.
        currentProvinceCode = code;
        // Gives null when the chosen map has no "url" entry.
        return map.get(urlKey);
    }




    public static String getProvinceCode(Context mContext) {
        // Keeps the first two characters of the address code and pads them with six zeros, so
        // "440305" gives "44000000". A missing or one-character code returns defaultProvinceCode.
        // The result is always eight characters long, so it never equals defaultCode "0".
        String addressCode = LocationUtils.getAddressCode(mContext);
        if (TextUtils.isEmpty(addressCode) || addressCode.length() < 2) {
            return defaultProvinceCode;
        }
        return addressCode.substring(0, 2) + "000000";
    }

    /**
     * 获取开屏广告
     */
    public static QuickAdverEntity getSplashAd(Context context) {
        String provinceCode = getProvinceCode(context);
        // Tries the province-specific splash entry first, then the "0" entry. The guard below
        // always passes, because getProvinceCode never returns "0".
        QuickAdverEntity ad = (QuickAdverEntity) readAdEntity(defaultCode, "splash", provinceCode, defaultCode);
        if (ad == null && !defaultCode.equals(provinceCode)) {
            ad = (QuickAdverEntity) readAdEntity(defaultCode, "splash", defaultCode, defaultCode);
        }
        // Drops the ad when the current time is outside its date window or when the app's version
        // code is below the ad's lowest version.
        if (!isAdValid(ad) || !isAdVersionValid(ad)) {
            return null;
        }
        return ad;
    }

    /**
     * 获取快捷广告
     */
    public static QuickAdverEntity getQuickAdver(Context context, String channelId) {
        String provinceCode = getProvinceCode(context);
        // Same province-then-fallback lookup as getSplashAd, scoped to this channel and to
        // position "0".
        QuickAdverEntity ad = (QuickAdverEntity) readAdEntity(channelId, "1483_13", provinceCode, defaultCode);
        if (ad == null && !defaultCode.equals(provinceCode)) {
            ad = (QuickAdverEntity) readAdEntity(channelId, "1483_13", defaultCode, defaultCode);
        }
        if (!isAdValid(ad) || !isAdVersionValid(ad)) {
            return null;
        }
        return ad;
    }

    /**
     * 获取子频道快捷广告
     */
    public static SubQuickAdverEntity getSubQuickAdver(Context context, String channelId) {
        String provinceCode = getProvinceCode(context);
        // Unlike the other getters, this returns the cached entry without date-window or version
        // checks.
        SubQuickAdverEntity ad = (SubQuickAdverEntity) readAdEntity(channelId, "1440_10", provinceCode, defaultCode);
        if (ad == null && !defaultCode.equals(provinceCode)) {
            ad = (SubQuickAdverEntity) readAdEntity(channelId, "1440_10", defaultCode, defaultCode);
        }
        return ad;
    }

    /**
     * 获取资讯详情广告
     */
    public static NewsEntity getNewsAd(Context context, String channelId) {
        String provinceCode = getProvinceCode(context);
        // Same lookup and validity checks as getQuickAdver, for type "1472_11".
        NewsEntity ad = (NewsEntity) readAdEntity(channelId, "1472_11", provinceCode, defaultCode);
        if (ad == null && !defaultCode.equals(provinceCode)) {
            ad = (NewsEntity) readAdEntity(channelId, "1472_11", defaultCode, defaultCode);
        }
        if (!isAdValid(ad) || !isAdVersionValid(ad)) {
            return null;
        }
        return ad;
    }

    /**
     * 获取广告版本
     */
    public static String readAdVersion(String channelId, String adType, String provinceCode, String position) {
        // The version is the timestamp string that writeAdCache stored, or "" when nothing is
        // cached. Key example: channel "12", type "1483_13", province "44000000" and position "0"
        // give "adVersion-12-1483_13-44000000-0".
        return AppHolder.getInitializer().getString("adVersion-" + channelId + "-" + adType + "-" + provinceCode + "-" + position, "");
    }

    /**
     * 存储广告缓存
     */
    public static void saveAdData(String channelId, String adType, String provinceCode, String position, String adDataStr) {
        // The data and version keys differ only in their prefix, so both always address the same
        // ad slot.
        AppHolder.getInitializer().putString("adData-" + channelId + "-" + adType + "-" + provinceCode + "-" + position, adDataStr);
    }

    /**
     * 存储广告版本
     */
    public static void saveAdVersion(String channelId, String adType, String provinceCode, String position, String adVersionStr) {
        AppHolder.getInitializer().putString("adVersion-" + channelId + "-" + adType + "-" + provinceCode + "-" + position, adVersionStr);
    }

    /**
     * 获取广告缓存
     */
    public static Object readAdEntity(String channelId, String adType, String provinceCode, String position) {
        Object ret = null;
        // An empty or missing string yields null. The ad type picks the entity class, and any type
        // not listed also yields null.
        String adDataStr = AppHolder.getInitializer().getString("adData-" + channelId + "-" + adType + "-" + provinceCode + "-" + position, "");
        if (!TextUtils.isEmpty(adDataStr)) {
            switch (adType) {
                case "splash":
                case "1483_13":
                    ret = JsonUtils.parseObject(adDataStr, QuickAdverEntity.class);
                    break;
                case "1440_10":
                    ret = JsonUtils.parseObject(adDataStr, SubQuickAdverEntity.class);
                    break;
                case "132_2":
                case "1472_11":
                case "134_4":
                    ret = JsonUtils.parseObject(adDataStr, NewsEntity.class);
                    break;
            }
        }
        return ret;
    }

    public static void removeAdCache(String channelId, String adType, String provinceCode, String position) {
        // Deletes the version and data for the exact key. For a non-splash type with a real
        // province, it also deletes the "0" fallback at the same position, so neither copy
        // remains.
        AppHolder.getInitializer().remove("adVersion-" + channelId + "-" + adType + "-" + provinceCode + "-" + position);
        AppHolder.getInitializer().remove("adData-" + channelId + "-" + adType + "-" + provinceCode + "-" + position);
        if (!defaultCode.equals(provinceCode) && !StringUtils.equals(adType, "splash")) {
            AppHolder.getInitializer().remove("adVersion-" + channelId + "-" + adType + "-" + defaultCode + "-" + position);
            AppHolder.getInitializer().remove("adData-" + channelId + "-" + adType + "-" + defaultCode + "-" + position);
        }
    }

    public static boolean isAdVersionValid(AdInfoInterface adEntity) {
        if (null == adEntity) {
            return false;
        }
        // Passes when the installed version code is at least the ad's lowest version. For example,
        // code 120 against a lowest version of 121 fails.
        long versionNum = AppUtils.getAppVersionCode();
        return versionNum >= adEntity.getAdLowestVer();
    }

    public static boolean isAdValid(AdInfoInterface adEntity) {
        if (null == adEntity) {
            return false;
        }
        // The start is inclusive and the end exclusive. With start 1000 and end 2000, the ad is
        // valid at 1000 and invalid at 2000.
        long sysTime = System.currentTimeMillis();
        long startTime = adEntity.getStartDate();
        long endTime = adEntity.getEndDate();
        return sysTime >= startTime && sysTime < endTime;
    }

    /**
     * 获取滚动广告数据
     */
    public static TreeMap<Integer, NewsEntity> getCarouselAds(String channelId) {
        // 解析广告数据
        Map<String, Map<String, String>> adJson = SettingsCache.getObject("CHANNEL_CAROUSEL_AD_LIST", new TypeReference<Map<String, Map<String, String>>>() {
        });
        // The saved map is read before the id check. An empty id, or no saved map for this
        // channel, returns null.
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        if (adJson == null || adJson.isEmpty()) {
            return null;
        }
        Map<String, String> adMap = adJson.get(channelId);
        if (adMap == null || adMap.isEmpty()) {
            return null;
        }
        // The TreeMap orders ads by ascending position, so keys "5" and "2" come back as 2 then 5.
        TreeMap<Integer, NewsEntity> ads = new TreeMap<>();
        for (Map.Entry<String, String> adObj : adMap.entrySet()) {
            // Position keys must be decimal integers; any other key throws NumberFormatException.
            Integer position = Integer.parseInt(adObj.getKey());
            // The map's value is the province the ad was cached under, which is either the
            // device's province or "0".
            NewsEntity ad = (NewsEntity) readAdEntity(channelId, "132_2", adObj.getValue(), position + "");
            // Missing, expired, or version-restricted ads are skipped, so the result can be an
            // empty map rather than null.
            if (ad == null || !isAdValid(ad) || !isAdVersionValid(ad)) {
                continue;
            }
            ads.put(position, ad);
        }
        return ads;
    }

    /**
     * 获取频道广告数据
     */
    public static TreeMap<Integer, NewsEntity> getChannelAds(String channelId) {
        // 解析广告数据
        Map<String, Map<String, String>> adJson = SettingsCache.getObject("CHANNEL_AD_LIST", new TypeReference<Map<String, Map<String, String>>>() {
        });
        // Same flow as getCarouselAds, using the "CHANNEL_AD_LIST" map and ad type "134_4".
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        if (adJson == null || adJson.isEmpty()) {
            return null;
        }
        Map<String, String> adMap = adJson.get(channelId);
        if (adMap == null || adMap.isEmpty()) {
            return null;
        }
        TreeMap<Integer, NewsEntity> ads = new TreeMap<>();
        for (Map.Entry<String, String> adObj : adMap.entrySet()) {
            Integer position = Integer.parseInt(adObj.getKey());
            NewsEntity ad = (NewsEntity) readAdEntity(channelId, "134_4", adObj.getValue(), position + "");
            if (ad == null || !isAdValid(ad) || !isAdVersionValid(ad)) {
                continue;
            }
            ads.put(position, ad);
        }
        return ads;
    }

    /**
     * Called once a loadChannelAds run ends, after either success or failure.
     */
    public interface AdLoadCallback {
        void onComplete();
    }
    /**
     * channelid  必须
     * context   用于获取所在省份，方便定向广告的获取
     *
     * 磁盘保存轮播广告的 信息。 读取并解析数据 ，循环获取广告数据，并处理 不在展示的广告数据清除。
    */
    public static void loadChannelAds(Context mContext, String channelId, IView view, AdLoadCallback callback) {
        // Without a channel id or a callback, nothing is requested and no callback is made.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (null == callback) {
            return;
        }
        ChannelService channelService = MainApplication.getInstance().getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(ChannelService.class);
        // The first request uses the column_ad_<channelId>.index URL. On any error it retries once
        // with column_ad_index_<channelId>.index, and a failure there reaches onError.
        channelService.getChannelAdJson(buildAdIndexUrl(mContext, channelId, true))
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<Map<String, Object>>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<Map<String, Object>>> apply(@NonNull Throwable throwable) throws Exception {
                        return channelService.getChannelAdJson(buildAdIndexUrl(mContext, channelId, false));
                    }
                })
                .flatMap(response -> parseAdResponse(mContext, channelId, response))
                .subscribeOn(Schedulers.io())
                .flatMap(entity -> persistChannelAd(entity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        Timber.d("AdStaticUtil onNext: " + "");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Timber.d("AdStaticUtil onError: %s", e.toString());
                        // On failure the callback still fires, but the static maps are not
                        // persisted.
                        callback.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        Timber.d("AdStaticUtil onComplete: " + "");
                        // Locks the same class monitor as the static synchronized
                        // buildChannelAdObservable, so serialization cannot interleave with a
                        // rebuild of the maps. The JSON written here is what getChannelAds and
                        // getCarouselAds read back.
                        synchronized (ChannelAdCacheUtils.class) {
                            SettingsCache.putString2("CHANNEL_AD_LIST",
                                    JSON.toJSONString(channelAdMap));
                            SettingsCache.putString2("CHANNEL_CAROUSEL_AD_LIST",
                                    JSON.toJSONString(carouselAdMap));
                        }
                        callback.onComplete();
                    }

                });
    }

    /**
     * 获取频道广告数据
     */
    private static synchronized Observable<ChannelAdEntity<Object>> buildChannelAdObservable(Context mContext, BaseResponse<Map<String, Object>> response, String channelId) {
        // The index data maps each ad type to a province-to-ad map. The method is synchronized
        // because it mutates the shared static maps.
        Map<String, Object> channelAdJson = response.getData();
        Set<String> usedAds = new HashSet<>();
        String mCurProvinceCode = getProvinceCode(mContext);
        // Resets this channel's position maps so that positions missing from the new index
        // disappear; collectAdMaps refills them.
        channelAdMap.put(channelId, null);
        carouselAdMap.put(channelId, null);
        // An empty index still clears the cached single-slot ads of all three types before
        // completing empty.
        if (channelAdJson == null || channelAdJson.isEmpty()) {
            removeMissingAds(usedAds, channelId, mCurProvinceCode);
            return Observable.empty();
        }
        List<ChannelAdEntity<Object>> adList = new ArrayList<>();
        for (String key : channelAdJson.keySet()) {
            Object adValue = channelAdJson.get(key);
            if (adValue == null) {
                continue;
            }
            // Types recorded here are spared by removeMissingAds below. Non-map values are
            // recorded but add nothing.
            usedAds.add(key);
            if (adValue instanceof Map) {
                Map<String, Object> objMap = (Map<String, Object>) adValue;
                // Prefers the device's province. When that key is absent it falls back to "0",
                // first dropping any ad cached for the device's province.
                String code = mCurProvinceCode;
                if (!objMap.containsKey(mCurProvinceCode)) {
                    code = defaultCode;
                    clearStaleAd(channelId, mCurProvinceCode, key);
                }
                Object provinceAd = objMap.get(code);
                if (provinceAd != null) {
                    collectAdEntry(channelId, adList, key, code, provinceAd);
                } else {
                    // The chosen province entry is null, so the device-province cache for this
                    // type is cleared.
                    clearStaleAd(channelId, mCurProvinceCode, key);
                }
            }
        }
        // 移除无效的旧缓存
        removeMissingAds(usedAds, channelId, mCurProvinceCode);
        // 搜集完成，请求广告本身
        if (adList.isEmpty()) {
             // Every ad in the index matched its stored version, so no downloads are made.
             return Observable.empty();
        }
        // Builds one download per changed ad. mergeArray subscribes to all of them and interleaves
        // their results.
        Observable[] obs_array = new Observable[adList.size()];
        int adCount = obs_array.length;
        int i = 0;
        while (i < adCount) {
            ChannelAdEntity<Object> ad = adList.get(i);
            obs_array[i] = fetchAdEntity(channelId, ad.getAdType(), ad.getProvinceCode(), ad.getPosition(),
                    String.valueOf(ad.getTimestamp()), ad.getJsonUrl());
            i++;
        }
        return Observable.mergeArray(obs_array)
                .subscribeOn(Schedulers.io());
    }

    private static Observable<ChannelAdEntity<Object>> fetchAdEntity(String channelId, String adType, String provinceCode,
                                                                     String position, String timestamp, String jsonUrl) {
        // Downloads the ad body at jsonUrl and pairs it with the key fields, so writeAdCache knows
        // which slot it belongs to.
        return MainApplication.getInstance().getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(ChannelService.class)
                .getChannelAdEntity(jsonUrl)
                .subscribeOn(Schedulers.io())
                .map(response -> toAdEntityWithData(channelId, adType, provinceCode, position, timestamp, jsonUrl, response))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds the index URL from the config's file base path, and returns "" when the config or
     * base path is missing. Example: base B and channel "12" give
     * B/json/ad/column/column_ad_12.index, or B/json/ad/column/column_ad_index_12.index for the
     * retry.
     */
    private static String buildAdIndexUrl(Context mContext, String channelId, boolean useAdPath) {
        AppConfigEntity config = AppCacheUtils.getAppConfig(mContext);
        if (config != null) {
            String basePath = config.getHttpPicFilePath();
            if (!TextUtils.isEmpty(basePath)) {
                StringBuilder stringBuilder = new StringBuilder(basePath);
                if (useAdPath) {
                    stringBuilder.append(String.format("/json/ad/column/column_ad_%s.index", channelId));
                }else{
                    stringBuilder.append(String.format("/json/ad/column/column_ad_index_%s.index", channelId));
                }
                return stringBuilder.toString();
            }
        }
        return "";
    }

    private static Observable<Object> writeAdCache(ChannelAdEntity<Object> entry) {
        // Stores the ad only when its data is a non-empty map. The JSON goes under the data key
        // and the timestamp under the version key, which isAdChanged compares against on the next
        // load.
        Map<String, Object> adEntity = (Map<String, Object>) entry.getData();
        if (adEntity != null && !adEntity.isEmpty()) {
            JSONObject jsonObject = new JSONObject(adEntity);
            String adJson = jsonObject.toString();
            if (!TextUtils.isEmpty(adJson)) {
                String channelId = entry.getChannelId();
                String adType = entry.getAdType();
                String provinceCode = entry.getProvinceCode();
                String position = entry.getPosition();
                String timestamp = String.valueOf(entry.getTimestamp());
                saveAdData(channelId, adType, provinceCode, position, adJson);
                saveAdVersion(channelId, adType, provinceCode, position, timestamp);
                // Every path returns an empty stream, so nothing flows downstream.
                return Observable.empty();
            }
            return Observable.empty();
        }
        return Observable.empty();
    }

    /**
     * Types "132_2" and "134_4" clear every recorded position through removeCarouselAds.
     * Single-slot types clear position "0". Any other type is ignored.
     */
    private static void clearStaleAd(String channelId, String provinceCode, String adType) {
        String code = defaultCode;
        switch (adType) {
            case "132_2":
            case "134_4":
                removeCarouselAds(adType, channelId, provinceCode);
                return;
            case "1483_13":
            case "1440_10":
            case "1472_11":
                removeAdCache(channelId, adType, provinceCode, code);
                return;
            default:
                return;
        }
    }

    /**
     * Only the three single-slot types are checked. Each one missing from the set has its cache
     * for this province removed, along with the "0" fallback.
     */
    public static void removeMissingAds(Set<String> cache, String channelId, String provinceCode) {
        if (!cache.contains("1483_13")) {
            removeAdCache(channelId, "1483_13", provinceCode, defaultCode);
        }
        if (!cache.contains("1472_11")) {
            removeAdCache(channelId, "1472_11", provinceCode, defaultCode);
        }
        if (!cache.contains("1440_10")) {
            removeAdCache(channelId, "1440_10", provinceCode, defaultCode);
        }
    }

    /**
     * Single-slot types are stored at position "0". Types "132_2" and "134_4" carry a
     * position-to-ad map and go through collectAdMaps. A non-map value or any other type adds
     * nothing.
     */
    private static void collectAdEntry(String channelId, List<ChannelAdEntity<Object>> adList, String adType, String provinceCode, Object adObj) {
        if (adObj instanceof Map) {
            Map<String, Object> adObjMap = (Map<String, Object>) adObj;
            String position = defaultCode;
            switch (adType) {
                case "splash":
                case "1472_11":
                case "1483_13":
                case "1440_10":
                    addAdIfChanged(channelId, adList, adType, provinceCode, adObjMap, position);
                    return;
                case "132_2":
                case "134_4":
                    collectAdMaps(channelId, adList, adType, provinceCode, adObjMap);
                    return;
                default:
                    return;
            }
        }
    }

    public static void removeCarouselAds(String adType, String channelId, String provinceCode) {
        Map<String, String> ads;
        // Positions come from the in-memory maps, so only positions already recorded for this
        // channel are cleared. Each removal also drops the "0"-province copy when provinceCode is
        // not "0".
        if (!channelAdMap.isEmpty() && (ads = channelAdMap.get(channelId)) != null) {
            if (!ads.isEmpty()) {
                for (String position : ads.keySet()) {
                    removeAdCache(channelId, adType, provinceCode, position);
                }
            }
        }
        if (!carouselAdMap.isEmpty() && (ads = carouselAdMap.get(channelId)) != null) {
            if (!ads.isEmpty()) {
                for (String position : ads.keySet()) {
                    removeAdCache(channelId, adType, provinceCode, position);
                }
            }
        }
    }

    private static void collectAdMaps(String channelId, List<ChannelAdEntity<Object>> adList, String adType, String provinceCode, Map<String, Object> adObjMap) {
        Map<String, String> channelMap = new HashMap<>();
        Map<String, String> carouselMap = new HashMap<>();

        // Every non-null position is recorded with the chosen province, even when its value is not
        // a map and so is never downloaded.
        for (String key : adObjMap.keySet()) {
            Object entryObj = adObjMap.get(key);
            if (entryObj == null) {
                continue;
            } else {
                if ("132_2".equals(adType)) {
                    carouselMap.put(key, provinceCode);
                } else if ("134_4".equals(adType)) {
                    channelMap.put(key, provinceCode);
                }

                if (entryObj instanceof Map) {
                    Map<String, Object> adMap = (Map<String, Object>) entryObj;
                    addAdIfChanged(channelId, adList, adType, provinceCode, adMap, key);
                }
            }

        }
        // A map is stored only when non-empty; otherwise the channel stays mapped to null from the
        // reset.
        if (!channelMap.isEmpty()) {
            channelAdMap.put(channelId, channelMap);
        }

        if (!carouselMap.isEmpty()) {
            carouselAdMap.put(channelId, carouselMap);
        }
    }

    private static void addAdIfChanged(String channelId, List<ChannelAdEntity<Object>> adList, String adType, String provinceCode, Map<String, Object> adMap, String position) {
        // A missing timestamp counts as 0.0. A present value must be a Double for the cast to
        // succeed.
        double timestamp = adMap.get(timestampKey) != null ? (double) adMap.get(timestampKey) : 0.0d;
        // Queues only ads whose timestamp differs from the stored version and whose url is
        // non-empty.
        if (isAdChanged(channelId, adType, provinceCode, position, timestamp)) {
            String jsonUrl = (String) adMap.get(urlKey);
            if (jsonUrl != null && jsonUrl.length() > 0) {
                ChannelAdEntity<Object> entry = buildChannelAdEntity(channelId, adType, provinceCode, position, Double.valueOf(timestamp), jsonUrl);
                adList.add(entry);
            }
        }
    }

    private static boolean isAdChanged(String channelId, String adType, String provinceCode, String position, Object timestampObj) {
        String currentTimestamp;
        if (timestampObj instanceof String) {
            currentTimestamp = (String) timestampObj;
        } else if (timestampObj instanceof Double) {
            double timestamp = (double) timestampObj;
            // Drops any fraction and prints the value without an exponent, so 1.6E12 becomes
            // "1600000000000" and matches the long string writeAdCache saved. Any other type
            // compares as "0".
            currentTimestamp = BigDecimal.valueOf(timestamp).toBigInteger().toString();
        } else {
            currentTimestamp = defaultCode;
        }
        String cachedVersion = readAdVersion(channelId, adType, provinceCode, position);
        // Treats the ad as changed when nothing is cached or when the strings differ, so the first
        // load downloads every ad.
        return TextUtils.isEmpty(cachedVersion) || !TextUtils.equals(cachedVersion, currentTimestamp);
    }

    /**
     * Accepts the timestamp as a Double from the index or as a String from toAdEntityWithData, and
     * normalises both to the same long.
     */
    private static ChannelAdEntity<Object> buildChannelAdEntity(String channelId, String adType, String provinceCode, String position, Object timestampObj, String jsonUrl) {
        String timestamp;
        if (timestampObj instanceof String) {
            timestamp = (String) timestampObj;
        } else if (timestampObj instanceof Double) {
            double field = (double) timestampObj;
            timestamp = BigDecimal.valueOf(field).toBigInteger().toString();
        } else {
            timestamp = defaultCode;
        }
        ChannelAdEntity<Object> entry = new ChannelAdEntity<>();
        entry.setChannelId(channelId);
        entry.setAdType(adType);
        entry.setProvinceCode(provinceCode);
        entry.setPosition(position);
        // Long.parseLong throws on a non-numeric string, which fails that ad's download stream.
        entry.setTimestamp(Long.parseLong(timestamp));
        entry.setJsonUrl(jsonUrl);
        return entry;
    }

    private static ChannelAdEntity<Object> toAdEntityWithData(String channelId, String adType, String provinceCode,
                                                     String position, String timestamp, String jsonUrl, BaseResponse response) throws Exception {
        // Rebuilds the key fields from the strings carried through fetchAdEntity, then attaches
        // the downloaded data for writeAdCache.
        ChannelAdEntity<Object> entity = buildChannelAdEntity(channelId, adType, provinceCode, position, timestamp, jsonUrl);
        entity.setData(response.getData());
        return entity;
    }

    private static Observable<ChannelAdEntity<Object>> parseAdResponse(Context mContext, String channelId, BaseResponse response) throws Exception {
        return buildChannelAdObservable(mContext, response, channelId);
    }

    private static ObservableSource persistChannelAd(ChannelAdEntity entry) throws Exception {
        return writeAdCache(entry);
    }

    /**
     * Returns null when there is no valid splash ad, its type is 0, it has no video url, or its
     * recorded local file already has content. Otherwise it returns the download's Disposable.
     */
    public static Disposable downloadSplashVideo() {
        // 下载开屏广告视频
        QuickAdverEntity splashAdEntity = getSplashAd(MainApplication.application);
        if (splashAdEntity == null) {
            return null;
        }
        if (splashAdEntity.getAdvType() == 0) {
            return null;
        }
        String videoUrl = splashAdEntity.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        String localPath = splashAdEntity.getLocalVideoFilePath();
        if (localPath != null && localPath.length() > 0) {
            File file = new File(localPath);
            // File.length is 0 for a missing file as well, so a missing or empty file leads to a
            // new download; an existing empty file is deleted first.
            if (file.length() > 0) {
                return null;
            }
            if (file.exists()) {
                file.delete();
            }
        }
        return DownloadHelper.downloadFile(MainApplication.getInstance().getApplicationContext(), videoUrl, new DownloadHelper.DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onSuccess(String path) {
                // Saves only the data under the province chosen by getSplashAdUrl at position "0",
                // leaving the stored version unchanged.
                splashAdEntity.setLocalVideoFilePath(path);
                saveAdData(defaultCode, "splash", getCurrentProvinceCode(), defaultCode, new Gson().toJson(splashAdEntity));
            }

            @Override
            public void onError() {
                // 下载错误 清除本地下载 路径
                splashAdEntity.setLocalVideoFilePath(null);
                // Because the entity is saved without a path, the next call downloads the video
                // again.
                saveAdData(defaultCode, "splash", getCurrentProvinceCode(), defaultCode, new Gson().toJson(splashAdEntity));
            }
        });
    }
}
