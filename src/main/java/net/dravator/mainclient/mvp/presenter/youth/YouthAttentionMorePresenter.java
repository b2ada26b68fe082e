/*
 * Loads paged lists for a youth "more attention" screen and subscribes or unsubscribes columns,
 * passing each result to the view. Every request runs its model call on an io thread. It retries
 * up to twice, one second apart, delivers on the main thread, and is bound to the view's lifecycle
 * through RxUtils. orderChannel records the op type it sends in otype, and getOtype returns that
 * value afterwards.
 */
package net.dravator.mainclient.mvp.presenter.youth;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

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
import net.dravator.mainclient.mvp.contract.youth.YouthAttentionMoreContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;

import scope.SessionScope;

@SessionScope
public class YouthAttentionMorePresenter extends BasePresenter<YouthAttentionMoreContract.Model, YouthAttentionMoreContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Holds the op type of the latest orderChannel call. It is 0 until the first call.
     */
    private int otype = 0;

    @Inject
    public YouthAttentionMorePresenter(YouthAttentionMoreContract.Model model, YouthAttentionMoreContract.View rootView,
                                       RxErrorHandler handler, Application application,
                                       AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void getAttentionMoreData(int pageNum) {
        BasePageListParam param = new BasePageListParam();
        param.setPageNum(pageNum);
        // The first subscribeOn(io) decides where the model call runs. The later subscribeOn(main)
        // only moves doOnSubscribe, so showLoading runs on the main thread. doFinally hides
        // loading on completion, error or disposal.
        mModel.getYouthMoreAttention(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<LatticeChildListEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<LatticeChildListEntity>> baseResponseBaseResponse) {
                        if (baseResponseBaseResponse.isSuccess()) {
                            BaseListResponse<LatticeChildListEntity> data = baseResponseBaseResponse.getData();
                            // A successful response without data still calls
                            // handleYouthMoreAttention, passing null instead of a record list.
                            if (data != null) {
                                mRootView.handleYouthMoreAttention(data.getRecords());
                            } else {
                                mRootView.handleYouthMoreAttention(null);
                            }
                        } else {
                            // A failed business response shows the server message, and the list
                            // handler is not called.
                            mRootView.showMessage(baseResponseBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Overriding onError replaces the RxErrorHandler's handling for this
                        // request with a fixed network message taken from resources.
                        mRootView.showMessage(mApplication.getString(R.string.network_not_geili));
                    }
                });
    }

    public int getOtype() {
        return otype;
    }

    @Override
    public void onDestroy() {
        // Superclass cleanup runs first, and then the injected references are dropped. After this,
        // no method that reads mApplication or mErrorHandler should run.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void orderChannel(Context context, final int orderType, final String columnId, final int otype) {
        // This is set before the request is built, so getOtype returns the new value at once,
        // whether or not the request later succeeds.
        this.otype = otype;
        ColumnOrderReqParamter paramter = new ColumnOrderReqParamter(context);
        paramter.setOrderType(orderType);
        paramter.setColumnId(columnId);
        paramter.setOpType(otype);
        // No loading indicator is shown for ordering; the empty doOnSubscribe and doFinally do
        // nothing.
        mModel.orderColumns(paramter).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NavChildEntity> navChildEntityBaseResponse) {
                        // Any delivered response, successful or not, goes to the view together
                        // with the columnId it was for. Thrown errors go to the RxErrorHandler,
                        // because onError is not overridden here.
                        if (mRootView != null) {
                            mRootView.handleOrderColumns(columnId, navChildEntityBaseResponse);
                        }
                    }
                });
    }
}
