/*
 * Requests a verification code for a phone number and changes the account password with that code.
 * Both methods build a parameter from the Application and run the model call on an io thread,
 * retrying once after two seconds. They deliver the response on the main thread, where success
 * goes to its own view callback and a failed response goes to showMessage. Transport errors go to
 * the injected RxErrorHandler through ErrorHandleSubscriber. onDestroy clears the injected
 * references, so neither method should be called after it.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.EncryptUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.UpdatePasswordContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.param.GetVerifyCodeParam;
import net.dravator.mainclient.mvp.model.entity.user.param.UpPasswordParam;

import scope.SessionScope;

@SessionScope
public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordContract.Model, UpdatePasswordContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public UpdatePasswordPresenter(UpdatePasswordContract.Model model, UpdatePasswordContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * The country code and phone are sent as given, with no checks here. On success the view first
     * shows the send_success text and then gets the whole response through handleSendCode, while a
     * failed response shows the server's message.
     */
    public void sendCode(String cCode, String mobie) {
        GetVerifyCodeParam codeParam = new GetVerifyCodeParam(mApplication);
        codeParam.setCountryCode(cCode);
        codeParam.setPhone(mobie);
        mModel.sendCode(codeParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((disposable) -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.showMessage(mApplication.getString(R.string.send_success));
                            mRootView.handleSendCode(baseResponse);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }


    public void updatePassword(String cCode, String pMobile, String pVCode, String pPassWord, int type) {
        UpPasswordParam paramter = new UpPasswordParam(mApplication);
        paramter.setCountryCode(cCode);
        paramter.setPhone(pMobile);
        paramter.setVefiryCode(pVCode);
        // The new password is sent only as the MD5 string from EncryptUtils.encryptMD5ToString,
        // never as typed. The verification code and type are sent unchanged.
        paramter.setNewPwd(EncryptUtils.encryptMD5ToString(pPassWord));
        paramter.setUpType(type);

        mModel.updateUserPassword(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((disposable) -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // Success shows the up_pw_success text through
                            // operateUpPasswordSuccess rather than the server's message.
                            mRootView.operateUpPasswordSuccess(mApplication.getString(R.string.up_pw_success));
                        } else {
                            // If the server message is null or empty, the view gets the
                            // update_pw_fali fallback text; otherwise the server's own message is
                            // shown.
                            mRootView.showMessage(TextUtils.isEmpty(baseResponse.getMessage()) ? mApplication.getString(R.string.update_pw_fali) : baseResponse.getMessage());
                        }
                    }
                });


    }
}
