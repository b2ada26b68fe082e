/*
 * Loads a paged reporter ranking of one of two kinds, weekly or popularity, and hands the page to
 * the view. getRankList picks the model call by type. Both loaders build a BasePageListParam, show
 * loading when subscribed, run the request on an io thread and return to the main thread, where
 * loading is hidden whatever the outcome. Both send the page to the same view method,
 * handlePopularityReporter, and both turn errors into a fixed network string instead of passing
 * them to the RxErrorHandler.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.ReporterRankingListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.ReporterRankingEntity;

import scope.SessionScope;

@SessionScope
public class ReporterRankingListPresenter extends BasePresenter<ReporterRankingListContract.Model, ReporterRankingListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ReporterRankingListPresenter(ReporterRankingListContract.Model model, ReporterRankingListContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Type 0 selects the weekly ranking, and any other value, negative included, selects
     * popularity. For example, getRankList(1, 2, 20) asks for page 2 of 20 popularity entries.
     */
    public void getRankList(int type, int pageNo, int pageSize) {
        if (type == 0)
            getWeekRankData(pageNo, pageSize);
        else
            getpopularityReporter(pageNo, pageSize);
    }

    /**
     * 周排行
     * @param pageNo
     * @param pageSize
     */
    public void getWeekRankData(int pageNo, int pageSize) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(pageNo);
        param.setPageSize(pageSize);
        mModel.getWeekData(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<ReporterRankingEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<ReporterRankingEntity>> response) {
                        if (response.isSuccess()) {
                            BaseListResponse<ReporterRankingEntity> listBaseData = response.getData();
                            // Both branches call the same method, so null data reaches the view as
                            // null and handlePopularityReporter must accept a null page.
                            if (listBaseData != null) {
                                mRootView.handlePopularityReporter(listBaseData);
                            } else {
                                mRootView.handlePopularityReporter(null);
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called, so mErrorHandler never sees failures from
                        // this stream. The text shown comes from R.string.network_not_geili, read
                        // through mApplication.
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    public void getpopularityReporter(int pageNo, int pageSize) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(pageNo);
        param.setPageSize(pageSize);
        // Uses the same retry, threading, loading and lifecycle steps as getWeekRankData; only the
        // model call differs.
        mModel.popularityReporter(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<ReporterRankingEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<ReporterRankingEntity>> response) {
                        if (response.isSuccess()) {
                            BaseListResponse<ReporterRankingEntity> listBaseData = response.getData();
                            // The data is passed on without a null check, which gives the same
                            // result as the weekly loader: a null body reaches the view as null.
                            mRootView.handlePopularityReporter(listBaseData);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
