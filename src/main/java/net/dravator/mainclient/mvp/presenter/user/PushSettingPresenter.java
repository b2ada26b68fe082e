/*
 * Reads and writes a single server-side push switch, always under config type TYPE_ALL_ACCOUNT,
 * and mirrors the result into PushSettings. Both requests run on io, retry, and deliver on the
 * main thread without a loading indicator. A read updates the local flag before the view. A save
 * updates the flag only when the server accepts it, and reports to the view on success, rejection
 * and error alike, passing whether the save held.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.PushSettingContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.tools.business.PushSettings;

import scope.SessionScope;

/**
 * Presenter for the push settings page: reads and saves the switch for news pushed by all
 * subscribed accounts, and keeps the local flag (PushSettings.isAccountNewsEnabled) in step.
 */
@SessionScope
public class PushSettingPresenter extends BasePresenter<PushSettingContract.Model, PushSettingContract.View> {
    /**
     * Push config type of the "all subscribed accounts" switch.
     */
    private static final int TYPE_ALL_ACCOUNT = 1;
    /**
     * Set by injection and nulled in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public PushSettingPresenter(PushSettingContract.Model model, PushSettingContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Reads the account push switch; 1 means on. A failed or empty answer leaves the view as it
     * is.
     */
    public void getAllAcountPush() {
        mModel.getAllAccountPushConfig(TYPE_ALL_ACCOUNT)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Integer> response) {
                        // The null check keeps the unboxing below from throwing on a success
                        // response without data.
                        if (response.isSuccess() && response.getData() != null) {
                            // The Integer is unboxed and compared with 1: a value of 1 gives true,
                            // and 0 or any other value gives false.
                            PushSettings.setAccountNewsEnabled(mApplication, response.getData() == 1);
                            // The raw integer is passed on, so the view sees values other than 0
                            // and 1 unchanged.
                            mRootView.handleGetAllAccountPushConfig(response.getData());
                        }
                    }
                });
    }

    /**
     * Saves the account push switch. pushType is 1 to open, 0 to close; status is the switch
     * state the view shows when the save succeeds.
     */
    public void setAllAcountPush(Context context, int pushType, boolean status) {
        // pushType is what the server receives; status is what the local flag and the view
        // receive.
        mModel.setAllAccountPushConfig(TYPE_ALL_ACCOUNT, pushType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Boolean> response) {
                        // Only an explicit false in the data counts as a refusal. A success with
                        // data true or null gives saved true; a success with false, or any
                        // unsuccessful response, gives saved false.
                        boolean saved = response.isSuccess() && !Boolean.FALSE.equals(response.getData());
                        if (saved) {
                            // Writes through the context argument here, whereas getAllAcountPush
                            // writes through mApplication.
                            PushSettings.setAccountNewsEnabled(context, status);
                        }
                        // A rejected response does not show the server message; the view only
                        // receives saved false along with status.
                        mRootView.handleSetAllAccountPushConfig(saved, status);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // After the error handler has run, the view hears false, so a network
                        // failure is reported the same way as a rejection.
                        super.onError(t);
                        if (mRootView != null) {
                            mRootView.handleSetAllAccountPushConfig(false, status);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the injected references are dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
