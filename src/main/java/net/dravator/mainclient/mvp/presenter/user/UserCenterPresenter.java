/*
 * Backs the user center screen: it loads extended info, the user's grade and a third-party login.
 * Each request runs on the io scheduler and reports to the view on the main thread through an
 * ErrorHandleSubscriber built with mErrorHandler. getUserIntregral reads and writes CacheManager
 * under CACHE_KEY, storing the grade as Gson JSON. That way the view can show a stored grade
 * before the network answers. onDestroy clears the injected references.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.UserCenterContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserAskReplyNumEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserGradeEnity;
import net.dravator.mainclient.mvp.model.entity.user.param.ThreeLoginParam;
import net.dravator.mainclient.mvp.tools.file.CacheManager;

import scope.SessionScope;

@SessionScope
public class UserCenterPresenter extends BasePresenter<UserCenterContract.Model, UserCenterContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    /**
     * Cache entry holding the last grade as a JSON string.
     */
    static final String CACHE_KEY = "user_intregral";//缓存key
    private Object userIntregral;

    @Inject
    public UserCenterPresenter(UserCenterContract.Model model, UserCenterContract.View rootView, RxErrorHandler handler,
                               Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * Only a successful response reaches the view; an unsuccessful one ends without any view
     * callback.
     */
    public void getExtendInfo() {
        mModel.getExtendInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserAskReplyNumEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserAskReplyNumEntity> entity) {
                        if (entity.isSuccess()) {
                            mRootView.showExtengInfo(entity.getData());
                        }
                    }

                    // The empty override keeps errors from reaching mErrorHandler, so a failed
                    // request leaves the view with no call at all.
                    @Override
                    public void onError(@NonNull Throwable t) {
                    }
                });
    }

    public void checkLogined(Context context) {
    }

    /**
     * The view can be told twice: once at once from the cache and again when the network answers.
     */
    public void getUserIntregral(Context context) {
        Object cache = CacheManager.getInstance().get(CACHE_KEY);
        // Only a String entry is parsed; any other cached object is ignored and the screen waits
        // for the network.
        if ((cache != null) && (cache instanceof String)) {
            if (mRootView != null) {
                mRootView.handleUserGrade(new Gson().fromJson((String) cache, UserGradeEnity.class));
            }
        }
        // The request is made whether or not a cached grade was shown; this chain has no
        // doOnSubscribe and a single subscribeOn.
        mModel.getUserIntegral()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserGradeEnity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<UserGradeEnity> response) {
                        if (response.isSuccess()) {
                            UserGradeEnity userGradeEnity = response.getData();
                            mRootView.handleUserGrade(userGradeEnity);
                            // The fresh grade is written back as JSON, so the next call can show
                            // it at once from the cache.
                            CacheManager.getInstance().put(new Gson().toJson(userGradeEnity), CACHE_KEY);
                        } else {
                            mRootView.getUserGradeFailed();
                        }
                    }

                    // The view hears of the failure before super.onError passes the error on to
                    // the handler, unlike getExtendInfo, which stops it.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.getUserGradeFailed();
                        super.onError(t);
                    }
                });
    }

    /**
     * Same third-party login request as in the account presenter, but no app key is set and
     * nothing is reported to StatisticTracker.
     */
    public void loginThree(String qqId, String userName, String photoPath, int userType) {
        mModel.threeLogin(new ThreeLoginParam(mApplication).publickey(qqId).nickname(userName).headimage(photoPath).userstatus(userType))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<UserEntity> response) {
                        if (response.isSuccess()) {
                            mRootView.showLoginSuccess(response.getData());
                        } else {
                            mRootView.showMessage(TextUtils.isEmpty(response.getMessage()) ? mApplication.getString(R.string.login_fail) : response.getMessage());
                        }

                    }
                });
    }

    /**
     * Calls super first and then clears the handler, manager and Application references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
