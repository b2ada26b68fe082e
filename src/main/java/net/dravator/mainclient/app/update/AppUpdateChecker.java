/*
 * Decides whether an app update is on offer and downloads the APK, acting as the update library's
 * HttpManager. checkVersion reads version info from the network, or else from the JSON cached by
 * an earlier network check. It drops versions not above the built-in one, turns the rest into an
 * UpdateAppBean, and reports to the callback and, when set, the extra listener. The useNetwork,
 * manualCheck and listener fields come from the constructors and setters and are read on each
 * check, so they must be set before checkVersion. download allows one transfer at a time, tracked
 * by subscription.
 */
package net.dravator.mainclient.app.update;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.DownloadHelper;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.AndroidApk;
import net.dravator.mainclient.mvp.model.entity.user.UpdataApkVerEntity;
import net.dravator.mainclient.mvp.tools.json.JsonUtils;

/**
 * 通过网络请求或本地缓存的方式检查更新
 */
public class AppUpdateChecker implements HttpManager {

    /**
     * When true, buildUpdateInfo uses the manual no-update flag and leaves the forced flag unset.
     */
    private boolean manualCheck = false;
    /**
     * Chooses between the network request and the cached entity in checkVersion.
     */
    private boolean useNetwork = false;
    /**
     * Non-null while a download runs; cleared in the download's error and success handlers.
     */
    private Disposable subscription;

    /**
     * Optional second receiver. It gets each outcome passed to the callback in checkVersion.
     */
    private HttpManager.Callback listener;

