/*
 * Presenter for report creation. It saves, updates and deletes ReportSaveEntity records through
 * the model and submits a report to the server. Each of the three record operations retries twice,
 * one second apart, on io, and its errors go to mErrorHandler. submitReport shows loading around
 * the request and reports the outcome to the view.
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

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.live.ReportCreateContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;

import scope.SessionScope;

import timber.log.Timber;

@SessionScope
public class ReportCreatePresenter extends BasePresenter<ReportCreateContract.Model, ReportCreateContract.View> {


    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ReportCreatePresenter(ReportCreateContract.Model model, ReportCreateContract.View rootView,
                                 RxErrorHandler handler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * The doOnSubscribe and doFinally hooks and onNext are empty, so the model-side save is the
     * whole effect; the Long it emits is not used.
     */
    public void saveMail(ReportSaveEntity entity) {
        mModel.saveMail(entity).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((Disposable disposable) -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Long>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull Long response) {

                    }
                });
    }

    /**
     * Same chain as saveMail; the emitted Integer is not used.
     */
    public void updateMail(ReportSaveEntity entity) {
        mModel.updateMail(entity).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((Disposable disposable) -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Integer>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull Integer integer) {

                    }
                });
    }

    /**
     * Same chain as saveMail; the emitted Integer is only logged.
     */
    public void delMail(ReportSaveEntity entity) {
        mModel.delMail(entity).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((Disposable disposable) -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Integer>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        Timber.i("" + integer);
                    }
                });
    }

    /**
     * Clears the injected references after base teardown; onError in submitReport reads
     * mApplication.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Retries once after two seconds. With no later subscribeOn, showLoading runs on the calling
     * thread, so call this from the main thread.
     */
    public void submitReport(ReportAddRequestParamter param) {
        mModel.submitReport(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((Disposable disposable) -> mRootView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        // On success the whole response goes to the view; otherwise the server
                        // message is shown.
                        if (response.isSuccess()) {
                            mRootView.handleSubmitReport(response);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }

                    }

                    // An error after the retry shows the network_not_geili string resource and
                    // does not reach mErrorHandler.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }
}
