/*
 * Fetches one page of pushed messages from the model and gives the records to the view together
 * with a flag saying whether more pages remain. The request runs on io, retries, and reports on
 * the main thread, with loading shown on subscribe and hidden when the chain ends. The view
 * receives a list (possibly empty), the server message for a rejected response, or, after the
 * error handler has run, a showMessage(null) call.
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
import net.dravator.mainclient.mvp.contract.user.PushMessageContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.PushMsgChildEntity;

import scope.SessionScope;

/**
 * Presenter for the push message list (message centre).
 */
@SessionScope
public class PushMessagePresenter extends BasePresenter<PushMessageContract.Model, PushMessageContract.View> {
    /**
     * Set by injection and nulled in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public PushMessagePresenter(PushMessageContract.Model model, PushMessageContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Loads one page of pushed messages. A successful response with no data counts as an empty
     * last page.
     */
    public void getPushList(int page) {
        // page is forwarded unchanged; which number is the first page is decided by the model.
        mModel.getPushList(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<PushMsgChildEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<PushMsgChildEntity>> response) {
                        if (response.isSuccess()) {
                            BaseListResponse<PushMsgChildEntity> data = response.getData();
                            // Either null counts as a final empty page, so the view receives a
                            // real empty list and the flag true instead of a null list.
                            if (data == null || data.getRecords() == null) {
                                mRootView.showPushMessageList(new ArrayList<>(), true);
                            } else {
                                // noMoreData sets the flag, and the records are passed as
                                // returned, without copying.
                                mRootView.showPushMessageList(data.getRecords(), data.noMoreData());
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // super.onError hands t to mErrorHandler first. The view call after it is
                        // skipped when mRootView is null.
                        super.onError(t);
                        if (mRootView != null) {
                            mRootView.showMessage(null);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup first, then the injected references are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
