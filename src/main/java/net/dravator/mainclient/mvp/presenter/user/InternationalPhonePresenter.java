/*
 * Loads the full list of international phone country codes in one request and passes it to the
 * view. The pipeline subscribes on an I/O thread and retries after an error. Loading is shown when
 * the request starts and hidden when it ends, and delivery stops when the view's lifecycle ends. A
 * response that is not successful becomes a message on the view. Other errors go only to the
 * shared RxErrorHandler. onDestroy() releases the injected references after the base class
 * cleanup.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.InternationalPhoneContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.InternationPhone;

import scope.SessionScope;

/**
 * Presenter for the international phone country code list.
 */
@SessionScope
public class InternationalPhonePresenter extends BasePresenter<InternationalPhoneContract.Model, InternationalPhoneContract.View> {
    /**
     * Set to null in onDestroy(), so they are only valid while the presenter is alive.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public InternationalPhonePresenter(InternationalPhoneContract.Model model, InternationalPhoneContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        // BasePresenter keeps the model and view as mModel and mRootView.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Loads the whole country code list in one request.
     */
    public void getCountryCode() {
        // The source subscribes on the I/O thread because that subscribeOn is nearest to it; the
        // later subscribeOn(mainThread) decides where doOnSubscribe runs.
        mModel.getCountryCode()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // Because of the subscribeOn(mainThread) below, this view call happens on the
                    // main thread before the request starts.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally may run after the view has been cleared, so it is checked before
                    // hideLoading().
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<InternationPhone>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<ArrayList<InternationPhone>> response) {
                        if (response.isSuccess()) {
                            // The data is passed on without a null check, so a successful response
                            // with no data hands the view null.
                            mRootView.showCountryCode(response.getData());
                        } else {
                            // Unlike onError, this path gives the view the server's own text.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the local references are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
