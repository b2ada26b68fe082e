/*
 * Handles the phone-number flows: sending a verification code, replacing an existing number, and
 * binding a number to a user. Each public method fills a parameter object built from the
 * application and asks the model for an observable. The request runs on the IO scheduler with one
 * delayed retry, and the response is delivered to the view on the main thread. Successful
 * responses reach the view's success callbacks, unsuccessful ones show the server message, and
 * thrown errors go to the injected RxErrorHandler. onDestroy nulls the application, so request
 * methods called after it would build their parameter objects with null.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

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
import net.dravator.mainclient.mvp.contract.user.BindAndUpdatePhoneContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.BindingPhoneParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ChangePhoneParam;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;

import scope.PageScope;

/**
 * 操作电话号码
 */
@PageScope
public class BindAndUpdatePhonePresenter extends BasePresenter<BindAndUpdatePhoneContract.Model, BindAndUpdatePhoneContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public BindAndUpdatePhonePresenter(BindAndUpdatePhoneContract.Model model, BindAndUpdatePhoneContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Requests a verification code for countryCode plus phoneNumber. On success the view first
     * gets the localized send-success message and then the whole response in handleSendCode;
     * otherwise only the server's message is shown.
     */
    public void sendCode(String countryCode, String phoneNumber) {
        GetVerifyCodeParam getVerifyCodeParam = new GetVerifyCodeParam(mApplication);
        getVerifyCodeParam.setCountryCode(countryCode);
        getVerifyCodeParam.setPhone(phoneNumber);
        // RetryWithDelay(1, 2) resubscribes once, two seconds after a failure, so a single
        // transient error does not reach the handler. The later subscribeOn(mainThread) affects
        // only the doOnSubscribe step; the request itself stays on the IO scheduler set first.
        mModel.sendCode(getVerifyCodeParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse entity) {
                        if (entity.isSuccess()) {
                            mRootView.showMessage(mApplication.getString(R.string.send_success));
                            mRootView.handleSendCode(entity);
                        } else {
                            mRootView.showMessage(entity.getMessage());
                        }
                    }

                });
    }

    /**
     * Replaces oldPhone with newPhone, and code is sent unchanged as the confirm flag. On success
     * the view receives the response's string data with the new number and country code, and null
     * in place of a user entity.
     */
    public void changePhone(String countryCode, String oldPhone, String newPhone, String verificationCode, int code) {
        ChangePhoneParam changePhoneParam = new ChangePhoneParam(mApplication);
        changePhoneParam.setCountryCode(countryCode);
        changePhoneParam.setOldPhone(oldPhone);
        changePhoneParam.setNewPhone(newPhone);
        changePhoneParam.setVerifyCode(verificationCode);
        changePhoneParam.setConfirm(code);
        mModel.changePhone(changePhoneParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> data) {
                        if (data.isSuccess()) {
                            mRootView.operatePhoneSuccess(data.getData(), newPhone, countryCode, null);
                        } else {
                            mRootView.showMessage(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Binds phone to the user with userId, and status is sent as the confirm flag. phoneType must
     * be non-null, because equals is called on it directly.
     */
    public void bindingPhone(String countryCode, String phone, String verificationCode, int status, long userId, String phoneType) {
        BindingPhoneParam bindingPhoneParam = new BindingPhoneParam(mApplication);
        bindingPhoneParam.setCountryCode(countryCode);
        bindingPhoneParam.setPhone(phone);
        bindingPhoneParam.setVerifyCode(verificationCode);
        bindingPhoneParam.setConfirm(status);
        bindingPhoneParam.setUserID(userId);
        // Maps the phoneType code to the bind type the request carries: "3001" gives 0, "3002"
        // gives 3, "3003" gives 2, "3004" gives 1, and any other string keeps the default 0.
        int type = 0;
        if (phoneType.equals("3001")) {
            type = 0;
        } else if (phoneType.equals("3002")) {
            type = 3;
        } else if (phoneType.equals("3003")) {
            type = 2;
        } else if (phoneType.equals("3004")) {
            type = 1;
        }
        bindingPhoneParam.setBindType(type);
        mModel.bindingPhone(bindingPhoneParam)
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
                    public void onNext(@NonNull BaseResponse<UserEntity> entity) {
                        if (entity.isSuccess()) {
                            // A returned binding status of 2 is reported as result "0" with no
                            // user entity. Any other status is reported as "1" together with the
                            // returned user.
                            if (entity.getData().getBindingStatus() == 2) {
                                mRootView.operatePhoneSuccess("0", phone, countryCode, null);
                            } else {
                                mRootView.operatePhoneSuccess("1", phone, countryCode, entity.getData());
                            }
                        } else {
                            mRootView.showMessage(entity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, and then the fields are nulled so the presenter stops
        // holding the application and handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
