/*
 * Drives startup initialisation as one RxJava chain: the init request yields file URLs, the app
 * config is fetched through a two-step JSON lookup with a parameter-based fallback, then decrypted
 * and applied, and the channel index is loaded from the remote file or the local cache. Results
 * land in the public static URL fields, in AppCacheUtils and in AppHolder's initializer storage,
 * so isFirstLaunch and getVersionUrlWithTimestamp depend on appInit having run in this process. A
 * separate common-config request sets grayscale and skin state through sticky EventBus events, and
 * two helpers check the cached JWT's expiry.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.auth0.android.jwt.JWT;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.bootstrap.AppHolder;
import app.network.ApiUrls;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.XHConstant;
import net.dravator.mainclient.mvp.contract.sysconfig.SplashContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.data.main.NameHolder;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CommonConfig;
import net.dravator.mainclient.mvp.model.entity.news.NavIndexEntity;
import net.dravator.mainclient.mvp.model.entity.sysconfig.AppInitData;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.user.PushTimeBean;
import net.dravator.mainclient.mvp.model.entity.user.param.XhsConfigParam;
import net.dravator.mainclient.mvp.model.event.SelectionEvent;
import net.dravator.mainclient.mvp.model.event.ToggleStateEvent;
import net.dravator.mainclient.mvp.tools.SkinConfigLoader;
import net.dravator.mainclient.mvp.tools.SkinDownloader;
import net.dravator.mainclient.mvp.tools.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MainAppInitUtil {

    /**
     * Keys under which appInit stores the two version file URLs in AppHolder's initializer
     * storage.
     */
    public static String VERSION_URL_KEY = "key_check_version_url";
    public static String MANUAL_VERSION_FILE_URL_KEY = "key_check_manual_version_file_url";
    /**
     * Held only in memory and filled from the init response, which also copies three of them into
     * AppInitUtil; until then they are null.
     */
    public static String versionFileUrl;
    public static String manualVersionFileUrl;
    public static String channelFileUrl;
    public static String splashAdvertisingFileUrl;

    public static boolean isEnabled() {
        return true;
    }

    /**
     * token 未过期且剩余有效期在 10 天以内时返回 true
     */
    public static boolean isTokenNearExpiry() {
        // Remaining time is in milliseconds and the limit is 10 days, or 864,000,000 ms. A token
        // expiring in 3 days (259,200,000 ms left) gives true, and one expiring in 12 days gives
        // false. Any exception, such as an unparsable token, leaves the result false.
        boolean nearExpiry = false;
        try {
            String token = AppCacheUtils.getToken(MainApplication.getInstance());
            if (StringUtils.isEmpty(token)) {
                return false;
            }
            JWT jwt = new JWT(token);
            // Uses zero leeway, so a token past its expiry by any amount counts as expired and
            // gives false.
            if (!jwt.isExpired(0)) {
                long remaining = jwt.getExpiresAt().getTime() - new Date().getTime();
                if (remaining > 0 && remaining < 10 * 24 * 60 * 60 * 1000L) {
                    nearExpiry = true;
                }
            }
        } catch (Exception e) {
        }
        return nearExpiry;
    }

    public static boolean isFirstLaunch() {
        // channelFileUrl is set only by appInit's success path, so this stays true for the whole
        // process until init data arrives, and also afterwards if the response had no channel file
        // URL.
        return channelFileUrl == null;
    }
    /**
     * Called by appInit through doFinally once the chain ends, whether it completed, failed or was
     * disposed.
     */
    public interface InitListener2{
        void initFinished() ;
    }

    public static void checkImageChecker() {
        // Whatever SkinConfigLoader reports is handed to applyImageChecker.
        new SkinConfigLoader((isEnable, config) -> applyImageChecker(isEnable, config)).load();
    }

    private static void applyImageChecker(boolean isEnable, NameHolder config) {
        // Records the result on MainApplication. Only an enabled result posts a sticky
        // ToggleStateEvent, so a disabled one leaves any earlier sticky event in place.
        MainApplication.imageCheckerResult = isEnable;
        MainApplication.appSkinConfig = config;
        if (isEnable) {
            EventBus.getDefault().postSticky(new ToggleStateEvent(true));
        }

    }

    public static String getVersionUrlWithTimestamp() {
        if(channelFileUrl == null){
            return null;
        }
        // Appends the current time as a query parameter so each call yields a distinct URL, e.g.
        // ".../channels.json?t=<millis>".
        return channelFileUrl + "?t=" + System.currentTimeMillis();
    }

    /**
     * 检查 JWT Token 是否已过期或将在一天内过期，是则清空 token。
     */
    public static void refreshTokenIfNeeded() {
        // Clears the token when it is already expired or has less than one day (86,400,000 ms)
        // left. An expired token gives a negative remaining time, so isExpiringSoon alone would
        // also catch it. Any parse failure clears the token too, as does a token without an expiry
        // date, because getExpiresAt() then returns null and the call on it throws.
        try {
            String token = AppCacheUtils.getToken(MainApplication.getInstance());
            if (StringUtils.isEmpty(token)) {
                return;
            }
            JWT jwt = new JWT(token);
            boolean isExpired = jwt.isExpired(0);
            long remaining = jwt.getExpiresAt().getTime() - new Date().getTime();
            boolean isExpiringSoon = remaining < 24 * 60 * 60 * 1000L;
            if (isExpired || isExpiringSoon) {
                // 过期或即将过期，清空 token
                AppCacheUtils.setToken(MainApplication.getInstance(), null);
            }
        } catch (Exception e) {
            // token 格式异常，清空
            AppCacheUtils.setToken(MainApplication.getInstance(), null);
        }
    }

    /**
     * Runs the same decrypt-and-parse steps as applyAppConfig but saves nothing; loadAppConfig
     * uses it to decide whether to fall back to the parameter request.
     */
    public static boolean isValidConfig(String data) {
        if (data == null) {
            return false;
        }
        String jsonString = RsaUtils.getInstance().decrypt(data);
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        AppConfigEntity appConfigEntity = JsonUtils.parseObject(jsonString, AppConfigEntity.class);

        if (appConfigEntity == null) {
            return false;
        }
        return true;
    }

    /**
     * Decrypts the config with RsaUtils, parses it into AppConfigEntity and saves it, then copies
     * selected fields into global settings. A null input, an empty decryption or a failed parse
     * returns false before anything is written, so the stored config and its version stay as they
     * were.
     */
    private static boolean applyAppConfig(Context context, String data, long timestamp) {
        if (data == null) {
            return false;
        }
        String jsonString = RsaUtils.getInstance().decrypt(data);
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        AppConfigEntity appConfigEntity = JsonUtils.parseObject(jsonString, AppConfigEntity.class);

        if (appConfigEntity == null) {
            return false;
        }
        // An absent push-voice model is replaced by an empty PushTimeBean before saving, so
        // readers of the saved config get a non-null object.
        if (appConfigEntity.getPushVoiceControlModel() == null) {
            appConfigEntity.setPushVoiceControlModel(new PushTimeBean());
        }
        AppCacheUtils.saveAppConfig(context, appConfigEntity);
        // Only non-empty values overwrite the globals; an omitted field keeps whatever was set
        // before.
        if (!TextUtils.isEmpty(appConfigEntity.businessId)) {
            XHConstant.Live_360_bid = appConfigEntity.businessId;
        }
        if (!TextUtils.isEmpty(appConfigEntity.channelId)) {
            XHConstant.Live_360_channelId = appConfigEntity.channelId;
        }
        if (!TextUtils.isEmpty(appConfigEntity.newsDetailPath)) {
            ApiUrls.H5_APP_BASE_URL = appConfigEntity.getNewsDetailPath();
        }

        // SDK URLs go into AppHolder's initializer storage under fixed keys, again only when
        // non-empty.
        if (appConfigEntity.getAppSdkConfig() != null) {
            String customizedUrl = appConfigEntity.getAppSdkConfig().getXinyuanData();
            String wintersportsUrl = appConfigEntity.getAppSdkConfig().getWinterOlympicsData();
            if (!StringUtils.isEmpty(customizedUrl)) {
                AppHolder.getInitializer().putString("CUSTOMIZED_URL_KEY", customizedUrl);
            }
            if (!StringUtils.isEmpty(wintersportsUrl)) {
                AppHolder.getInitializer().putString("WINTER_OLYMPIC_MOMENT_KEY", wintersportsUrl);
            }
        }
        // The timestamp is stored as the config version last, only after the config itself was
        // saved.
        saveTimestamp(context, timestamp);
        return true;
    }


    private static long getLastTimestamp(Context context) {
        return AppCacheUtils.getAppConfigVersion(context);
    }

    private static void saveTimestamp(Context context, long timestamp) {
        AppCacheUtils.setAppConfigVersion(context, timestamp);
    }


    public static boolean isDisabled() {
        return false;
    }

    /**
     * Persisted in AppHolder's initializer storage. isNeedAppInit reads false when the flag was
     * never set, and appInit clears it after a successful response.
     */
    public static void setNeedAppInit(boolean needAppInit) {
        AppHolder.getInitializer().putBoolean("NeedAppInit", needAppInit);
    }

    public static boolean isNeedAppInit() {
        return AppHolder.getInitializer().getBoolean("NeedAppInit", false);
    }

    public static void appInit(SplashContract.Model model,
                               RxErrorHandler errorHandler,
                               Context context, InitListener2 listener,
                               IView iView) {
        // Both subscribeOn and observeOn use the io scheduler, and nothing later moves work to the
        // main thread, so the listener and subscriber below run off the main thread.
        model.appInit(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(iView))
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<AppInitData>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<AppInitData>> apply(Throwable throwable) throws Exception {
                        Timber.e("appInit-onError: %s", throwable.getMessage());
                        CrashReport.postCatchedException(new Throwable("appInit",throwable));
                        return Observable.error(new Throwable());
                    }
                })
                .flatMap(new Function<BaseResponse<AppInitData>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<AppInitData> response) throws Exception {
                        if (response.isSuccess()) {
                            // On success the device access id is saved, NeedAppInit is cleared and
                            // the file URLs are published to the static fields, AppInitUtil and
                            // initializer storage. These effects remain even if the chain fails at
                            // a later step.
                            AppInitData data = response.getData();
                            if (data != null) {
                                AppCacheUtils.setDeviceAccessId(context, data.getDeviceAccessId());
                                MainAppInitUtil.setNeedAppInit(false);
                                versionFileUrl = data.getVersionFileUrl();
                                manualVersionFileUrl = data.getManualVersionFileUrl();
                                AppHolder.getInitializer().putString(VERSION_URL_KEY, versionFileUrl);
                                AppHolder.getInitializer().putString(MANUAL_VERSION_FILE_URL_KEY, manualVersionFileUrl);
                                channelFileUrl = data.getChannelFileUrl();
                                splashAdvertisingFileUrl = data.getSplashAdvertisingFileUrl();
                                AppInitUtil.versionFileUrl = versionFileUrl;
                                AppInitUtil.channelFileUrl = channelFileUrl;
                                AppInitUtil.splashAdvertisingFileUrl = splashAdvertisingFileUrl;
                                UserStateManager.getInstance().refreshUserBehavior();

                                // An empty config URL ends the chain with an error: no config is
                                // applied and no channels are loaded, but the listener is still
                                // called.
                                if (StringUtils.isEmpty(data.getConfigFileUrl())) {
                                    return Observable.error(new Throwable("configFileUrl is empty"));
                                }
                                // Runs as a separate request that neither delays nor fails this
                                // chain.
                                loadCommonConfig(data.getCommonConfigFileUrl());

                                return loadAppConfig(model, errorHandler, context, data.getConfigFileUrl(), iView);
                            } else {
                                return Observable.error(new Throwable());
                            }
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                })
                .flatMap(new Function<BaseResponse<String>, ObservableSource<NavIndexEntity>>() {
                    @Override
                    public ObservableSource<NavIndexEntity> apply(BaseResponse<String> response) throws Exception {
                        // A timestamp of 0 or less skips applying the config and keeps the
                        // previously saved one, but channel loading still goes ahead.
                        long timestamp = response.getTimestamp();
                        if (timestamp > 0) {
                            applyAppConfig(context, response.getData(), timestamp);
                        }

                        // channelFileUrl was set from the init data in the previous step.
                        if (StringUtils.isEmpty(channelFileUrl)) {
                            return Observable.error(new Throwable());
                        }
                        return loadChannelsWithFallback(model, channelFileUrl);
                    }
                })
                .doFinally(()-> finishInit(listener))
                .subscribe(new ErrorHandleSubscriber<NavIndexEntity>(errorHandler) {
                    @Override
                    public void onNext(NavIndexEntity navIndexEntity) {
                        // Sets the in-memory index again. For results served from the cache, this
                        // is the only place it is set.
                        ChannelCache.setCachedIndex(navIndexEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because onError is overridden without calling super, errors are logged
                        // and reported here and are not passed to the RxErrorHandler given to the
                        // base class.
                        Timber.e("appInit2-onError: %s", e.getMessage());
                        CrashReport.postCatchedException(new Throwable("appInit2",e));
                    }
                });
    }

    private static void finishInit(InitListener2 listener) throws Exception {
        if (listener != null) {
            listener.initFinished();
        }
    }

    /**
     * Fetches the JSON at configFileUrl, whose data is itself a URL that unwrapConfigJson fetches
     * again. If that result is null, unsuccessful, has timestamp 0 or does not decrypt to a
     * parsable config, the config is requested with XhsConfigParam instead. Errors anywhere in the
     * JSON path lead to the same request, and an error from the request made inside the flatMap
     * also reaches onErrorResumeNext, so that request is sent once more.
     */
    private static Observable<BaseResponse<String>> loadAppConfig(SplashContract.Model model, RxErrorHandler errorHandler, Context context, String configFileUrl, IView iView) {
        return model.getAppConfigByJson(configFileUrl)
                .flatMap(response -> unwrapConfigJson(model, response))
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<String> response) throws Exception {
                        if (response == null || !response.isSuccess() || response.getTimestamp() == 0 || !MainAppInitUtil.isValidConfig(response.getData())) {
                            XhsConfigParam param = new XhsConfigParam(context);
                            return model.getAppConfig(param);
                        }
                        return Observable.just(response);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<String>> apply(Throwable throwable) throws Exception {
                        XhsConfigParam param = new XhsConfigParam(context);
                        return model.getAppConfig(param);
                    }
                });
    }

    /**
     * The data of the first response is used as the URL for the second lookup.
     */
    private static ObservableSource unwrapConfigJson(SplashContract.Model model, BaseResponse<String> response) throws Exception {
        return model.getAppConfigByJson(response.getData());
    }


    /**
     * Any error while fetching or building the index falls back to the index stored by
     * ChannelCache; if none is stored, the chain errors.
     */
    private static Observable<NavIndexEntity> loadChannelsWithFallback(SplashContract.Model model, String channelUrl) {
        return model.getAllChannelsJson(channelUrl)
                .flatMap(response -> loadChannelsIfNewer(model, response))
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends NavIndexEntity>>() {
                    @Override
                    public ObservableSource<? extends NavIndexEntity> apply(Throwable throwable) throws Exception {
                        NavIndexEntity cacheEntity = ChannelCache.loadIndex(MainApplication.application);
                        if (cacheEntity == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.just(cacheEntity);
                    }
                });
    }


    private static ObservableSource loadChannelsIfNewer(SplashContract.Model model, BaseResponse<String> response) throws Exception {
        // Downloads the channel list only when the remote timestamp is newer or no index is
        // stored. For example, remote 5 over cached 3 refetches, while remote 3 against cached 3
        // serves the stored index. The response data is the URL of the list itself.
        long remoteVersion = response.getTimestamp();
        long cacheVersion = ChannelCache.getVersion(MainApplication.application);
        if (remoteVersion > cacheVersion) {
            return loadNavChannels(model, response.getData());
        }
        NavIndexEntity cacheEntity = ChannelCache.loadIndex(MainApplication.application);
        if (cacheEntity == null) {
            return loadNavChannels(model, response.getData());
        }
        return Observable.just(cacheEntity);
    }

    /**
     * Fetches the channel list at url and turns it into a NavIndexEntity via toNavIndex.
     */
    static Observable<NavIndexEntity> loadNavChannels(SplashContract.Model model, String url) {
        return model.getAllChannels(url)
                .flatMap(response -> toNavIndex(response));
    }

    private static ObservableSource toNavIndex(BaseResponse baseResponse) throws Exception {
        // Merges the remote list with stored data, sets the result in memory and saves it before
        // the version. If an earlier step throws, the old version remains and the next load
        // downloads again.
        List remoteList = (List) baseResponse.getData();
        NavIndexEntity entity = ChannelCache.mergeIndex(MainApplication.application, remoteList);
        ChannelCache.setCachedIndex(entity);
        ChannelCache.saveIndex(MainApplication.application, entity);
        ChannelCache.saveVersion(MainApplication.application, baseResponse.getTimestamp());
        return Observable.just(entity);

    }

    private static void loadCommonConfig(String url) {
        // Runs on a new thread outside the init chain and without lifecycle binding; errors are
        // only printed.
        MainApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(ChannelService.class)
                .getCommonConfig(url)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResponse<CommonConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseResponse<CommonConfig> commonConfigBaseResponse) {
                        // A response without data changes nothing, so earlier sticky events stay
                        // in effect.
                        if(commonConfigBaseResponse.getData() != null){
                            CommonConfig commonConfig = commonConfigBaseResponse.getData();
                            AppCacheUtils.saveCommonConfig(commonConfig);
                            // Grayscale is on only when the flag equals 1; any other value posts
                            // false.
                            boolean isOpenSelection = (1 == commonConfig.getEnableGrayscale());
                            EventBus.getDefault().postSticky(new SelectionEvent(isOpenSelection));

                            boolean isOpenSkin = AppCacheUtils.isSkinAllowed(commonConfig.getAllowSkin(), commonConfig.getSkinVersion());
                            if (isOpenSkin) {
                                // A skin counts as new whenever the stored version differs from
                                // the remote skin id, including after a reset to -1.
                                boolean hasNewSkin = AppCacheUtils.getLocalSkinVersion() != commonConfig.getSkinId();
                                // 皮肤ID发生变化
                                if (hasNewSkin) {
                                    // A new id with no file means the skin was withdrawn: skin
                                    // display is switched off, the downloaded files are deleted,
                                    // and the local address and version are reset.
                                    if (TextUtils.isEmpty(commonConfig.getSkinFile())) {
                                        EventBus.getDefault().postSticky(new ToggleStateEvent(false));
                                        FileUtils.delete(SkinDownloader.INSTANCE.getSkinPath());
                                        AppCacheUtils.setLocalSkinAddress("");
                                        AppCacheUtils.setLocalSkinVersion(-1);
                                    } else {
                                        // After the download completes, checkImageChecker
                                        // re-checks the skin and posts true only if it is enabled.
                                        SkinDownloader.downloadSkin(commonConfig.getSkinId(), commonConfig.getSkinFile(), path -> onSkinDownloaded(path));
                                    }
                                } else {
                                    // Same skin id: the skin already stored is checked again and
                                    // its result applied.
                                    new SkinConfigLoader((isEnable, config) -> applySkinConfig(isEnable, config)).load();
                                }
                            } else {
                                // Skins are not allowed, so skin display is switched off.
                                EventBus.getDefault().postSticky(new ToggleStateEvent(false));
                                System.out.println("ImageChecker-MainAppInitUtil:,EventBus:false");
                            }

                        }
                    }

                    private void onSkinDownloaded(String zipFile) {
                        // 下载完成后进行检测校验
                        checkImageChecker();
                    }

                    private void applySkinConfig(boolean isEnable, NameHolder config) {
                        // Unlike applyImageChecker, this posts the result either way. A disabled
                        // skin is reset to version -1, so the next common config treats its id as
                        // new.
                        MainApplication.imageCheckerResult = isEnable;
                        MainApplication.appSkinConfig = config;
                        EventBus.getDefault().postSticky(new ToggleStateEvent(isEnable));
                        if (!isEnable) {
                            // 当前皮肤不可用，清除皮肤设置
                            AppCacheUtils.setLocalSkinAddress("");
                            AppCacheUtils.setLocalSkinVersion(-1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
