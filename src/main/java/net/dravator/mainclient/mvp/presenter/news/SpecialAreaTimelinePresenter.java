/*
 * Loads a page of news records and a short-play detail for the view behind
 * SpecialAreaTimelineContract. Each request runs the model's Observable off the main thread and
 * hands the result to the view on the Android main thread. The two chains share one pattern:
 * doFinally hides the loading indicator on completion, error or disposal, errors go through an
 * ErrorHandleSubscriber to the injected RxErrorHandler, and onNext maps a successful response onto
 * one view method.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.SpecialAreaTimelineContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.PageParam;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;

import scope.SessionScope;

@SessionScope
public class SpecialAreaTimelinePresenter extends BasePresenter<SpecialAreaTimelineContract.Model, SpecialAreaTimelineContract.View> {
    /**
     * Handed to every ErrorHandleSubscriber here; failed requests are reported through it.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    /**
     * The injector supplies model, view and app objects; super stores the model and view as mModel
     * and mRootView for the request methods.
     */
    @Inject
    public SpecialAreaTimelinePresenter(SpecialAreaTimelineContract.Model model, SpecialAreaTimelineContract.View rootView, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Fetches page pageNum for id; the view gets either handleNewsList or a message, and
     * hideLoading in every case once the chain ends.
     */
    public void getNewsList(String id, int pageNum) {
        PageParam param = new PageParam();
        param.setId(id);
        param.setPageNum(pageNum);
        // Subscription to the model call happens on io; an error triggers up to 2 retries 1 second
        // apart, so 3 failed attempts reach the error handler.
        mModel.getNewsList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsEntity>>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<NewsEntity>> listBaseResponse) {
                        // No view call is made for a null response, though doFinally still hides
                        // loading.
                        if (listBaseResponse != null) {
                            // Computed ahead of the success check: true unless data and records
                            // exist and records has at least one entry, so a 5-record page gives
                            // false.
                            boolean isEmpty = true;
                            if (listBaseResponse.getData() != null && listBaseResponse.getData().getRecords() != null && listBaseResponse.getData().getRecords().size() > 0) {
                                isEmpty = false;
                            }
                            if (listBaseResponse.isSuccess()) {
                                // Starts as an empty list so the view never receives null; it is
                                // replaced by the response's records only when there is at least
                                // one.
                                List<NewsEntity> newsEntities = new ArrayList<>();
                                if (listBaseResponse.getData() != null && listBaseResponse.getData().getRecords() != null && listBaseResponse.getData().getRecords().size() > 0) {
                                    newsEntities = listBaseResponse.getData().getRecords();
                                }
                                mRootView.handleNewsList(newsEntities, isEmpty);
                            } else {
                                // A failed response shows a fixed weak-network message and does
                                // not call handleNewsList.
                                mRootView.showMessage("网络不给力");
                            }
                        }

                    }
                });

    }

    /**
     * One detail request without retry; handleShortPlayDetail runs only for a successful response
     * with non-null data, and any other response is ignored apart from hideLoading.
     */
    public void getShortPlayDetail(long shortPlayId) {
        mModel.getShortPlayDetail(new ShortPlayPram(shortPlayId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SpecialZoneDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<SpecialZoneDetailEntity> shortPlayDetailResponse) {
                        if (shortPlayDetailResponse.isSuccess() && shortPlayDetailResponse.getData() != null) {
                            mRootView.handleShortPlayDetail(shortPlayDetailResponse.getData());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Lets the parent tear down first, then clears the held handler and app references.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
