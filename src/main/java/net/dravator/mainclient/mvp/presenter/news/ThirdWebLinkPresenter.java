/*
 * Asks the model for the web address tied to a third-party app code and hands it to the view on
 * the main thread. The request runs on an io thread with retries and is bound to the view's
 * lifecycle; server failures show the server's message, while request errors show a generic
 * network message.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.ThirdWebLinkContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.WebUrlBean;
import net.dravator.mainclient.mvp.model.entity.news.param.ThirdWebReqParam;

import scope.SessionScope;

/**
 * 第三方网页主页面
 */
@SessionScope
public class ThirdWebLinkPresenter extends BasePresenter<ThirdWebLinkContract.Model, ThirdWebLinkContract.View> {


    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ThirdWebLinkPresenter(ThirdWebLinkContract.Model model, ThirdWebLinkContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * appCode is sent as the only field of the request parameter.
     */
    public void getWebUrl(String appCode) {
        ThirdWebReqParam param = new ThirdWebReqParam();
        param.setAppCode(appCode);
        // RetryWithDelay(2, 1) resubscribes up to twice, one second apart, before onError runs.
        mModel.getWebUrl(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<WebUrlBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<WebUrlBean> response) {
                        if (response.isSuccess()) {
                            // The data may be handed to the view without a null check.
                            mRootView.handleWebUrl(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super runs first so the injected error handler still gets the error
                        // before the fixed message is shown.
                        super.onError(t);
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

}
