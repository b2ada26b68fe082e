/*
 * Presenter for the main screen that runs background checks through the injected model and sends
 * the results to the view, the local caches or a caller's callback. Each public method builds one
 * RxJava chain: the request runs on the io scheduler, some chains retry once, the result moves to
 * the main or io thread, the chain is tied to the view's lifecycle through
 * RxUtils.bindToLifecycle, and a subscriber writes to AppCacheUtils or ChannelAdCacheUtils or
 * calls a view method. The version and splash-ad checks are two-step: a first response yields the
 * address that a flatMap then requests. Token handling parses each new token as a JWT before
 * storing it and logs the user out when parsing or the refresh fails.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.bootstrap.AppHolder;

import com.aliyun.svideo.base.http.HttpCallback;
import com.aliyun.svideo.base.http.MusicBean;
import com.aliyun.svideo.base.http.MusicFileBean;
import com.auth0.android.jwt.JWT;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.utovr.gson.Gson;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.ChannelAdCacheUtils;
import net.dravator.mainclient.app.utils.AppInitUtil;
import net.dravator.mainclient.app.utils.MainAppInitUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.VideoCacheHolder;
import net.dravator.mainclient.app.utils.videopreload.PreloadRequest;
import net.dravator.mainclient.app.utils.videopreload.VideoPreloader;
import net.dravator.mainclient.mvp.contract.main.MainContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsState;
import net.dravator.mainclient.mvp.model.entity.news.QuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsStateParam;
import net.dravator.mainclient.mvp.model.entity.push.PushChildItem;
import net.dravator.mainclient.mvp.model.entity.user.AndroidApk;
import net.dravator.mainclient.mvp.model.entity.user.SpeechTokenInfo;
import net.dravator.mainclient.mvp.model.entity.user.TokenInfo;
import net.dravator.mainclient.mvp.model.entity.user.UpdataApkVerEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;

import scope.SessionScope;

/**
 * Scoped per session by the injector, so one presenter serves the main screen for the whole
 * session scope.
 */
@SessionScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    /**
     * Given to each ErrorHandleSubscriber and to MainAppInitUtil.appInit; in this class only
     * checkToken's onError passes errors on to it, since the other overridden onError methods
     * never call super.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Used only when handing app initialization to MainAppInitUtil; the other methods reach the
     * application through MainApplication's static members.
     */
    private Application mApplication;
    @SuppressWarnings("unused")
    private AppManager mAppManager;
    /**
     * Disposed in onDestroy if it is set and still live.
     */
    private Disposable disposable;


    /**
     * Built by injection; model and view go to the base presenter, whose mModel and mRootView
     * fields every method below uses.
     */
    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 去掉版本号中的点后与 1107 比较
     *
     * @param verCode 版本号
     * @return 是否为新版本
     */
    private boolean hasNewVersion(String verCode) {
        verCode = verCode.replaceAll("\\.", "");
        return Integer.parseInt(verCode) > 1107;
    }

    /**
     * Warms Glide's cache for the image splash ads of a type-0 entity; type-1 entities are handled
     * in getSplashAd by video preloading instead.
     */
    private void preloadStartPagerImageUrl(QuickAdverEntity adverEntity) {
        if (adverEntity == null) {
            return;
        }
        if (adverEntity.getAdvType() != 0) {
            return;
        }
        List<SubQuickAdverEntity> subAdList = adverEntity.getSubAdListByCheck();
        if (subAdList == null || subAdList.isEmpty()) {
            return;
        }
        for (SubQuickAdverEntity subAdverEntity : subAdList) {
            String url = subAdverEntity.getAdvImageUrl();
            if (!TextUtils.isEmpty(url)) {
                // skipMemoryCache(true) makes the preload fetch each image without keeping it in
                // Glide's memory cache; empty URLs are skipped.
                Glide.with(MainApplication.application).load(url).skipMemoryCache(true).preload();
            }
        }
    }

    /**
     * Stores a refreshed token only for a session that already has one. Constructing a JWT is a
     * parse check: a malformed token throws and the catch logs the user out. With no cached token
     * the user is logged out, so a refresh never starts a session. If a token is cached but no
     * user entity is, nothing is saved and no logout happens.
     */
    private void saveNewToken(String token) {
        try {
            new JWT(token);
            if (!StringUtils.isEmpty(AppCacheUtils.getToken(MainApplication.getInstance()))) {

                UserEntity userEntity = AppCacheUtils.getUserEntity(MainApplication.getInstance());
                if (userEntity != null) {
                    userEntity.setToken(token);
                    AppCacheUtils.saveUserInfo(MainApplication.getInstance(), userEntity);
                }

            } else {
                AppCacheUtils.logout();
            }
        } catch (Exception e) {
            AppCacheUtils.logout();
        }
    }

    /**
     * No-op once the view is gone; otherwise the whole startup sequence runs in MainAppInitUtil
     * with this presenter's model, error handler, application, view and the caller's listener.
     */
    public void appInit(MainAppInitUtil.InitListener2 listener) {
        if (mRootView == null) {
            return;
        }
        MainAppInitUtil.appInit(mModel, mErrorHandler, mApplication, listener, mRootView);
    }

    /**
     * Fetches a speech token and caches it. RetryWithDelay(1, 2) allows one retry two seconds
     * after a failure; results stay on the io thread because the only work is a cache write.
     */
    public void checkALiSpeechToken() {
        mModel.getNewALiSpeechToken()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))  //遇到错误时重试,可以在重试前设置间隔
                .doOnSubscribe(disposable -> {
                })
                .observeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SpeechTokenInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<SpeechTokenInfo> speechTokenInfoBaseResponse) {
                        // Non-success responses are dropped, so the previously cached speech token
                        // stays in place.
                        if (speechTokenInfoBaseResponse != null && speechTokenInfoBaseResponse.isSuccess()) {
                            AppCacheUtils.saveSpeechToken(speechTokenInfoBaseResponse.getData());
                        }
                    }

                    // Empty override: after the retry, a failure is swallowed and never reaches
                    // the error handler.
                    @Override
                    public void onError(Throwable t) {

                    }

                });
    }


    /**
     * Asks the server for the state of a pushed news item; childItem must be non-null because its
     * id is read at once.
     */
    public void checkNewsState(final PushChildItem childItem) {
        String newsId = childItem.getId();
        NewsStateParam newsStateParam = new NewsStateParam();
        newsStateParam.setId(newsId);
        mModel.checkNewsState(newsStateParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<NewsState>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<NewsState> response) {
                        // The view hears back only when the call succeeds, the data is present and
                        // reports itself successful; every other outcome, errors included, gives
                        // the view no call.
                        if (response.isSuccess() && response.getData() != null && response.getData().isSuccessful()) {
                            mRootView.handleCheckNewsSucceed(childItem);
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
     * Refreshes the login token only when AppInitUtil reports it close to expiry; otherwise no
     * request is made.
     */
    public void checkToken() {
        if (!AppInitUtil.isTokenExpiringSoon()) {
            return;
        }
        mModel.getNewToken()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))  //遇到错误时重试,可以在重试前设置间隔
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<TokenInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<TokenInfo> tokenVerEntityBaseResponse) {
                        // Any reply that is not a success with a non-empty token logs the user
                        // out; a usable token still goes through saveNewToken, which can log out
                        // too.
                        if (tokenVerEntityBaseResponse.isSuccess() && tokenVerEntityBaseResponse.getData() != null && !StringUtils.isEmpty(tokenVerEntityBaseResponse.getData().getToken())) {
                            String token = tokenVerEntityBaseResponse.getData().getToken();
                            saveNewToken(token);
                        } else {
                            AppCacheUtils.logout();
                        }
                    }

                    // Network failures go to the error handler without logging out, so the old
                    // token stays until the next check.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 检查app版本, 异步缓存
     */
    public void checkVersion() {
        // The address comes from MainAppInitUtil's static field, falling back to the value stored
        // under VERSION_URL_KEY; with both empty no request is made.
        String url = MainAppInitUtil.versionFileUrl;
        if (TextUtils.isEmpty(url)) {
            url = AppHolder.getInitializer().getString(MainAppInitUtil.VERSION_URL_KEY, null);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The version file's data string is passed to getVersionInfo; a non-success first response
        // is turned into an error carrying the server message, which ends the chain in onError.
        mModel.getVersionFile(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<AndroidApk>>>() {
                    @Override
                    public ObservableSource<BaseResponse<AndroidApk>> apply(BaseResponse<String> response) throws Exception {
                        if (!response.isSuccess()) {
                            return Observable.error(new Throwable(response.getMessage()));
                        }
                        return mModel.getVersionInfo(response.getData()).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<AndroidApk>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<AndroidApk> androidApkBaseResponse) {
                        // The update entity is cached as JSON before the version test, so it is
                        // saved even when no prompt follows; the view is prompted only when
                        // hasNewVersion accepts the code.
                        if (androidApkBaseResponse.getData() != null && androidApkBaseResponse.getData().getAndroid() != null) {
                            UpdataApkVerEntity updataApkVerEntity = androidApkBaseResponse.getData().getAndroid();
                            AppCacheUtils.saveUpdateApkEntity(GsonUtils.toJson(updataApkVerEntity));
                            if (hasNewVersion(updataApkVerEntity.getViVerCode())) {
                                mRootView.handleVersionFile(updataApkVerEntity.getViAppUrl(), false);
                            }
                        }
                    }

                    // Errors are only printed, so this automatic check stays silent for the user.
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
     * 设置页点击检测版本
     */
    public void checkVersionBySetting() {
        // Same two-step lookup as checkVersion, but with the manual-check address and its own
        // stored key.
        String url = MainAppInitUtil.manualVersionFileUrl;
        if (TextUtils.isEmpty(url)) {
            url = AppHolder.getInitializer().getString(MainAppInitUtil.MANUAL_VERSION_FILE_URL_KEY, null);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mModel.getVersionFile(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<AndroidApk>>>() {
                    @Override
                    public ObservableSource<BaseResponse<AndroidApk>> apply(BaseResponse<String> response) throws Exception {
                        if (!response.isSuccess()) {
                            return Observable.error(new Throwable(response.getMessage()));
                        }
                        return mModel.getVersionInfo(response.getData()).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<AndroidApk>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<AndroidApk> androidApkBaseResponse) {
                        // Unlike the automatic check, the user always gets an answer here: an
                        // update prompt, or the no-new-edition message when the code is not newer
                        // or the data is missing.
                        if (androidApkBaseResponse.getData() != null && androidApkBaseResponse.getData().getAndroid() != null) {
                            UpdataApkVerEntity updataApkVerEntity = androidApkBaseResponse.getData().getAndroid();
                            AppCacheUtils.saveUpdateApkEntity(GsonUtils.toJson(updataApkVerEntity));

                            if (hasNewVersion(updataApkVerEntity.getViVerCode())) {
                                mRootView.handleVersionFile(updataApkVerEntity.getViAppUrl(), false);
                            } else {
                                mRootView.showMessage(MainApplication.application.getString(R.string.no_new_edition));
                            }
                        } else {
                            mRootView.showMessage(MainApplication.application.getString(R.string.no_new_edition));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // Any failure in either step, including a non-success version file, ends
                        // here with the network message.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 引导页检测版本
     */
    public void checkVersionBySkip(final int skipVersionCode) {
        // Guide-page variant: the server code is compared with the caller's skipVersionCode
        // instead of the fixed threshold in hasNewVersion.
        String url = MainAppInitUtil.versionFileUrl;
        if (TextUtils.isEmpty(url)) {
            url = AppHolder.getInitializer().getString(MainAppInitUtil.VERSION_URL_KEY, null);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mModel.getVersionFile(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<AndroidApk>>>() {
                    @Override
                    public ObservableSource<BaseResponse<AndroidApk>> apply(BaseResponse<String> response) throws Exception {
                        if (!response.isSuccess()) {
                            return Observable.error(new Throwable(response.getMessage()));
                        }
                        return mModel.getVersionInfo(response.getData()).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<AndroidApk>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<AndroidApk> androidApkBaseResponse) {
                        if (androidApkBaseResponse.getData() != null && androidApkBaseResponse.getData().getAndroid() != null) {
                            UpdataApkVerEntity updataApkVerEntity = androidApkBaseResponse.getData().getAndroid();
                            AppCacheUtils.saveUpdateApkEntity(GsonUtils.toJson(updataApkVerEntity));
                            // Same dot stripping as hasNewVersion; for example "1.2.0" gives 120,
                            // which prompts a download when skipVersionCode is 120 and leads to
                            // handleSkipDownload when it is 121.
                            String versionStr = updataApkVerEntity.getViVerCode().replaceAll("\\.", "");
                            int versionCode = Integer.parseInt(versionStr);

                            if (versionCode >= skipVersionCode) {
                                mRootView.handleVersionFile(updataApkVerEntity.getViAppUrl(), false);
                            } else {
                                mRootView.handleSkipDownload();
                            }
                        } else {
                            // Missing data counts as nothing to download, so the guide page can
                            // move on.
                            mRootView.handleSkipDownload();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // Request failures also lead to handleSkipDownload, so a network problem
                        // does not hold up the guide page.
                        mRootView.handleSkipDownload();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    /**
     * 获取背景音乐界面数据
     */
    public void getMusicData(int pageNum, int pageSize, HttpCallback<List<MusicFileBean>> httpCallback) {
        // Loads one page of background music with one delayed retry and converts it for the caller
        // on the main thread.
        mModel.getMusicPage(pageNum, pageSize).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))  //遇到错误时重试,可以在重试前设置间隔
                .doOnSubscribe(disposable -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<MusicBean>>>(mErrorHandler) {
                    // Overridden without super, so failures reach only the callback, not the error
                    // handler; with a null callback they are dropped.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        if (httpCallback != null) {
                            httpCallback.onFailure(t);
                        }

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<MusicBean>> response) {
                        // A non-success or empty reply calls neither onSuccess nor onFailure, so
                        // the caller gets no callback at all in that case.
                        if (response != null && response.isSuccess() &&
                                response.getData() != null) {
                            if (httpCallback != null) {
                                List<MusicBean> records = response.getData().getRecords();
                                List<MusicFileBean> fileBeans = new ArrayList<>();
                                // Records are converted in order into MusicFileBean; an empty page
                                // yields an empty list passed to onSuccess, while null records
                                // would throw.
                                for (MusicBean rb : records) {
                                    fileBeans.add(new MusicFileBean(
                                            rb.getTitle(),
                                            rb.getArtistName(),
                                            rb.getMusicId(),
                                            rb.getImage(),
                                            rb.getPath(),
                                            rb.getSource()));
                                }
                                httpCallback.onSuccess(fileBeans);
                            }
                        }
                    }
                });
    }

    /**
     * Unlike the version checks, there is no fallback to a stored address: with no splash file
     * address in MainAppInitUtil, nothing is fetched.
     */
    public void getSplashAd() {
        String url = MainAppInitUtil.splashAdvertisingFileUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Step one returns a map of maps from which ChannelAdCacheUtils picks the ad address; step
        // two fetches the ad itself. The chain ends on the io thread because the rest is cache and
        // preload work.
        mModel.getSplashAdJson(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<Map<String, Map<String, String>>>, ObservableSource<BaseResponse<QuickAdverEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<QuickAdverEntity>> apply(BaseResponse<Map<String, Map<String, String>>> mapBaseResponse) {
                        Map<String, Map<String, String>> urlMap = mapBaseResponse.getData();
                        //获取开机广告接口
                        String adUrl = ChannelAdCacheUtils.getSplashAdUrl(MainApplication.application, urlMap);
                        // An empty address or a null model is turned into an error, which the
                        // empty onError below swallows.
                        if (!TextUtils.isEmpty(adUrl) && mModel != null) {
                            return mModel.getSplashAd(adUrl);
                        }
                        return Observable.error(new Throwable());
                    }
                })
                .observeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<QuickAdverEntity>>(mErrorHandler) {
                    @Override
                    public void onError(@NonNull Throwable t) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<QuickAdverEntity> response) {
                        QuickAdverEntity adData = response.getData();
                        if (adData != null) {
                            preloadStartPagerImageUrl(adData);
                        }
                        // The server timestamp works as a version for the ad data, kept under the
                        // key ("0", "splash", current province, "0"). Caches are replaced only
                        // when it changes, so with an unchanged timestamp a preLoad flag saved
                        // earlier survives.
                        String timestamp = String.valueOf(response.getTimestamp());
                        String oldVersion = ChannelAdCacheUtils.readAdVersion("0", "splash", ChannelAdCacheUtils.getCurrentProvinceCode(), "0");
                        if (!StringUtils.equals(timestamp, oldVersion)) {
                            // 时间戳变化时清除旧的广告缓存并保存本次数据
                            AppCacheUtils.clearRandomAdList();
                            // Both the province-specific entry and the province "0" entry are
                            // removed before the new version and data are written.
                            ChannelAdCacheUtils.removeAdCache("0", "splash", ChannelAdCacheUtils.getProvinceCode(MainApplication.application), "0");
                            ChannelAdCacheUtils.removeAdCache("0", "splash", "0", "0");
                            ChannelAdCacheUtils.saveAdVersion("0", "splash", ChannelAdCacheUtils.getCurrentProvinceCode(), "0", timestamp);
                            ChannelAdCacheUtils.saveAdData("0", "splash", ChannelAdCacheUtils.getCurrentProvinceCode(), "0", new Gson().toJson(adData));
                        }
                        // For video ads (type 1) the cached splash entity is read back and
                        // preloaded once; an entity already marked as preloaded is skipped.
                        if (adData != null && adData.getAdvType() == 1) {
                            QuickAdverEntity quickAdverEntity = ChannelAdCacheUtils.getSplashAd(MainApplication.getInstance());
                            if (quickAdverEntity != null && !quickAdverEntity.isPreLoad()) {
                                String url = adData.getVideoUrl();
                                // The proxy URL from VideoCacheHolder serves as the cache target
                                // handed to the preloader along with the original address.
                                String cacheFilePath = VideoCacheHolder.getProxy().getProxyUrl(url, false);
                                PreloadRequest preloadRequest = new PreloadRequest(url, cacheFilePath);
                                VideoPreloader.getInstance().preload(preloadRequest, new VideoPreloader.Callback2() {
                                    @Override
                                    public void onPreloaded() {
                                        // The cached entity, not adData, is marked and written
                                        // back under the same key, so later runs see the flag and
                                        // skip the preload.
                                        quickAdverEntity.setPreLoad(true);
                                        ChannelAdCacheUtils.saveAdData("0", "splash", ChannelAdCacheUtils.getCurrentProvinceCode(), "0", new Gson().toJson(quickAdverEntity));
                                    }
                                });
                            }
                        }
                    }
                });
    }


    /**
     * Disposes the stored subscription, if live, before the base presenter tears down.
     */
    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
