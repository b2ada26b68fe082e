/*
 * Loads a user's paged question list and reports a status update for one question, passing results
 * from the model to the view. Each call builds a request parameter and runs the model call on an
 * io thread. It then delivers results on the Android main thread and hands failures to the
 * injected RxErrorHandler through ErrorHandleSubscriber. getMyProblemList gives showMyAskList the
 * records plus a has-more flag, while requestUserAskState tells the view only on success.
 * onDestroy clears the injected references, so neither request method should be called after it.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;
import android.text.TextUtils;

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

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.ReportAskMeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyProblemListRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.UpdateUserStateRequestParamter;

import scope.SessionScope;

@SessionScope
public class ReportAskMePresenter extends BasePresenter<ReportAskMeContract.Model, ReportAskMeContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Built by dependency injection; the handler, application and app manager stay in fields until
     * onDestroy sets them to null.
     */
    @Inject
    public ReportAskMePresenter(ReportAskMeContract.Model model, ReportAskMeContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void getMyProblemList(int cType, int pageNo, String userId) {
        MyProblemListRequestParamter paramter = new MyProblemListRequestParamter(mApplication);
        paramter.setCtype(cType);
        paramter.setPageNum(pageNo);
        // A null or empty userId is sent as 0. Any other value must parse as a long, otherwise
        // Long.parseLong throws NumberFormatException and no request is sent.
        paramter.setUserID(TextUtils.isEmpty(userId) ? 0 : Long.parseLong(userId));
        // RetryWithDelay(1, 2) resubscribes once, two seconds after a failure. The first
        // subscribeOn keeps the model call on an io thread, and the later subscribeOn(mainThread)
        // only moves the doOnSubscribe step. doFinally hides loading after success, error or
        // disposal.
        mModel.getMyQuestionList(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<MyQuestionChildEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<MyQuestionChildEntity>> response) {
                        if (response.isSuccess()) {
                            // A null data body gives an empty list and a has-more flag of false.
                            // Otherwise the records are shown, and more pages are signalled unless
                            // noMoreData() is true; for example, data with noMoreData() false
                            // gives (records, true).
                            mRootView.showMyAskList(response.getData() == null ? new ArrayList<>() : response.getData().getRecords(), response.getData() != null && !response.getData().noMoreData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The throwable goes to mErrorHandler through super first, and then
                        // showMessage is called with null rather than a text.
                        super.onError(t);
                        mRootView.showMessage(null);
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
     * The parameter is built from MainApplication.getInstance(), not mApplication, so it does not
     * read the field cleared in onDestroy. idForNews is sent as the id and cType as the type.
     */
    public void requestUserAskState(MyQuestionChildEntity entity, int cType, int idForNews) {
        UpdateUserStateRequestParamter paramter = new UpdateUserStateRequestParamter(MainApplication.getInstance());
        paramter.setCtype(cType);
        paramter.setId(idForNews);
        mModel.requestUserAskState(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((disposable) -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> baseResponse) {
                        // A response that is not successful is dropped without telling the view,
                        // and transport errors reach mErrorHandler through the default onError. On
                        // success the view gets back the same entity and cType the caller passed
                        // in.
                        if (baseResponse.isSuccess()) {
                            mRootView.handleUpdateUserAskState(entity, cType);
                        }
                    }

                });
    }



}
