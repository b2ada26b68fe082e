/*
 * Presenter that creates a live report and loads a report's info. Each method runs its model call
 * on the IO scheduler, retries twice with a one-second delay, and delivers on the main thread.
 * Every view callback first checks that mRootView is non-null. Neither method shows a loading
 * state when it starts, and only getReportInfo hides one at the end.
 */
package net.dravator.mainclient.mvp.presenter.live;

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

import net.dravator.mainclient.mvp.contract.live.ReportInfoContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportLiveCreateEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportInfoParam;

import scope.SessionScope;

@SessionScope
public class ReportInfoPresenter extends BasePresenter<ReportInfoContract.Model, ReportInfoContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ReportInfoPresenter(ReportInfoContract.Model model, ReportInfoContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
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
     * Submits a new live report. A response whose isSuccess is false and a network error both go
     * to handleAddLiveReportError, the error case passing null, so the view must accept a null
     * argument.
     */
    public void addLiveReport(ReportAddRequestParamter paramter) {

        // The empty doOnSubscribe and doFinally leave the loading state untouched for this
        // request. There is no lifecycle binding, so the null checks on mRootView guard callbacks
        // that arrive after the view is released.
        mModel.addLiveReport(paramter).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<ReportLiveCreateEntity>>
                        (mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<ReportLiveCreateEntity> bean) {
                if (bean.isSuccess()) {
                    if (mRootView != null) {
                        mRootView.handleAddLiveReport(bean);
                    }
                } else {
                    if (mRootView != null) {
                        mRootView.handleAddLiveReportError(bean);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mRootView != null) {
                    mRootView.handleAddLiveReportError(null);
                }
            }
        });
    }

    /**
     * Fetches a report by id and passes every response to handleGetReportInfo, whether or not it
     * succeeded. Without an onError override, failures only reach mErrorHandler's default
     * handling.
     */
    public void getReportInfo(Context context, String reportId) {
        ReportInfoParam param = new ReportInfoParam(reportId);
        mModel.getReportInfo(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hides a loading state that the caller started, since this method never shows
                    // one itself.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<LiveItemEntity>>
                        (mErrorHandler) {

            @Override
            public void onNext(@NonNull BaseResponse<LiveItemEntity> bean) {
                if (mRootView != null) {
                    mRootView.handleGetReportInfo(bean);
                }
            }

        });

    }
}
