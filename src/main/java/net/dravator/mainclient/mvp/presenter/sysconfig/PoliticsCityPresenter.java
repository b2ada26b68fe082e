/*
 * Loads the province list for a session-scoped screen and passes each response unchanged to the
 * view through handlePoliticsCityResult. The request runs on an io thread, while the loading
 * indicator is shown and hidden on the main thread. The stream is tied to the view lifecycle.
 */
package net.dravator.mainclient.mvp.presenter.sysconfig;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.sysconfig.PoliticsCityContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sysconfig.ProvinceEntity;

import scope.SessionScope;

@SessionScope
public class PoliticsCityPresenter extends BasePresenter<PoliticsCityContract.Model, PoliticsCityContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public PoliticsCityPresenter(PoliticsCityContract.Model model, PoliticsCityContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // mErrorHandler is nulled after base cleanup, so getPoliticsCityList should not be started
        // after this.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getPoliticsCityList() {
        // The subscribeOn(mainThread) after doOnSubscribe makes showLoading run on the main
        // thread, while the earlier subscribeOn(io) still decides where the request runs. One
        // retry after two seconds happens first, and doFinally hides loading on success, error or
        // disposal.
        mModel.getPoliltcsCityList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ProvinceEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<ProvinceEntity>> response) {
                        // Forwards the response without checking success or null data. onError is
                        // not overridden, so errors go to the base subscriber with mErrorHandler.
                        mRootView.handlePoliticsCityResult(response);
                    }
                });
    }
}
