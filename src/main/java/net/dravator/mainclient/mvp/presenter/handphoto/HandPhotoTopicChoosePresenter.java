/*
 * Fetches HandShootTypeEntity lists and pages of HandPhotoTopicEntity records through the model
 * and passes them to the view. Both requests subscribe on the io scheduler, retry through
 * RetryWithDelay, deliver on the Android main thread and branch on the response's success flag. A
 * successful response goes to a view callback. A failed response shows the server message. A
 * stream error shows a fixed string resource. onDestroy runs the base teardown and then clears the
 * injected handler, application and app manager.
 */
package net.dravator.mainclient.mvp.presenter.handphoto;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicChooseContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootTypeEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootTopicNameParam;

import scope.SessionScope;

@SessionScope
public class HandPhotoTopicChoosePresenter extends BasePresenter<HandPhotoTopicChooseContract.Model, HandPhotoTopicChooseContract.View> {
    /**
     * Every ErrorHandleSubscriber built here receives this handler; onDestroy clears it.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Read only to resolve the error string resource in the onError callbacks.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public HandPhotoTopicChoosePresenter(HandPhotoTopicChooseContract.Model model, HandPhotoTopicChooseContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * Unlike getTopicList, this shows no loading indicator. RetryWithDelay(1, 2) resubscribes
     * once, two seconds after a failure, before onError is reached.
     */
    public void getHandShootTypes() {
        mModel.getHandShootTypes().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<HandShootTypeEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<HandShootTypeEntity>> response) {
                        // A successful response whose data is null takes the else branch, so the
                        // view gets the response message instead of handleTypes.
                        if (response.isSuccess() && response.getData() != null) {
                            mRootView.handleTypes(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Runs only after the retry is used up. No server message exists at this
                        // point, so the network_not_geili string resource is shown.
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Only the page number is set on the param, so keywords are never sent from here.
     * RetryWithDelay(2, 1) allows two retries, one second apart.
     */
    public void getTopicList(int pageNum) {
        HandShootTopicNameParam handShootTopicNameParam = new HandShootTopicNameParam();
        handShootTopicNameParam.setPageNum(pageNum);
        // The first subscribeOn(io) decides where the request runs. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and therefore showLoading, run on the main
        // thread. doFinally sits after observeOn, so hideLoading runs on the main thread after
        // success, error or disposal.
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

                                // noMoreData is set before the records are delivered. For example,
                                // a page with empty records calls noMoreData(true) and then
                                // handTopicList with those records.
                                mRootView.noMoreData(timelineEntities.isEmptyRecords());
                                mRootView.handTopicList(timelineEntities.getRecords());
                            } else {
                                // A successful response with null data still reaches the view, as
                                // null, and noMoreData is not called.
                                mRootView.handTopicList(null);
                            }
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
        // The base teardown runs before the fields are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
