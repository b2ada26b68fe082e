/*
 * Runs the startup init request and fans its result out into the app's cached configuration. On a
 * successful reply, appInit stores the returned file URLs in static fields, mirrors them into
 * MainAppInitUtil and the AppHolder initializer store, and then starts three independent
 * background loads: app config, channel list and common config. App config arrives as
 * RSA-encrypted JSON, is decrypted and parsed, and is applied only when its timestamp is positive.
 * The channel list is re-downloaded only when the server timestamp is newer than the cached one,
 * and otherwise falls back to the cached index. The common config drives grayscale and skin state
 * through EventBus events; the remaining methods inspect the stored JWT's expiry.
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
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.XHConstant;
import net.dravator.mainclient.mvp.contract.sysconfig.SplashContract;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.api.service.ConfigService;
import net.dravator.mainclient.mvp.model.data.main.NameHolder;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CommonConfig;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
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

import app.bootstrap.AppHolder;
import app.network.ApiUrls;
import timber.log.Timber;

public class AppInitUtil {
    /**
     * Key of a boolean in the AppHolder initializer store; it is read with a default of false and
     * cleared by appInit after a successful reply with data.
     */
    public static final String needAppInitKey = "NeedAppInit";

    /**
     * Returns false, leaving stored config and timestamp untouched, when the input is null,
     * decrypts to empty text or does not parse; otherwise it saves the entity, overrides selected
     * globals and records the timestamp.
     */
    private static boolean applyAppConfigJson(String networkConfig, long timestamp) {
        if (networkConfig == null)
            return false;
        // The payload is ciphertext, so it must be decrypted with RsaUtils before JSON parsing.
        networkConfig = RsaUtils.getInstance().decrypt(networkConfig);
        if (TextUtils.isEmpty(networkConfig))
            return false;
        AppConfigEntity appConfig = JsonUtils.parseObject(networkConfig, AppConfigEntity.class);
        if (appConfig == null)
            return false;
        // Replaces a missing push-voice model with an empty PushTimeBean, so the saved config
        // never has a null one.
        if (appConfig.getPushVoiceControlModel() == null) {
            appConfig.setPushVoiceControlModel(new PushTimeBean());
        }
        AppCacheUtils.saveAppConfig(MainApplication.application, appConfig);
        // Each global is overwritten only when the config supplies a non-empty value, so earlier
        // values survive configs that omit them.
        if (!TextUtils.isEmpty(appConfig.businessId))
            XHConstant.Live_360_bid = appConfig.businessId;
        if (!TextUtils.isEmpty(appConfig.channelId))
            XHConstant.Live_360_channelId = appConfig.channelId;
        if (!TextUtils.isEmpty(appConfig.newsDetailPath))
            ApiUrls.H5_APP_BASE_URL = appConfig.getNewsDetailPath();
        //缓存 SDK 配置中的定制地址与冬奥地址
        if (appConfig.getAppSdkConfig() != null) {
            String customizedUrl = appConfig.getAppSdkConfig().getXinyuanData();
            String winterOlymipIcUrl = appConfig.getAppSdkConfig().getWinterOlympicsData();
            if (!StringUtils.isEmpty(customizedUrl)) {
                AppHolder.getInitializer().putString("CUSTOMIZED_URL_KEY", customizedUrl);
            }
            if (!StringUtils.isEmpty(winterOlymipIcUrl)) {
                AppHolder.getInitializer().putString("WINTER_OLYMPIC_MOMENT_KEY", winterOlymipIcUrl);
            }
        }
        // The version timestamp is written last, so it only advances once the config has been
        // decrypted, parsed and saved.
        saveConfigTimestamp(timestamp);
        return true;
    }

    private static void saveConfigTimestamp(long timestamp) {
        AppCacheUtils.setAppConfigVersion(MainApplication.application, timestamp);
    }

    /**
     * Persists the init flag that isNeedAppInit reads back.
     */
    public static void setNeedAppInit(boolean need) {
        AppHolder.getInitializer().putBoolean(needAppInitKey, need);
    }

    /**
     * These three URLs stay null until appInit gets a successful reply with data;
     * hasNoChannelFileUrl and getChannelUrlWithTimestamp rely on that.
     */
    public static String versionFileUrl;//版本信息接口地址
    public static String channelFileUrl;//频道列表接口地址
    public static String splashAdvertisingFileUrl;//开屏广告接口地址

    public interface AppInitCallback {
        void initFinished();
    }

    /**
     * Requests init data on the io scheduler and retries it once after a one-second delay using
     * RxErrorHandler's RetryWithDelay. doFinally calls the callback whether the stream succeeds,
     * fails or is disposed. Because the config, channel and common-config loads run on their own
     * subscriptions, initFinished may fire before those loads are done.
     */
    public static void appInit(final SplashContract.Model appInitModel,
                               RxErrorHandler rxErrorHandler,
                               final Context context, final AppInitCallback callback, final IView rootView) {
        appInitModel.appInit(context)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(Schedulers.io())
                .doFinally(() -> notifyInitFinished(callback))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AppInitData>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<AppInitData> response) {

                        // An unsuccessful response or null data changes nothing, so the need-init
                        // flag and the URL fields keep their old values.
                        if (response.isSuccess()) {
                            AppInitData data = response.getData();
                            if (data != null) {

                                AppCacheUtils.setDeviceAccessId(context, data.getDeviceAccessId());

                                // This is the only place the flag is cleared, and only after init
                                // data has actually arrived.
                                setNeedAppInit(false);

                                versionFileUrl = data.getVersionFileUrl();
                                channelFileUrl = data.getChannelFileUrl();
                                splashAdvertisingFileUrl = data.getSplashAdvertisingFileUrl();

                                // The version-file URLs are kept both in MainAppInitUtil statics
                                // and in the persistent store, so they remain available after a
                                // restart.
                                MainAppInitUtil.versionFileUrl = versionFileUrl;
                                MainAppInitUtil.manualVersionFileUrl = data.getManualVersionFileUrl();
                                AppHolder.getInitializer().putString(MainAppInitUtil.VERSION_URL_KEY, versionFileUrl);
                                AppHolder.getInitializer().putString(MainAppInitUtil.MANUAL_VERSION_FILE_URL_KEY, data.getManualVersionFileUrl());
                                MainAppInitUtil.channelFileUrl = channelFileUrl;
                                MainAppInitUtil.splashAdvertisingFileUrl = splashAdvertisingFileUrl;

                                UserStateManager.getInstance().refreshUserBehavior();

                                // The three loads run independently and none waits for another;
                                // each one takes its URL from this response.
                                loadAppConfig(data.getConfigFileUrl());

                                loadChannelListJson(channelFileUrl);

                                loadCommonConfig(data.getCommonConfigFileUrl());

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are logged and reported to Bugly as caught exceptions;
                        // doFinally still notifies the callback.
                        Timber.e("appInit2-onError: %s", t.getMessage());
                        CrashReport.postCatchedException(new Throwable("appInit2", t));
                    }
                });
    }


    /**
     * 频道列表地址是否尚未获取
     */
    public static boolean hasNoChannelFileUrl() {
        // True until appInit has stored a channel list URL.
        return channelFileUrl == null;
    }

    /**
     * Despite its name, this reads no cache; it returns true only when the string decrypts to
     * non-empty text that parses into an AppConfigEntity, which mirrors the first checks in
     * applyAppConfigJson.
     */
    public static boolean isAppConfigCached(String configResult) {
        if (configResult == null)
            return false;
        configResult = RsaUtils.getInstance().decrypt(configResult);
        if (TextUtils.isEmpty(configResult))
            return false;
        AppConfigEntity appConfig = JsonUtils.parseObject(configResult, AppConfigEntity.class);
        if (appConfig == null)
            return false;
        return true;
    }

    /**
     * Clears the saved user info when the stored token is already expired or expires within one
     * day. An empty token is left alone.
     */
    public static void refreshTokenIfExpiring() {
        //判断token是否过期，过期就退出了
        try {
            String token = AppCacheUtils.getToken(MainApplication.getInstance());
            if (StringUtils.isEmpty(token)) {
                return;
            }
            final JWT jwt = new JWT(token);
            boolean token_expired = jwt.isExpired(0);
            // 24*60*60*1000 is 86,400,000 ms; for example, a token with 20 hours left has
            // 72,000,000 ms remaining, which is below the limit, so the user is logged out.
            boolean token_is_expired_soon = jwt.getExpiresAt().getTime() - new Date().getTime() < 24 * 60 * 60 * 1000;
            //临近过期（1天）也会退出
            if (token_expired || token_is_expired_soon) {
                AppCacheUtils.saveUserInfo(MainApplication.getInstance(), null);
            }
        } catch (Exception e) {
            // A token that cannot be parsed, or one without an expiry date (getExpiresAt returns
            // null), throws here and is treated like an expired token.
            AppCacheUtils.saveUserInfo(MainApplication.getInstance(), null);
        }
    }


    /**
     * Downloads the channel list from the given URL, merges it with the locally stored index, then
     * saves both the merged index and the response timestamp as the cached channel version before
     * emitting the result.
     */
    static Observable<NavIndexEntity> loadChannelList(String channelFileUrl) {
        return MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(ChannelService.class).getChannelList(channelFileUrl)
                .subscribeOn(Schedulers.newThread())
                .flatMap((Function<BaseResponse<List<NavChildEntity>>,
                        ObservableSource<NavIndexEntity>>) listBaseResponse -> {
                    List<NavChildEntity> ce = listBaseResponse.getData();
                    // Merging against local data instead of replacing it lets ChannelCache keep
                    // local channel state across server updates.
                    NavIndexEntity en = ChannelCache.mergeIndex(MainApplication.application, ce);
                    ChannelCache.saveIndex(MainApplication.application, en);
                    ChannelCache.saveVersion(MainApplication.application, listBaseResponse.getTimestamp());
                    return Observable.just(en);
                });

    }

    /**
     * Fetches a small JSON descriptor whose data is the channel list URL and whose timestamp is
     * its version. resolveNavIndex decides between the network and the cache, and any failure
     * falls back to the cached index.
     */
    private static void loadChannelListJson(final String url) {
        MainApplication.getInstance().getAppComponent().repositoryManager()//
                .obtainRetrofitService(ChannelService.class)//
                .getChannelListJson(url)//
                .subscribeOn(Schedulers.newThread())//
                .flatMap(listBaseResponse -> resolveNavIndex(listBaseResponse))//
                .onErrorResumeNext((Function<Throwable, ObservableSource<NavIndexEntity>>) throwable -> fallbackNavIndex(throwable))//
                .subscribe(new Observer<NavIndexEntity>() {//
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NavIndexEntity navIndexEntity) {
                        //方便app启动后及时加载本地频道，省的再去读取
                        ChannelCache.setCachedIndex(navIndexEntity);

                    }

                    // An error reaches this point only when no cached index exists either; it is
                    // dropped, so the in-memory index keeps its previous value.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Two-step fetch: configFileUrl returns a response whose data is a second URL, and
     * fetchAppConfigByJson loads the actual config from it. If that result is null, unsuccessful,
     * has timestamp 0 or fails to decrypt and parse, or if any step errors, the config is
     * requested instead through getAppConfig with an XhsConfigParam built from the application.
     */
    private static void loadAppConfig(String configFileUrl) {
        getConfigService().getAppConfigByJson(configFileUrl)
                .subscribeOn(Schedulers.newThread())
                .flatMap((Function<BaseResponse<String>,
                        ObservableSource<BaseResponse<String>>>) stringBaseResponse -> fetchAppConfigByJson(stringBaseResponse))
                .flatMap(new Function<BaseResponse<String>,
                        ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<String> stringBaseResponse) throws Exception {
                        // Checks decryptability up front so that a broken file leads to the
                        // fallback request rather than being silently rejected later in
                        // applyAppConfigJson.
                        if (stringBaseResponse == null || !stringBaseResponse.isSuccess() || stringBaseResponse.getTimestamp() == 0
                                || !isAppConfigCached(stringBaseResponse.getData())) {
                            XhsConfigParam param = new XhsConfigParam(MainApplication.application);
                            return getConfigService().getAppConfig(param);
                        }
                        return Observable.just(stringBaseResponse);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<String>> apply(Throwable throwable) throws Exception {
                        XhsConfigParam param = new XhsConfigParam(MainApplication.application);
                        return getConfigService().getAppConfig(param);
                    }
                })
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        //timestamp 为 0 时不应用配置
                        if (response.getTimestamp() > 0) {
                            // This applies whichever response won, the file-based one or the
                            // fallback one; applyAppConfigJson also saves this timestamp as the
                            // config version.
                            applyAppConfigJson(response.getData(), response.getTimestamp());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Timber.e("getAppConfig-onError: %s", t.getMessage());
                        CrashReport.postCatchedException(new Throwable("getAppConfig", t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the config version that saveConfigTimestamp wrote.
     */
    private static long getConfigTimestamp(Context context) {
        return AppCacheUtils.getAppConfigVersion(context);
    }

    //检查的频道文件的地址，在地址的尾部添加一个时间戳，防止被大量缓存
    public static String getChannelUrlWithTimestamp() {
        // Returns null before init; otherwise it appends "?t=" and the current epoch milliseconds,
        // so each call produces a distinct URL.
        if (channelFileUrl == null) {
            return null;
        }
        return channelFileUrl + "?t=" + System.currentTimeMillis();
    }

    /**
     * Fetches the common config, saves it, and broadcasts grayscale and skin state. A null data
     * field skips all of this, and errors are only printed.
     */
    private static void loadCommonConfig(String fileUrl) {
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(ChannelService.class).getCommonConfig(fileUrl)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResponse<CommonConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<CommonConfig> response) {
                        if (response.getData() != null) {
                            CommonConfig data = response.getData();

                            AppCacheUtils.saveCommonConfig(data);

                            // Only the exact value 1 enables grayscale; for example, 0 and 2 both
                            // post SelectionEvent(false).
                            boolean isGrey = data.getEnableGrayscale() == 1;
                            EventBus.getDefault().post(new SelectionEvent(isGrey));

                            if (AppCacheUtils.isSkinAllowed(data.getAllowSkin(), data.getSkinVersion())) {
                                // The stored local skin version is compared against the config's
                                // skinId; any difference, including the -1 written on reset,
                                // triggers a download or cleanup.
                                boolean needDownload = AppCacheUtils.getLocalSkinVersion() != data.getSkinId();

                                if (needDownload) {
                                    // An empty skin file means the server has withdrawn the skin,
                                    // so the skin is turned off, its files are deleted and the
                                    // local address and version are reset to "" and -1.
                                    if (TextUtils.isEmpty(data.getSkinFile())) {
                                        EventBus.getDefault().post(new ToggleStateEvent(false));
                                        FileUtils.delete(SkinDownloader.INSTANCE.getSkinPath());
                                        AppCacheUtils.setLocalSkinAddress("");
                                        AppCacheUtils.setLocalSkinVersion(-1);
                                    } else {
                                        // After the download completes,
                                        // MainAppInitUtil.checkImageChecker re-evaluates the skin
                                        // state.
                                        SkinDownloader.downloadSkin(data.getSkinId(), data.getSkinFile(), (skinName) -> {
                                            MainAppInitUtil.checkImageChecker();
                                        });
                                    }
                                } else {
                                    // The skin is already up to date, so only its local
                                    // configuration is loaded and then handed to applySkinConfig.
                                    new SkinConfigLoader((isEnabled, config) -> applySkinConfig(data, isEnabled, config)).load();
                                }
                            } else {
                                // When the skin is not allowed, listeners are told to disable it,
                                // but the local files and the stored version are left as they are.
                                EventBus.getDefault().post(new ToggleStateEvent(false));
                                System.out.println("ImageChecker-MainAppInitUtil:,EventBus:false");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stores the loaded skin flag and config in MainApplication statics and posts the flag. When
     * it is disabled, the local address and version are reset, then the skin directory is deleted
     * if the config has no file, or the file is downloaded again.
     */
    private static void applySkinConfig(CommonConfig data, boolean isEnabled, NameHolder appSkinConfig) {
        MainApplication.imageCheckerResult = isEnabled;
        MainApplication.appSkinConfig = appSkinConfig;

        EventBus.getDefault().post(new ToggleStateEvent(isEnabled));
        if (!isEnabled) {
            //如果皮肤不启用，本地皮肤资源清理
            AppCacheUtils.setLocalSkinAddress("");
            AppCacheUtils.setLocalSkinVersion(-1);

            if (TextUtils.isEmpty(data.getSkinFile())) {
                FileUtils.delete(SkinDownloader.INSTANCE.getSkinPath());
            } else {
                SkinDownloader.downloadSkin(data.getSkinId(), data.getSkinFile(), (skinName) -> {
                    MainAppInitUtil.checkImageChecker();
                });
            }
        }
    }

    /**
     * Each call obtains the ConfigService Retrofit proxy from the app component's repository
     * manager.
     */
    private static ConfigService getConfigService() {
        return MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(ConfigService.class);
    }

    /**
     * Defaults to false when appInit has never written the flag.
     */
    public static boolean isNeedAppInit() {
        return AppHolder.getInitializer().getBoolean(needAppInitKey, false);
    }

    /**
     * Declared with throws Exception so it fits the RxJava Action lambda used by doFinally; a null
     * callback is skipped.
     */
    private static void notifyInitFinished(AppInitCallback callback) throws Exception {
        if (callback != null) {
            callback.initFinished();
        }
    }

    /**
     * Example: a remote timestamp of 200 against a cached version of 150 reloads the list from the
     * URL in the data field; at 150 or lower the cached index is used, and the network is used
     * only if no index is cached. The cache path does not call saveVersion, so the stored version
     * stays as it was.
     */
    private static ObservableSource resolveNavIndex(
            BaseResponse<String> baseResponse) throws Exception {
        if (baseResponse.getTimestamp() > ChannelCache.getVersion(MainApplication.application)) {
            return loadChannelList(baseResponse.getData());
        } else {//使用缓存的时候 不再修改缓存时间戳
            NavIndexEntity cachedIndex = ChannelCache.loadIndex(MainApplication.application);
            return cachedIndex == null ? loadChannelList(baseResponse.getData())
                    : Observable.just(cachedIndex);
        }
    }

    /**
     * Turns any network or parse failure into the cached index. When nothing is cached it emits an
     * empty Throwable, which ends up in the subscriber's empty onError.
     */
    private static ObservableSource fallbackNavIndex(Throwable throwable) throws Exception {
        NavIndexEntity navIndexEntity = ChannelCache.loadIndex(MainApplication.application);
        if (navIndexEntity == null) {
            return Observable.error(new Throwable());
        } else {
            return Observable.just(navIndexEntity);
        }
    }

    /**
     * The data field of the first config response is itself the URL of the actual config JSON.
     */
    private static ObservableSource fetchAppConfigByJson(
            BaseResponse<String> baseResponse) throws Exception {
        return getConfigService().getAppConfigByJson(baseResponse.getData());
    }

    /**
     * 是否临近 10天 过期时间
     */
    public static boolean isTokenExpiringSoon(){
        // Unlike refreshTokenIfExpiring, this only reports and never clears user info; an empty,
        // expired or unparsable token gives false.
        try {
            String token = AppCacheUtils.getToken(MainApplication.getInstance());
            if (StringUtils.isEmpty(token)) {
                return false;
            }
            final JWT jwt = new JWT(token);
            if (jwt.isExpired(0)){
                return false;
            }
            long tokenExpiredMillis = jwt.getExpiresAt().getTime() - new Date().getTime();
            // Ten days is 864,000,000 ms, which still fits in an int. For example, 3 days left is
            // 259,200,000 ms, which returns true, while 11 days left returns false.
            if ( tokenExpiredMillis > 0 && tokenExpiredMillis < 24 * 60 * 60 * 1000 * 10 ){
                return true;
            }
        } catch (Exception e) {}
        return false;
    }
}
