/*
 * Loads the user's order list for a tab and sends column-order and push-toggle requests, turning
 * each BaseResponse into a view callback or a message. Each request is built from a parameter
 * object and run on the io scheduler with one retry. Each also shows the loading indicator on
 * subscribe and hides it in doFinally. Only getMyOrderList is bound to the view lifecycle; the
 * other two check mRootView for null in every callback instead.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.MyOrderContract;
import net.dravator.mainclient.mvp.model.entity.attention.AccountPushToggleParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.MyOrderEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyOrderListParam;

import scope.SessionScope;

@SessionScope
public class MyOrderPresenter extends BasePresenter<MyOrderContract.Model, MyOrderContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MyOrderPresenter(MyOrderContract.Model model, MyOrderContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Every outcome except a successful response with a non-null order list ends in an empty list,
     * so the view always gets a list and never a message. For example, a failed response and a
     * null data field both show an empty list.
     */
    public void getMyOrderList(int tabId) {
        MyOrderListParam param = new MyOrderListParam(mApplication);
        param.setTabid(tabId);
        // RetryWithDelay(1, 2) allows one retry, two attempts in all, before the error handler is
        // reached.
        mModel.getMyOrderList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // This runs on the main thread because of the subscribeOn(mainThread) below
                    // it, while the request itself stays on io.
                    mRootView.showLoading();//显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MyOrderEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MyOrderEntity> response) {
                        if (response.isSuccess()) {
                            if (response.getData() == null) {
                                mRootView.showMyOrderList(new ArrayList<>());
                            } else if (response.getData().getOrderlist() == null) {
                                mRootView.showMyOrderList(new ArrayList<>());
                            } else {
                                mRootView.showMyOrderList(response.getData().getOrderlist());
                            }
                        } else {
                            mRootView.showMyOrderList(new ArrayList<>());
                        }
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

    /**
     * Sends a column-order request built from the context, order type, column id and OpType. On
     * success, the column id is handed back with the response so the view knows which column it
     * concerns. The chain is not lifecycle-bound and can finish after the view is gone, which is
     * why each callback checks mRootView.
     */
    public void orderChannel(Context mContext, int orderType, String columnId,
                             int OpType) {
        ColumnOrderReqParamter param = new ColumnOrderReqParamter(mContext);
        param.setOrderType(orderType);
        param.setColumnId(columnId);
        param.setOpType(OpType);
        mModel.orderColumns(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    if (mRootView != null) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NavChildEntity> response) {
                        // When mRootView is null, neither branch runs and the response is dropped;
                        // a failed response shows the server's message.
                        if (mRootView != null && response.isSuccess()) {
                            mRootView.handleOrderColumns(columnId, response);
                        } else if (mRootView != null) {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 推送开关
     */
    public void setPushToggle(Context context, String columnId, int pushOn) {
        // pushOn goes into the request as given, but the view receives pushOn == 1 as a boolean: 1
        // gives true, and 0 or any other value gives false.
        AccountPushToggleParam param = new AccountPushToggleParam(context, columnId, pushOn);
        mModel.setPushToggle(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    if (mRootView != null) {
                        mRootView.showLoading();//显示进度条
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (mRootView != null && response.isSuccess()) {
                            mRootView.handleSetPushToggle(response, pushOn == 1, columnId);
                        } else if (mRootView != null) {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
