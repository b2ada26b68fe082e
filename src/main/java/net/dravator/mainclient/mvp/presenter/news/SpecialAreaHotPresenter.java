/*
 * Loads a page of news records and a short-play detail for the view behind SpecialAreaHotContract.
 * It fetches each through the injected model on an io thread and delivers results on the Android
 * main thread. Each request is one RxJava chain: the model builds the Observable, doFinally hides
 * the view's loading indicator however the chain ends, and an ErrorHandleSubscriber sends errors
 * to the shared RxErrorHandler while its onNext turns the response into a single view callback.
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
import net.dravator.mainclient.mvp.contract.news.SpecialAreaHotContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.PageParam;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;

import scope.SessionScope;

@SessionScope
public class SpecialAreaHotPresenter extends BasePresenter<SpecialAreaHotContract.Model, SpecialAreaHotContract.View> {
    /**
     * Given to each ErrorHandleSubscriber below, which routes stream errors to it instead of to
     * the view.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    /**
     * Built by the injector with the contract's model and view; super keeps them as mModel and
     * mRootView, which both requests use.
     */
    @Inject
    public SpecialAreaHotPresenter(SpecialAreaHotContract.Model model, SpecialAreaHotContract.View rootView, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Asks for page pageNum of the records under id; hideLoading runs when the chain completes,
     * fails or is disposed, even if no response arrived.
     */
    public void getNewsList(String id, int pageNum) {
        PageParam param = new PageParam();
        param.setId(id);
        param.setPageNum(pageNum);
        // The network call is subscribed on io and, on error, retried up to 2 more times 1 second
        // apart, so mErrorHandler sees a failure only after 3 attempts.
        mModel.getNewsList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<NewsEntity>>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<NewsEntity>> listBaseResponse) {
                        // A null response makes no view call; the loading indicator is still
                        // hidden by doFinally.
                        if (listBaseResponse != null) {
                            // isEmpty is decided before the success check and stays true when
                            // data, records or the record list is missing or has size 0; for
                            // example 0 records gives isEmpty true.
                            boolean isEmpty = true;
                            if (listBaseResponse.getData() != null && listBaseResponse.getData().getRecords() != null && listBaseResponse.getData().getRecords().size() > 0) {
                                isEmpty = false;
                            }
                            if (listBaseResponse.isSuccess()) {
                                // The view always gets a non-null list: a new empty ArrayList when
                                // there are no records, otherwise the response's own record list.
                                List<NewsEntity> newsEntities = new ArrayList<>();
                                if (listBaseResponse.getData() != null && listBaseResponse.getData().getRecords() != null && listBaseResponse.getData().getRecords().size() > 0) {
                                    newsEntities = listBaseResponse.getData().getRecords();
                                }
                                mRootView.handleNewsList(newsEntities, isEmpty);
                            } else {
                                // An unsuccessful response only shows a fixed weak-network message
                                // and skips handleNewsList.
                                mRootView.showMessage("网络不给力");
                            }
                        }

                    }
                });
    }

    /**
     * Fetches one short play's detail with no retry; the view is called only when the response is
     * successful and carries data, and otherwise only hideLoading reaches it.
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
                            final SpecialZoneDetailEntity entity = shortPlayDetailResponse.getData();
                            mRootView.handleShortPlayDetail(entity);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Parent teardown runs first, then the handler and app references are dropped so this
        // presenter no longer holds them.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