    /**
     * 检查app版本
     *
     * @param callback 检查结果回调
     */
    @Override
    public void checkVersion(@NonNull String versionCode,
            @NonNull final HttpManager.Callback callback) {
        // Network branch: the request runs on the io scheduler, and RetryWithDelay(2, 1)
        // resubscribes on errors before onError is reached. The later subscribeOn(mainThread) only
        // moves the doOnSubscribe step, so showProgress runs on the main thread, and observeOn
        // delivers the results there too.
        if (this.useNetwork) {
            ((MainApplication.getInstance())
                    .getAppComponent()
                    .repositoryManager()
                    .obtainRetrofitService(ChannelService.class)
                    .getVersionInfo(versionCode))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> showProgress(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideProgress())
                    .subscribe(new Observer<BaseResponse<AndroidApk>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(
                                BaseResponse<AndroidApk> response) {
                            // Three failure shapes: no data passes the server's message, data
                            // without an Android entry passes "", and an outdated version clears
                            // the cache and passes "".
                            if (response.getData() != null) {
                                if (response.getData().getAndroid() != null) {
                                    UpdataApkVerEntity dataEntity = response.getData().getAndroid();
                                    if (isVersionOutdated(dataEntity.getViVerCode())) {
                                        AppCacheUtils.saveUpdateApkEntity("");
                                        notifyError(callback, "");
                                    } else {
                                        // Caching the entity as JSON lets a later check with
                                        // useNetwork false answer without the network.
                                        AppCacheUtils.saveUpdateApkEntity(GsonUtils.toJson(dataEntity));
                                        UpdateAppBean updateInfo = buildUpdateInfo(dataEntity);
                                        callback.onResponse(updateInfo);
                                        if (listener != null) {
                                            listener.onResponse(updateInfo);
                                        }
                                    }
                                } else {
                                    notifyError(callback, "");
                                }
                            } else {
                                notifyError(callback, response.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A request that still fails after the retries reports null, unlike
                            // the "" used when there is simply nothing to offer.
                            notifyError(callback, null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Cache branch: reads the JSON stored by the last successful network check; "" means
            // none was stored or it was cleared.
            String ver = AppCacheUtils.getUpdateApkEntity();
            if (TextUtils.isEmpty(ver)) {
                notifyError(callback, "");
            } else {
                // Parses the cached JSON back into the entity that GsonUtils.toJson wrote.
                UpdataApkVerEntity dataEntity = JsonUtils.parseObject(ver, UpdataApkVerEntity.class);
                // When the cached entity is outdated, the cache is cleared and an empty error
                // message is reported.
                if (isVersionOutdated(dataEntity.getViVerCode())) {
                    AppCacheUtils.saveUpdateApkEntity("");
                    notifyError(callback, "");
                } else {
                    UpdateAppBean updateInfo = buildUpdateInfo(dataEntity);
                    callback.onResponse(updateInfo);
                    if (listener != null) {
                        listener.onResponse(updateInfo);
                    }
                }
            }
        }
    }

    // Reports msg to the callback, then to the listener when one is set.
    private void notifyError(HttpManager.Callback callback, String msg) {
        callback.onError(msg);
        if (listener != null) {
            listener.onError(msg);
        }
    }

    // Compares the version part by part with the built-in version 11.0.7
    private boolean isVersionOutdated(String mVersionCode) {
        // "11.0.8" and "12.0" count as newer, "11.0.7" and "1.2" as outdated. Letters are
        // skipped, so "v11.1-beta" reads as 11.1; a missing part counts as 0.
        String[] targetParts = mVersionCode.replaceAll("[^0-9.]", "").split("\\.");
        int[] builtInParts = {11, 0, 7};
        // The first part that differs decides, e.g. "11.1" against 11.0.7 stops at the second
        // part, where 1 > 0, so it is not outdated.
        for (int i = 0; i < Math.max(targetParts.length, builtInParts.length); i++) {
            // An empty part, as in "11..2" or an empty version string, reads as 0, so "" is
            // outdated since 0 < 11. A part too long for a long makes parseLong throw
            // NumberFormatException.
            long target = i < targetParts.length && !targetParts[i].isEmpty() ? Long.parseLong(targetParts[i]) : 0;
            int builtIn = i < builtInParts.length ? builtInParts[i] : 0;
            if (target != builtIn) {
                return target < builtIn;
            }
        }
        // Reached only when every part equals the built-in one, so the same version also counts as
        // outdated.
        return true;
    }

    /**
     * Manual checks use the manual no-update flag and never set the forced-update flag, while
     * automatic checks use the normal no-update flag and the force flag. Title, APK URL, update
     * log and version are copied as they are.
     */
    private UpdateAppBean buildUpdateInfo(UpdataApkVerEntity mData) {
        UpdateAppBean updateInfo = new UpdateAppBean();
        if (manualCheck) {
            updateInfo.setUpdate(!mData.isNoUpdateByManual());
        } else {
            updateInfo.setUpdate(!mData.isNoUpdate());
            updateInfo.setConstraint(mData.isForceUpdate());
        }
        updateInfo.setUpdateDefDialogTitle(mData.getViTitle());
        updateInfo.setApkFileUrl(mData.getViAppUrl());
        updateInfo.setUpdateLog(mData.getViContent());
        updateInfo.setNewVersion(mData.getViVerCode());

        return updateInfo;
    }

    /**
     * True from the start of download until its error or success handler clears subscription.
     */
    public boolean isDownloading() {
        return subscription != null;
    }

    /**
     * Back to the defaults: cached check, automatic mode, no extra listener.
     */
    public void reset() {
        this.useNetwork = false;
        this.listener = null;
        this.manualCheck = false;
    }


    /**
     * Unlike setManualListener, also turns manual mode off.
     */
    public void setNetworkListener(boolean useNetwork, HttpManager.Callback listener) {
        this.useNetwork = useNetwork;
        this.listener = listener;
        this.manualCheck = false;
    }

    public void setManualListener(boolean useNetwork, boolean isManual, HttpManager.Callback listener) {
        this.useNetwork = useNetwork;
        this.listener = listener;
        this.manualCheck = isManual;
    }

    /**
     * Defaults: cached entity, automatic mode, no extra listener.
     */
    public AppUpdateChecker() {
    }

    public AppUpdateChecker(boolean useNetwork, HttpManager.Callback listener) {
        this.useNetwork = useNetwork;
        this.listener = listener;
    }

    public AppUpdateChecker(boolean useNetwork, boolean isManual, HttpManager.Callback listener) {
        this.useNetwork = useNetwork;
        this.listener = listener;
        this.manualCheck = isManual;
    }

    /**
     * Relays DownloadHelper's start, progress, error and success events to the callback's
     * onBefore, onProgress, onError and onResponse, handing over the finished APK as a File.
     */
    @Override
    public void download(@NonNull String url, @NonNull String path,
            @NonNull String mFilename,
            @NonNull HttpManager.FileCallback callback) {
        // While a download is in flight, a second request only gets onDownloadInProgress() and does not start another
        // transfer.
        if (subscription != null && callback != null) {
            callback.onDownloadInProgress();
            return;
        }
        subscription = DownloadHelper
                .downloadFile(MainApplication.getInstance().getApplicationContext(),
                        url, new DownloadHelper.DownloadCallback() {
                            @Override
                            public void onStart() {
                                callback.onBefore();
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                callback.onProgress(progress, total);

                            }

                            @Override
                            public void onError() {
                                callback.onError("下载失败");
                                // Cleared so that a later download can start a new download after a
                                // failure.
                                subscription = null;

                            }

                            @Override
                            public void onSuccess(String apkPath) {
                                callback.onResponse(new File(apkPath));
                                // Cleared after the file is handed over, so isDownloading turns
                                // false and a new download can start.
                                subscription = null;
                            }
                        });


    }


    private static void showProgress(Disposable disposable) throws Exception {
    }

    private static void hideProgress() throws Exception {
    }
}
