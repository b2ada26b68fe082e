/*
 * Handles subscription lists and subscribe/unsubscribe requests for columns and accounts. Each
 * public request method builds its parameter object from a Context and calls the model. The call
 * runs on the io scheduler with two retries one second apart, delivers on the main thread and is
 * bound to the view's lifecycle before the result goes to a view callback. orderChannel() and
 * subscribeAccount() use the same model call but differ in what they store and report: the first
 * records the operation type for getOtype(), the second checks the result itself and posts an
 * EventBus event. Fields cleared in onDestroy() must not be needed afterwards.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.base.AppComponentProvider;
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

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueListReqParamters;
import net.dravator.mainclient.mvp.model.entity.news.param.PolitcsListParamters;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;

import org.greenrobot.eventbus.EventBus;

public class ColumnOrderPresenter extends BasePresenter<ColumnOrderContract.Model, ColumnOrderContract.View> {

    // 标识返回的数据类型. 0.取消订阅 1.订阅
    public static final int TPYE_CANCLE = 0;
    public static final int TPYE_ORDER = 1;
    /**
     * Assigned only by orderChannel() before its request starts, so after several quick calls
     * getOtype() reports the last call's type, not the type of the response being handled.
     */
    private int otype = TPYE_CANCLE;
    private String columnId = "";
    private int ntype = 1;

    private int model = 0;

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ColumnOrderPresenter(ColumnOrderContract.Model model, ColumnOrderContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;

    }


    /**
     * Path for code that builds the presenter by hand. The error handler is fetched from the
     * application's AppComponent, which requires the Application to implement
     * AppComponentProvider. mApplication and mAppManager stay null on this path.
     */
    public ColumnOrderPresenter(Activity activity, ColumnOrderContract.Model model, ColumnOrderContract.View view) {
        super(model, view);
        if (mErrorHandler == null) {
            mErrorHandler = ((AppComponentProvider) activity.getApplication()).getAppComponent().rxErrorHandler();
        }

    }

    /**
     * 返回订阅的类型.0.取消订阅 1.订阅
     */
    public int getOtype() {
        return otype;
    }

    /**
     * The whole response, successful or not, goes to the view; the mRootView check skips delivery
     * if mRootView is null.
     */
    public void getDingYueListData(Context context) {
        DingYueListReqParamters reqParamters = new DingYueListReqParamters(context);
        mModel.getDingYueList(reqParamters)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇见错误重试,重试次数和间隔
                .doOnSubscribe(disposable -> {//contract的view回调本来就需要在主线程中处理,所以使用AndroidSchedulers.mainThread()作为标志
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LatticeChildListEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<LatticeChildListEntity>> response) {
                        if (mRootView != null) {
                            mRootView.handleDingYueList(response);
                        }
                    }
                });
    }

    /**
     * Same flow as getDingYueListData(), except that cType is set as the column type on the
     * parameters and the result goes to handlePoliticsDingYueList().
     */
    public void getPoliticsDingYueListData(Context context, String cType) {
        PolitcsListParamters reqParamters = new PolitcsListParamters(context);
        mModel.getPoliticsDingYueList(reqParamters.columnType(cType))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇见错误重试,重试次数和间隔
                .doOnSubscribe(disposable -> {//contract的view回调本来就需要在主线程中处理,所以使用AndroidSchedulers.mainThread()作为标志
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LatticeChildListEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<LatticeChildListEntity>> response) {
                        if (mRootView != null) {
                            mRootView.handlePoliticsDingYueList(response);
                        }
                    }
                });
    }

    public void orderChannel(Context context, int ntype, String columnId, int otype) {
        // Stored before the request so getOtype() already reflects this operation while the
        // response is pending.
        this.otype = otype;
        ColumnOrderReqParamter reqParamter = new ColumnOrderReqParamter(context);
        reqParamter.setOrderType(ntype);
        reqParamter.setColumnId(columnId);
        reqParamter.setOpType(otype);
        mModel.orderColumns(reqParamter).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NavChildEntity> response) {
                        if (mRootView != null) {
                            // columnId here is the method argument captured by the callback, so
                            // the view learns which column the response belongs to; the field of
                            // the same name is not touched.
                            mRootView.handleOrderColumns(columnId, response);
                        }
                    }
                });
    }

    /**
     * Uses the same model request as orderChannel() but leaves the otype field unchanged and
     * handles the outcome itself.
     */
    public void subscribeAccount(Context context, int ntype, String columnId, int otype) {
        ColumnOrderReqParamter reqParamter = new ColumnOrderReqParamter(context);
        reqParamter.setOrderType(ntype);
        reqParamter.setColumnId(columnId);
        reqParamter.setOpType(otype);
        mModel.orderColumns(reqParamter).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NavChildEntity> response) {
                        if (null != response && response.isSuccess()) {
                            NavChildEntity navChildEntity = response.getData();
                            // The event carries the returned id with the opposite flag:
                            // unsubscribing (otype 0) posts 1, and any other otype posts 0, so
                            // otype 1 gives NavChildEntity(id, 0).
                            if (otype == 0) {
                                mRootView.handleUnsubscribe(response);
                                EventBus.getDefault().post(new NavChildEntity(navChildEntity.getId(), 1));
                            } else {
                                mRootView.handleSubscribe(response);
                                EventBus.getDefault().post(new NavChildEntity(navChildEntity.getId(), 0));
                            }
                        } else {
                            // On a failed response the server's message is shown and no event is
                            // posted.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads accounts for the given grid id; a failed response and a stream error both show the
     * same generic network string.
     */
    public void getLocateAccounts(String gridId) {
        mModel.getLocateAccount(gridId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SearchAccountEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<SearchAccountEntity> response) {
                        if (response.isSuccess()) {
                            mRootView.handleLocateAccountsData(response.getData());
                        } else {
                            // Uses the static MainApplication.application, which does not depend
                            // on mApplication, the field the manual constructor leaves null.
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                        }
                    }

                    // This override does not call super.onError, so the shared RxErrorHandler
                    // never sees errors from this request; only the message is shown.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Clears the injected references after the base teardown; request methods that pass
     * mErrorHandler should not be called after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
