/*
 * Asks the model for the read status of one news item and passes the answer to the view, with the
 * view's loading indicator shown while the request runs. The request runs on the IO scheduler, is
 * retried on failure, and reports on the Android main thread. Failures and empty answers both end
 * in a message to the view rather than a result.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.network.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.ArInSightContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

import scope.SessionScope;

@SessionScope
public class ArInSightPresenter extends BasePresenter<ArInSightContract.Model, ArInSightContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ArInSightPresenter(ArInSightContract.Model model, ArInSightContract.View rootView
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
     * Sends the id to the news-detail/detail path under ApiUrls.NEWS_API_URL, with a fixed 1 as
     * the third argument. RetryWithDelay(2, 1) resubscribes up to two more times, one second
     * apart. Because doOnSubscribe sits below retryWhen, showLoading runs once, not once per
     * attempt. The second subscribeOn puts that call on the main thread, and doFinally hides the
     * indicator on success, error or disposal.
     */
    public void readNewsStatus(String id) {
        mModel.readNewsStatus(ApiUrls.NEWS_API_URL+"news-detail/detail",id, 1).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.<BaseResponse<String>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> stringBaseResponse) {
                        // A successful response whose data is null or empty, such as "", still
                        // counts as a failure. It shows the network string resource instead of
                        // reaching handleReadNewsStatus.
                        if (stringBaseResponse.isSuccess() && !TextUtils.isEmpty(stringBaseResponse.getData()))
                            mRootView.handleReadNewsStatus(stringBaseResponse.getData());
                        else
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }

                    // Overriding onError keeps errors from reaching the RxErrorHandler, so an
                    // error after the last retry shows only this literal message.
                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                        mRootView.showMessage("网络不给力");
                    }
                });
    }

}
