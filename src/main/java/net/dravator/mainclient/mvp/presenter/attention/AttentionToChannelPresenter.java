/*
 * Saves a set of column ids for the view. saveColumns sends the ids as one JSON string through the
 * model, using an io/main-thread chain with retry, and reports either a successful response
 * through saveIdsSucess or an error through the generic network message; a non-success response
 * produces no view callback. onDestroy clears the injected references after the base teardown.
 */
package net.dravator.mainclient.mvp.presenter.attention;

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
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.attention.AttentionToChannelContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.param.SaveColumnIdsReqParamter;

import scope.PageScope;

@PageScope
public class AttentionToChannelPresenter extends BasePresenter<AttentionToChannelContract.Model, AttentionToChannelContract.View> {
    /**
     * Injected in the constructor and cleared in onDestroy; mErrorHandler is passed to the
     * subscriber in saveColumns.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public AttentionToChannelPresenter(AttentionToChannelContract.Model model, AttentionToChannelContract.View rootView
            , RxErrorHandler handler, Application application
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


    public void saveColumns(String jsonColumnIds) {
        // The application instance supplies the context for the request parameters, so callers
        // pass no Context; orderType is set to 1 on every save.
        SaveColumnIdsReqParamter paramter = new SaveColumnIdsReqParamter(MainApplication.getInstance());
        paramter.setColumnIds(jsonColumnIds);
        paramter.setOrderType(1);

        // doOnSubscribe and doFinally are empty, so no loading indicator is shown; a failed
        // request is retried up to twice, one second apart, before onError runs.
        mModel.saveColumnsIds(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String>objectBaseResponse) {
                        // A non-success response ends here with neither a message nor a callback
                        // reaching the view.
                        if (objectBaseResponse.isSuccess()) {
                            mRootView.saveIdsSucess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super first still lets RxErrorHandler process the error before
                        // the view is told that the save failed.
                        super.onError(e);
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }

                });
    }

}
