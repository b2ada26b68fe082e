/*
 * Drives account cancellation for a view in two ways, with a password or with a phone verification
 * code, and can request that code. Each public method fills a request parameter built from the
 * Application, calls the contract model and runs the same chain: the request runs on the io
 * scheduler, gets one delayed retry, and delivers its result on the main thread, where a success
 * or failure message goes to the view. Network errors are left to the ErrorHandleSubscriber base,
 * which reports them through mErrorHandler. The request methods read the fields set by the
 * constructor, which onDestroy clears.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.FileNameUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.AccountCancellationContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.AccountCancellationEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;
import net.dravator.mainclient.mvp.model.entity.user.param.LogoutParam;
import net.dravator.mainclient.mvp.model.entity.user.param.QuickLogoutParam;

import scope.PageScope;

@PageScope
public class AccountCancellationPresenter extends BasePresenter<AccountCancellationContract.Model, AccountCancellationContract.View> {
    /**
     * Handed to every ErrorHandleSubscriber created below, which uses it for failed requests.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public AccountCancellationPresenter(AccountCancellationContract.Model model, AccountCancellationContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void logout(String password) {
        LogoutParam requestParamter = new LogoutParam(mApplication);
        // The password goes out through FileNameUtils.encode rather than as entered.
        requestParamter.setPwd(FileNameUtils.encode(password));
        // The subscribeOn(io) nearest the source decides where the request runs. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe hook onto the main thread, and
        // observeOn(mainThread) keeps the view callbacks on the UI thread. RetryWithDelay(1, 2)
        // resubscribes once, two seconds after a failure, before the error reaches the subscriber.
        mModel.logout(requestParamter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AccountCancellationEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<AccountCancellationEntity> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // A success with an empty or null server message shows the
                            // logout_succeed string instead; any non-empty server text is shown as
                            // is.
                            mRootView.accountCancellationSuccess(TextUtils.isEmpty(baseResponse.getMessage()) ? mApplication.getString(R.string.logout_succeed) : baseResponse.getMessage());
                        } else {
                            // Failures use the same fallback, with the logout_failed string in
                            // place of the server message.
                            mRootView.showMessage(TextUtils.isEmpty(baseResponse.getMessage()) ? mApplication.getString(R.string.logout_failed) : baseResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class cleanup runs first, then the references used to build requests are
        // dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void quickLogout(String code, String phone, String smsCode) {
        QuickLogoutParam quickLogoutParam = new QuickLogoutParam(mApplication);
        quickLogoutParam.setPhone(code);
        quickLogoutParam.setVerifyCode(phone);
        quickLogoutParam.setCountryCode(smsCode);
        // Uses the same retry, threading and response handling as logout, so both cancellation
        // routes report success and failure the same way.
        mModel.quickLogout(quickLogoutParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AccountCancellationEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<AccountCancellationEntity> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.accountCancellationSuccess(TextUtils.isEmpty(baseResponse.getMessage()) ? mApplication.getString(R.string.logout_succeed) : baseResponse.getMessage());
                        } else {
                            mRootView.showMessage(TextUtils.isEmpty(baseResponse.getMessage()) ? mApplication.getString(R.string.logout_failed) : baseResponse.getMessage());
                        }
                    }
                });
    }

    public void sendCode(String countryCode, String phone) {
        GetVerifyCodeParam requestParamter = new GetVerifyCodeParam(mApplication);
        requestParamter.setCountryCode(countryCode);
        requestParamter.setPhone(phone);
        // Same chain as logout, but typed as a raw BaseResponse because only the success flag and
        // the message are read.
        mModel.sendCode(requestParamter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse msg) {
                        // On success the view gets the local send_success text and also the whole
                        // response through handleSendCode. On failure the server message is shown
                        // as is, without the local fallback used by the logout paths.
                        if (msg.isSuccess()) {
                            mRootView.showMessage(mApplication.getString(R.string.send_success));
                            mRootView.handleSendCode(msg);
                        } else {
                            mRootView.showMessage(msg.getMessage());
                        }
                    }
                });
    }
}
