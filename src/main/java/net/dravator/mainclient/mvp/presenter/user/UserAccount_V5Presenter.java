/*
 * Runs the account screen's sign-in flows: password login, third-party login, verification-code
 * login and sending a verification code. Each public method builds a request param from the
 * Application, calls the matching model method, runs the network call on the io scheduler and
 * handles the reply on the main thread in an ErrorHandleSubscriber built with mErrorHandler. A
 * successful login hands the UserEntity to the view and, when it is non-null, reports the user id
 * to StatisticTracker under a channel name. An unsuccessful response shows the server message,
 * with R.string.login_fail used when that message is empty.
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
import net.dravator.mainclient.mvp.contract.user.UserAccount_V5Contract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;
import net.dravator.mainclient.mvp.model.entity.user.param.LoginRequestParam;
import net.dravator.mainclient.mvp.model.entity.user.param.QuickLoginParam;
import net.dravator.mainclient.mvp.model.entity.user.param.ThreeLoginParam;
import net.dravator.statistic.StatisticTracker;

import scope.SessionScope;

@SessionScope
public class UserAccount_V5Presenter extends BasePresenter<UserAccount_V5Contract.Model, UserAccount_V5Contract.View> {
    /**
     * Passed to every ErrorHandleSubscriber below and set to null in onDestroy, like the other two
     * fields.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public UserAccount_V5Presenter(UserAccount_V5Contract.Model model, UserAccount_V5Contract.View rootView, RxErrorHandler handler,
                                   Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Maps the third-party login type code to the channel name sent to StatisticTracker: "3001"
     * official, "3002" qq, "3003" micro_blog, "3004" wechat. TextUtils.equals accepts null, so
     * null or any other code falls through to "official"; for example userType 5 becomes "5" and
     * yields "official".
     */
    private String getStatisticLoginType(String type) {
        if (TextUtils.equals(type, "3001")) {
            return "official";
        } else if (TextUtils.equals(type, "3002")) {
            return "qq";
        } else if (TextUtils.equals(type, "3003")) {
            return "micro_blog";
        } else if (TextUtils.equals(type, "3004")) {
            return "wechat";
        }

        return "official";
    }

    /**
     * Password login: only the result of FileNameUtils.encode(pwd) goes into the param, never the
     * raw password, and unicode is sent as the app key.
     */
    public void login(String cellPhone, String pwd, String countryCode, String unicode) {
        //调用接口请求数据
        mModel.login(new LoginRequestParam(mApplication)
                .account(cellPhone)
                .pwd(FileNameUtils.encode(pwd))
                .countryCode(countryCode)
                .appKey(unicode))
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
                    // The first subscribeOn, nearest the source, keeps the request on the io
                    // scheduler. The later subscribeOn(mainThread) only sets the thread for the
                    // doOnSubscribe hook, and observeOn moves this callback to the main thread.
                    // RetryWithDelay(1, 2) resubscribes once after a 2-second delay before an
                    // error reaches the subscriber.
                    @Override
                    public void onNext(@NonNull BaseResponse<UserEntity> response) {
                        if (response.isSuccess()) {
                            mRootView.showLoginSuccess(response.getData());
                            // showLoginSuccess is called even when the data is null; only the
                            // tracking step needs a non-null entity to read the user id.
                            if (null != response.getData()) {
                                StatisticTracker.getInstance().onLogin(String.valueOf(response.getData().getUserId()), "official");
                            }
                        } else if (response.isMultipleFailures()) {
                            mRootView.showDialog(TextUtils.isEmpty(response.getMessage()) ? mApplication.getString(R.string.login_fail) : response.getMessage());
                        } else {
                            mRootView.showMessage(TextUtils.isEmpty(response.getMessage()) ? mApplication.getString(R.string.login_fail) : response.getMessage());
                        }

                    }
                });
    }


    /**
     * Third-party login: qqId is sent as the public key, userName and photoPath as the nickname
     * and head image, and userType as the user status. Unlike login there is no multiple-failures
     * branch, so every unsuccessful response goes to showMessage.
     */
    public void loginThree(String qqId, String userName, String photoPath, int userType, String unicode) {
        mModel.threeLogin(new ThreeLoginParam(mApplication).publickey(qqId).nickname(userName).headimage(photoPath).userstatus(userType).appKey(unicode))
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
                            if (null != response.getData()) {
                                // userType is turned into text before it is mapped, so 3004 is
                                // reported as "wechat" and an unknown type as "official".
                                StatisticTracker.getInstance().onLogin(String.valueOf(response.getData().getUserId()), getStatisticLoginType(String.valueOf(userType)));
                            }
                        } else {
                            mRootView.showMessage(TextUtils.isEmpty(response.getMessage()) ? mApplication.getString(R.string.login_fail) : response.getMessage());
                        }

                    }
                });
    }

    /**
     * Verification-code login, with the param filled through setters and authCode sent as the
     * verify code. RetryWithDelay(0, 2) allows no retry, so a failed call goes straight to the
     * error handling.
     */
    public void quickLogin(String countryCode, String phone, String authCode, String unicode) {
        QuickLoginParam param = new QuickLoginParam(mApplication);
        param.setCountryCode(countryCode);
        param.setAccount(phone);
        param.setVerifyCode(authCode);
        param.setAppKey(unicode);
        mModel.quickLogin(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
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
                            if (null != response.getData()) {
                                // Code logins are always tracked under the "official" channel.
                                StatisticTracker.getInstance().onLogin(String.valueOf(response.getData().getUserId()), "official");
                            }
                        } else {
                            mRootView.showMessage(TextUtils.isEmpty(response.getMessage()) ? mApplication.getString(R.string.login_fail) : response.getMessage());
                        }

                    }
                });
    }

    /**
     * Requests a verification code for the phone. The subscriber takes the raw BaseResponse
     * because this method reads only the success flag and the message.
     */
    public void sendCode(String country, String phone) {
        GetVerifyCodeParam param = new GetVerifyCodeParam(mApplication);
        param.setCountryCode(country);
        param.setPhone(phone);
        mModel.sendCode(param)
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
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            // The confirmation message is shown first, and then the whole response
                            // goes to the view via handleSendCode.
                            mRootView.showMessage(mApplication.getString(R.string.send_success));
                            mRootView.handleSendCode(response);
                        } else {
                            // There is no login_fail fallback here: the server message is passed
                            // on as it is, even when empty.
                            mRootView.showMessage(response.getMessage());
                        }

                    }
                });
    }

    /**
     * Calls super first and then drops the handler, manager and Application; any later path that
     * reaches mApplication.getString would throw NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
