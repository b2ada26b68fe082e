/*
 * Fetches one page of points exchange records from the model and passes the result to the view.
 * The request runs on an I/O thread and is retried after an error, and the result is handled on
 * the main thread. The pipeline hides the view's loading state when it ends and stops delivering
 * results when the view's lifecycle ends. Failed calls go to the shared RxErrorHandler first, then
 * the view gets a message. onDestroy() drops the injected references after the base class has done
 * its own cleanup.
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
import net.dravator.mainclient.mvp.contract.user.ExchangeRecordContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.ExchangeRecord;

import scope.SessionScope;

/**
 * Presenter for the points exchange record list.
 */
@SessionScope
public class ExchangeRecordPresenter extends BasePresenter<ExchangeRecordContract.Model, ExchangeRecordContract.View> {
    /**
     * Injected collaborators; all three are set to null in onDestroy(), so they are only usable
     * while the presenter is alive.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * The model and view go to BasePresenter, which exposes them as mModel and mRootView.
     */
    @Inject
    public ExchangeRecordPresenter(ExchangeRecordContract.Model model, ExchangeRecordContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Loads one page of exchange records. A failed response shows the server message; a
     * successful one with no data hands the view an empty list.
     */
    public void getExchangeRecord(int page) {
        // No showLoading() call is made here, but doFinally still calls hideLoading(), so the
        // view's loading state ends whether the request completes, fails or is disposed.
        mModel.getExchangeRecord(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally can run after the view has been cleared, so the view is checked
                    // before it is used.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<ExchangeRecord>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<ExchangeRecord>> response) {
                        // A response that is not successful carries the server text in
                        // getMessage(), which the view shows instead of any records.
                        if (response.isSuccess()) {
                            BaseListResponse<ExchangeRecord> data = response.getData();
                            // If data is null the view gets a new empty list, so it can clear or
                            // end paging; if data is present, getRecords() is passed on as
                            // returned, null included.
                            mRootView.handleExchangeRecord(data == null ? new ArrayList<>() : data.getRecords());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // super.onError hands the throwable to the RxErrorHandler first; the view
                        // is then only told that something failed, with a null message.
                        super.onError(t);
                        if (mRootView != null) {
                            mRootView.showMessage(null);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class cleans up first, and the local references are cleared after it.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
