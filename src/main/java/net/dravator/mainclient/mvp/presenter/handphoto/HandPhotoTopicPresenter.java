/*
 * Searches HandPhotoTopicEntity records page by page, with an optional keyword, and feeds them to
 * the view. The request runs on the io scheduler with up to two retries. A loading indicator is
 * shown and hidden on the main thread around it, and the response is delivered there. A successful
 * response delivers the records. Otherwise the server message is shown, and stream errors end in a
 * fixed string resource. onDestroy clears the injected fields after the base teardown.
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
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootTopicNameParam;

import scope.SessionScope;

@SessionScope
public class HandPhotoTopicPresenter extends BasePresenter<HandPhotoTopicContract.Model, HandPhotoTopicContract.View> {

    /**
     * Handed to the subscriber in getTopicList and cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public HandPhotoTopicPresenter(HandPhotoTopicContract.Model model, HandPhotoTopicContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * A new param is built on every call, so page and keyword come only from the arguments.
     */
    public void getTopicList(int pageNum, String keyWord) {
        HandShootTopicNameParam handShootTopicNameParam = new HandShootTopicNameParam();
        handShootTopicNameParam.setPageNum(pageNum);
        // Null and empty keywords both leave keywords unset, so they send the same param. For
        // example, "cat" is set, but "" is not.
        if (keyWord != null && keyWord.length() > 0) {
            handShootTopicNameParam.setKeywords(keyWord);
        }
        // subscribeOn(io) nearest the source runs the request. The later subscribeOn(mainThread)
        // puts showLoading on the main thread. RetryWithDelay(2, 1) allows two retries one second
        // apart. doFinally, after observeOn, runs hideLoading on the main thread on success, error
        // or disposal.
        mModel.getTopicList(handShootTopicNameParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<HandPhotoTopicEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<HandPhotoTopicEntity>> response) {
                        if (response.isSuccess()) {
                            BaseListResponse<HandPhotoTopicEntity> timelineEntities = response.getData();
                            if (timelineEntities != null) {
                                // noMoreData reflects whether this page's records are empty and is
                                // set before handTopicList receives them.
                                mRootView.noMoreData(timelineEntities.isEmptyRecords());
                                mRootView.handTopicList(timelineEntities.getRecords());
                            } else {
                                // A success with null data passes null to the view and skips
                                // noMoreData.
                                mRootView.handTopicList(null);
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Reached once retries are used up; the string resource network_not_geili
                        // is shown instead of any server message.
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The fields are cleared after the base class's teardown.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
