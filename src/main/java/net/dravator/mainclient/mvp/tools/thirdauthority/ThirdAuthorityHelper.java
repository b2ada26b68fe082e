/*
 * Fetches the current user's info for an app key in up to three server calls chained through
 * callbacks: a consent check, an optional consent record, and then the user-info request, whose
 * raw JSON and parsed entity go to the listener. The result of the check decides the path. An
 * already authorized user goes straight to the info request, autoAuthorize records consent without
 * asking, and otherwise a dialog asks the user first. Each request runs on the io scheduler and
 * delivers on the main thread, so the dialog and the listener run on the UI thread. Refusals, an
 * unsuccessful consent record and network errors, which go to the shared rx error handler, end the
 * chain without calling the listener.
 */
package net.dravator.mainclient.mvp.tools.thirdauthority;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.param.ThirdAuthParam;
import net.dravator.mainclient.mvp.model.entity.user.UserinfoEntity;

/**
 * Hands the logged-in user's info to an H5 application (appKey): checks whether the user already
 * authorized the app (thirdparty/authorizeverify), otherwise asks the user and records the consent
 * (thirdparty/authorize) unless the page requested automatic authorization, then loads the user info
 * for the app (thirdparty/userinfo) and returns it with its raw JSON.
 */
public class ThirdAuthorityHelper {

    /**
     * Called once with the parsed user info, which may be null, and with the JSON exactly as the
     * server returned it.
     */
    public interface Listener {
        void onSuccess(UserinfoEntity userInfo, String userInfoJson);
    }

    private ThirdAuthorityHelper() {
    }

    public static void getUserInfo(Activity activity, long userId, String appKey, Listener listener, boolean autoAuthorize) {
        if (activity == null || listener == null) {
            return;
        }
        // The same component, service and parameter object are passed down the chain, so every
        // request uses the same app key and user id.
        final AppComponent component = MainApplication.getInstance().getAppComponent();
        final UserService service = component.repositoryManager().obtainRetrofitService(UserService.class);
        final ThirdAuthParam param = new ThirdAuthParam(appKey, userId);
        service.authorizeverify(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(component.rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        // Consent counts only when the call succeeded and the data is exactly
                        // TRUE. A null response, a failed call or null data all lead to the
                        // authorization path.
                        boolean authorized = response != null && response.isSuccess() && Boolean.TRUE.equals(response.getData());
                        if (authorized) {
                            loadUserInfo(component, service, param, listener);
                        } else if (autoAuthorize) {
                            authorize(component, service, param, listener);
                        } else if (!activity.isFinishing()) {
                            // The dialog is shown only while the activity is not finishing,
                            // because a dialog cannot attach to a closing window; in that case the
                            // chain just stops. The refuse button has no handler, so refusing only
                            // closes the dialog and the listener is never called.
                            new AlertDialog.Builder(activity)
                                    .setMessage("该应用将获取您的用户信息，是否授权？")
                                    .setNegativeButton("拒绝", null)
                                    .setPositiveButton("授权", (dialog, which) -> authorize(component, service, param, listener))
                                    .show();
                        }
                    }
                });
    }

    private static void authorize(AppComponent component, UserService service, ThirdAuthParam param, Listener listener) {
        service.authorize(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(component.rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        // Only a successful consent record continues to the info request; the
                        // response data is not checked here.
                        if (response != null && response.isSuccess()) {
                            loadUserInfo(component, service, param, listener);
                        }
                    }
                });
    }

    private static void loadUserInfo(AppComponent component, UserService service, ThirdAuthParam param, Listener listener) {
        service.userinfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<String>(component.rxErrorHandler()) {
                    @Override
                    public void onNext(String json) {
                        // Parsing is kept apart from delivery: malformed JSON leaves userInfo
                        // null, but the raw string is still passed on.
                        UserinfoEntity userInfo = null;
                        try {
                            userInfo = new Gson().fromJson(json, UserinfoEntity.class);
                        } catch (RuntimeException e) {
                            // 原样把 JSON 交给网页
                        }
                        listener.onSuccess(userInfo, json);
                    }
                });
    }
}
