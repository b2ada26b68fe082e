/*
 * Loads one page at a time of the list the model returns from getMyPublish and passes it to the
 * view. It uses the same flow as the news-list presenter: a request carrying only the page number,
 * an IO-thread fetch with up to two retries, and loading shown on subscribe and hidden when the
 * stream ends. Results or messages are delivered on the main thread.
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
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoMyPublishContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootMyPublishEntity;

import scope.SessionScope;

@SessionScope
public class HandPhotoMyPublishPresenter extends BasePresenter<HandPhotoMyPublishContract.Model, HandPhotoMyPublishContract.View> {
    /**
     * Injected through the constructor. mErrorHandler goes to the subscriber and mApplication
     * supplies the error text, and all three are nulled in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public HandPhotoMyPublishPresenter(HandPhotoMyPublishContract.Model model, HandPhotoMyPublishContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, AppManager mAppManager) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mAppManager = mAppManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Only the page number is sent, with no keyword or type filter. Results come back through
     * noMoreData and handMyPublish, not as a return value.
     */
    public void getMyPublish(int pageNum) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(pageNum);
        // Retries resubscribe only the model request, so the loading indicator is shown once per
        // call even if the request is attempted three times.
        mModel.getMyPublish(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<HandShootMyPublishEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<HandShootMyPublishEntity>> listTabEntityBaseResponse) {
                        // A failed response shows the server's message and leaves the list
                        // untouched. A missing data object passes null to handMyPublish without
                        // calling noMoreData.
                        if (listTabEntityBaseResponse.isSuccess()) {
                            BaseListResponse<HandShootMyPublishEntity> data = listTabEntityBaseResponse.getData();
                            if (data != null) {
                                mRootView.noMoreData(data.isEmptyRecords());
                                mRootView.handMyPublish(data.getRecords());
                            } else {
                                mRootView.handMyPublish(null);
                            }

                        } else {
                            mRootView.showMessage(listTabEntityBaseResponse.getMessage());
                        }
                    }

                    // Not calling super skips the injected error handler's own handling, and the
                    // user sees the fixed network-failure string instead.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }
}
