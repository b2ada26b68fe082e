package net.dravator.mainclient.app.update;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.vector.update_app.b_2;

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
public class AppUpdateChecker implements b_2 {

    /**
     * When true, buildUpdateInfo uses the manual no-update flag and does not set force update.
     */
    private boolean manualCheck = false;
    private boolean useNetwork = false;
    private Disposable subscription;

    /**
     * Optional second receiver. It gets each outcome passed to the callback in H, and on the
     * cached path it alone hears that a cached entity is outdated.
     */
    private b_2.a_2 listener;

    /**
     * 检查app版本
     *
     * @param callback 检查结果回调
     */
    @Override
    public void H(@NonNull String versionCode,
            @NonNull final b_2.a_2 callback) {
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
                            if (response.getData() != null) {
                                if (response.getData().getAndroid() != null) {
                                    UpdataApkVerEntity dataEntity = response.getData().getAndroid();
                                    if (isVersionOutdated(dataEntity.getViVerCode())) {
                                        // Clearing the cache makes later cache-only checks report
                                        // an error instead of offering an outdated version.
                                        AppCacheUtils.saveUpdateApkEntity("");
                                        callback.onError("");
                                        if (listener != null) {
                                            listener.onError("");
                                        }
                                    } else {
                                        // Stored as JSON so that a check with useNetwork false can
                                        // rebuild the same update info without a request.
                                        AppCacheUtils.saveUpdateApkEntity(GsonUtils.toJson(dataEntity));
                                        com.vector.update_app.d_2 updateInfo = buildUpdateInfo(dataEntity);
                                        callback.a(updateInfo);
                                        if (listener != null) {
                                            listener.a(updateInfo);
                                        }
                                    }
                                }
                            } else {
                                // A response without data reports the server message. A failed
                                // request reports null instead.
                                callback.onError(response.getMessage());
                                if (listener != null) {
                                    listener.onError(response.getMessage());
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(null);
                            if (listener != null) {
                                listener.onError(null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Cache-only path. An empty cache reports an empty error message.
            String ver = AppCacheUtils.getUpdateApkEntity();
            if (TextUtils.isEmpty(ver)) {
                callback.onError("");
                if (listener != null) {
                    listener.onError("");
                }
            } else {
                UpdataApkVerEntity dataEntity = JsonUtils.parseObject(ver, UpdataApkVerEntity.class);
                // When the cached entity is outdated, the cache is cleared and only the listener
                // is notified. The callback gets nothing.
                if (isVersionOutdated(dataEntity.getViVerCode())) {
                    AppCacheUtils.saveUpdateApkEntity("");
                    if (listener != null) {
                        listener.onError("");
                    }
                } else {
                    com.vector.update_app.d_2 updateInfo = buildUpdateInfo(dataEntity);
                    callback.a(updateInfo);
                    if (listener != null) {
                        listener.a(updateInfo);
                    }
                }
            }
        }
    }

    // Compares the dotless version code with the built-in version number 1107
    private boolean isVersionOutdated(String mVersionCode) {
        // "11.0.8" becomes 1108 and counts as newer, while "1.2" becomes 12 and counts as
        // outdated. Any non-digit left after dropping the dots makes parseInt throw
        // NumberFormatException.
        int targetVerCode = Integer.parseInt(mVersionCode
                .replaceAll("\\.", ""));
        return targetVerCode <= 1107;
    }

    private com.vector.update_app.d_2 buildUpdateInfo(UpdataApkVerEntity mData) {
        com.vector.update_app.d_2 updateInfo = new com.vector.update_app.d_2();
        // A manual check reads isNoUpdateByManual and leaves the force flag unset. An automatic
        // check reads isNoUpdate and copies isForceUpdate.
        if (manualCheck) {
            updateInfo.E(!mData.isNoUpdateByManual());
        } else {
            updateInfo.E(!mData.isNoUpdate());
            updateInfo.t(mData.isForceUpdate());
        }
        updateInfo.M(mData.getViTitle());
        updateInfo.s(mData.getViAppUrl());
        updateInfo.J(mData.getViContent());
        updateInfo.y(mData.getViVerCode());

        return updateInfo;
    }

    public boolean isDownloading() {
        // True from the start of a download until its success or error callback clears the
        // subscription.
        return subscription != null;
    }

    public void reset() {
        // Returns to cache-only, automatic checking with no listener.
        this.useNetwork = false;
        this.listener = null;
        this.manualCheck = false;
    }


    public void setNetworkListener(boolean useNetwork, a_2 listener) {
        this.useNetwork = useNetwork;
        this.listener = listener;
        // Always switches back to an automatic check, unlike setManualListener.
        this.manualCheck = false;
    }

    public void setManualListener(boolean useNetwork, boolean isManual, a_2 listener) {
        this.useNetwork = useNetwork;
        this.listener = listener;
        this.manualCheck = isManual;
    }

    public AppUpdateChecker() {
    }

    public AppUpdateChecker(boolean useNetwork, a_2 listener) {
        this.useNetwork = useNetwork;
        this.listener = listener;
    }

    public AppUpdateChecker(boolean useNetwork, boolean isManual, a_2 listener) {
        this.useNetwork = useNetwork;
        this.listener = listener;
        this.manualCheck = isManual;
    }

    @Override
    public void u0(@NonNull String url, @NonNull String path,
            @NonNull String mFilename,
            @NonNull b_3 callback) {
        // While a download is in flight, a second request only gets d() and does not start another
        // transfer.
        if (subscription != null && callback != null) {
            callback.d();
            return;
        }
        subscription = DownloadHelper
                .download(MainApplication.getInstance().getApplicationContext(),
                        url, new DownloadHelper.DownloadCallback() {
                            @Override
                            public void onStart() {
                                callback.b();
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                callback.a(progress, total);

                            }

                            @Override
                            public void onError() {
                                callback.onError("下载失败");
                                // Cleared so that a later u0 can start a new download after a
                                // failure.
                                subscription = null;

                            }

                            @Override
                            public void onSuccess(String apkPath) {
                                callback.c(new File(apkPath));
                                subscription = null;
                            }
                        });


    }


    private static void showProgress(Disposable disposable) throws Exception {
    }

    private static void hideProgress() throws Exception {
    }
}
