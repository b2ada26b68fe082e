/*
 * Loads subscription lists for a view. Each public method builds a request parameter, asks the
 * model for a list of OrderEntity, and hands the whole response to the view's handleData on the
 * main thread. Both requests use the same pipeline: background execution, retry, hiding the
 * loading indicator when the stream ends, and lifecycle binding, with errors routed to the
 * injected RxErrorHandler.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;
import android.content.Context;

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

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.main.DingYueNavContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueNavRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.MediaAccountParam;

public class DingYueNavPresenter extends BasePresenter<DingYueNavContract.Model, DingYueNavContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public DingYueNavPresenter(DingYueNavContract.Model model, DingYueNavContract.View rootView, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Requests one page of ordered entries for column id, with pn passed through as the page
     * number. The response reaches handleData without a success check, so the view must inspect
     * it.
     */
    public void getDingYueOrderedList(Context context, String id, int pn) {
        DingYueNavRequestParam param = new DingYueNavRequestParam(context);
        param.setColumnid(id);
        param.setPn(pn);
        // The subscribeOn(io) nearest the source decides where the request runs; the later
        // subscribeOn(mainThread) only moves the empty doOnSubscribe hook. RetryWithDelay
        // resubscribes after a failure up to two times, one second apart, and doFinally hides
        // loading on completion, error or disposal.
        mModel.getDingYueOrderedList(param)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() ->
                mRootView.hideLoading()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<List<OrderEntity>>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<List<OrderEntity>> rst) {
                mRootView.handleData(rst);
            }
        });
    }

    /**
     * Uses the same pipeline as getDingYueOrderedList, but the parameter is built from the
     * Application with only the column type set here.
     */
    public void getSpecialOrderedList(String type) {
        mModel.getSpecialOrderedList(new MediaAccountParam(mApplication).columnType(type)).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() ->
                mRootView.hideLoading()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<List<OrderEntity>>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<List<OrderEntity>> rst) {
                mRootView.handleData(rst);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; the fields are then cleared so the destroyed presenter keeps no
        // reference to them.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
