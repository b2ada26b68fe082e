/*
 * Loads one page of HandShootListNewsEntiy records for a given topic id and pushes them to the
 * view. The request runs on the io scheduler with up to two retries. showLoading and hideLoading
 * bracket it on the main thread, and results are delivered there. The response's success flag
 * selects between the detail callback and the server message. Stream errors end in a fixed string
 * resource. onDestroy clears the injected fields after the base teardown.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootTopicDetailParam;

import scope.PageScope;

@PageScope
public class HandPhotoTopicDetailPresenter extends BasePresenter<HandPhotoTopicDetailContract.Model, HandPhotoTopicDetailContract.View> {


    /**
     * Passed to the subscriber in getHotNewsList and cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public HandPhotoTopicDetailPresenter(HandPhotoTopicDetailContract.Model model, HandPhotoTopicDetailContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * The topic id and the page number are both copied into a new param on each call, so no paging
     * state is kept in the presenter.
     */
    public void getHotNewsList(int pageNum, long id) {
        HandShootTopicDetailParam handShootTopicDetailParam = new HandShootTopicDetailParam();
        handShootTopicDetailParam.setTopicId(id);
        handShootTopicDetailParam.setPageNum(pageNum);
        // The upstream subscribeOn(io) runs the request, and the downstream
        // subscribeOn(mainThread) runs showLoading on the main thread. RetryWithDelay(2, 1)
        // retries twice with a one-second delay. doFinally after observeOn hides the loading
        // indicator on the main thread whether the stream completes, fails or is disposed.
        mModel.getTopicsDetails(handShootTopicDetailParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<HandShootListNewsEntiy>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<HandShootListNewsEntiy>> response) {
                        if (response.isSuccess()) {
                            BaseListResponse<HandShootListNewsEntiy> timelineEntities = response.getData();
                            if (timelineEntities != null) {
                                // The paging flag goes to the view before the records. An empty
                                // page yields noMoreData(true) followed by handleTopicsDetails.
                                mRootView.noMoreData(timelineEntities.isEmptyRecords());
                                mRootView.handleTopicsDetails(timelineEntities.getRecords());
                            } else {
                                // Null data on success reaches the view as null, without a
                                // noMoreData call.
                                mRootView.handleTopicsDetails(null);
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error string resource is shown only after both retries fail; the
                        // throwable's message is not used.
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clears the fields only after super.onDestroy has run.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
