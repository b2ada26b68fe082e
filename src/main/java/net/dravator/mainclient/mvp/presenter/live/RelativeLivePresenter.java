/*
 * Fetches the live streams related to a given live id and shows them through the view, with a
 * loading indicator while the request runs.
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

import net.dravator.mainclient.mvp.contract.live.RelativeLiveContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.RelativeLiveEntity;

import scope.SessionScope;

@SessionScope
public class RelativeLivePresenter extends BasePresenter<RelativeLiveContract.Model, RelativeLiveContract.View> {


    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public RelativeLivePresenter(RelativeLiveContract.Model model, RelativeLiveContract.View rootView,
                                 RxErrorHandler handler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Releases the injected references after base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Retries the relativePartners call up to twice, one second apart. retryWhen sits above
     * doOnSubscribe, so showLoading fires once while each retry resubscribes only the model call.
     * The second subscribeOn runs showLoading on the main thread.
     */
    public void relativeLives(String liveId) {
        mModel.relativePartners(liveId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((Disposable disposable) -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<RelativeLiveEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<RelativeLiveEntity> response) {
                        // A non-success response shows its message. onError is not overridden, so
                        // a failure after the retries goes to mErrorHandler.
                        if (response.isSuccess()) {
                            mRootView.showRelativeLive(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
