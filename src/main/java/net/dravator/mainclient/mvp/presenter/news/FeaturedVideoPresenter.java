/*
 * Loads one page of featured-video news and a year's weekday information for a zone. Each public
 * method fills a request object, calls the model, moves the result to the main thread and hands it
 * to the view. Failures are passed to the shared RxErrorHandler through ErrorHandleSubscriber. The
 * two loads are independent, and only the news load hides the loading indicator when it ends.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.FeaturedVideoContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.learn.FeaturedVideoNewsListParam;
import net.dravator.mainclient.mvp.model.entity.learn.WeekDayParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeekDayInfo;

import scope.SessionScope;

/**
 * 精品视频
 */
@SessionScope
public class FeaturedVideoPresenter extends BasePresenter<FeaturedVideoContract.Model, FeaturedVideoContract.View> {

    /**
     * Given to both ErrorHandleSubscribers below so that stream errors reach the shared handler.
     * It is null after onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public FeaturedVideoPresenter(FeaturedVideoContract.Model model, FeaturedVideoContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 获取新闻列表
     */
    public void getNewsList(String year, String month, int pageNum) {
        // The year goes into the request's date field and the month into its id field, and pageNum
        // is passed unchanged.
        FeaturedVideoNewsListParam param = new FeaturedVideoNewsListParam();
        param.setPageNum(pageNum);
        param.setDate(year);
        param.setId(month);
        // The model call is subscribed on the io scheduler, and a failure is retried through
        // RetryWithDelay(2, 1) before it reaches the handler. hideLoading in doFinally runs
        // whether the stream completes, errors or is disposed.
        mModel.getNewsList(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作回调到ui
                .doFinally(() -> mRootView.hideLoading()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsEntity>>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<BaseListResponse<NewsEntity>> response) {
                if (response != null && response.getData() != null) {
                    BaseListResponse<NewsEntity> list = response.getData();
                    // Missing or empty records mark the end of the list. Null or 0 records gives
                    // noMoreData true, so the view gets (null or an empty list, true), while 10
                    // records gives (list, false).
                    boolean noMoreData = list.getRecords() == null || (list.getRecords().size() == 0);

                    mRootView.handleNewsList(list.getRecords(), noMoreData);
                } else {
                    // A null response or null data shows a generic message, and the view receives
                    // no list or end flag for this page.
                    mRootView.showMessage("网络不给力");
                }
            }
        });
    }

    /**
     * 获取某年的节假目
     */
    public void getWeekDayInfo(String year, String zoneId) {
        WeekDayParam param = new WeekDayParam();
        param.setZoneId(zoneId);
        param.setDate(year);
        mModel.getWeekDayInfo(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作回调到ui
                .doFinally(() -> {
                }).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<List<WeekDayInfo>>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<List<WeekDayInfo>> response) {
                // Unlike the news load, success is judged by isSuccess alone, so a successful
                // response with null data still reaches handleCoreDate.
                if (response != null && response.isSuccess()) {
                    mRootView.handleCoreDate(response.getData());
                } else {
                    mRootView.showMessage("网络不给力");
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so the destroyed presenter keeps none of these injected
        // references.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
