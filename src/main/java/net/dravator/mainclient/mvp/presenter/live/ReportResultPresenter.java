/*
 * Sends one live state update for a given id to the model and shows the result on the view. It
 * holds the injected error handler, Application and AppManager while requests run and drops them
 * in onDestroy. The request runs on the io scheduler, the loading indicator and the result
 * handling run on the main thread, and the subscription is tied to the view's lifecycle.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.live.ReportResultContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.MediaData;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveStateUpdateRequestParamter;

import scope.PageScope;

@PageScope
public class ReportResultPresenter extends BasePresenter<ReportResultContract.Model, ReportResultContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;


    /**
     * The model and view go to BasePresenter. The error handler, Application and AppManager are
     * kept in fields here.
     */
    @Inject
    public ReportResultPresenter(ReportResultContract.Model model, ReportResultContract.View rootView1
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView1);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }




    /**
     * Base teardown runs first, then the references are cleared. After this, updateLiveState must
     * not be called, because mApplication and mErrorHandler would be null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * Builds a parameter with the given id and a state of 3, then sends it through the model. A
     * failed request is retried up to two times with a one second delay before the error is passed
     * on.
     */
    public void updateLiveState(String id) {
        LiveStateUpdateRequestParamter paramter = new LiveStateUpdateRequestParamter(mApplication);
        paramter.setId(id);
        paramter.setState(3);
        ((ReportResultContract.Model) this.mModel).updateLiveState(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((Disposable disposable) -> {
                    // The subscribeOn(mainThread) placed after doOnSubscribe makes the loading
                    // indicator appear on the main thread. The earlier subscribeOn(io) still
                    // decides where the request itself runs.
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally hides the indicator in every case: success, error or disposal.
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MediaData>>(mErrorHandler) {
                    // Errors never arrive here, because ErrorHandleSubscriber hands them to
                    // mErrorHandler. An unsuccessful response still arrives as a value, and only
                    // its message is shown.
                    @Override
                    public void onNext(@NonNull BaseResponse<MediaData> entity) {
                        if (entity.isSuccess()) {
                            mRootView.handleUpdateLiveState(entity);
                        } else {
                            mRootView.showMessage(entity.getMessage());
                        }
                    }
                });
    }
}
