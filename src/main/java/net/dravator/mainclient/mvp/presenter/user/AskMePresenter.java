/*
 * Loads a question list page by page and updates the state of a single question. getMyProblemList
 * sends the type and page number to the model, then passes the records and an end-of-list flag to
 * the view and hides its loading indicator when the stream ends. requestUserAskState sends a new
 * state for one question id and, on success, hands the same entity and state back to the view.
 * Both requests run on the io scheduler with one delayed retry and deliver their results on the
 * main thread.
 */
package net.dravator.mainclient.mvp.presenter.user;

import android.app.Application;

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

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.user.AskMeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.MyProblemListRequestParamter;
import net.dravator.mainclient.mvp.model.entity.user.param.UpdateUserStateRequestParamter;

import scope.SessionScope;

@SessionScope
public class AskMePresenter extends BasePresenter<AskMeContract.Model, AskMeContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public AskMePresenter(AskMeContract.Model model, AskMeContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void getMyProblemList(int ctype, int pageNum) {
        MyProblemListRequestParamter paramter = new MyProblemListRequestParamter(mApplication);
        paramter.setCtype(ctype);
        paramter.setPageNum(pageNum);
        // doFinally hides the loading indicator after completion, error or disposal, so loading is
        // dismissed whatever the outcome of the stream.
        mModel.getMyQuestionList(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<MyQuestionChildEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<MyQuestionChildEntity>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // When data is null, the view receives an empty list and a false
                            // no-more flag, so paging can continue; otherwise it receives the
                            // records and the value of noMoreData(). A successful response with
                            // null data therefore calls showMyAskList with an empty list and
                            // false.
                            mRootView.showMyAskList(baseResponse.getData() == null ? new ArrayList<>() : baseResponse.getData().getRecords(), baseResponse.getData() != null && baseResponse.getData().noMoreData());
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Because onError is overridden, mErrorHandler does not see failures of
                        // this request; any error that survives the retry shows the
                        // network_not_geili string instead.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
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
     * 请求更新用户提问状态
     */
    public void requestUserAskState(final MyQuestionChildEntity childEntity, final int state, int id) {
        // The parameter is built from MainApplication.getInstance() rather than mApplication, so
        // this line does not depend on the field that onDestroy clears.
        UpdateUserStateRequestParamter paramter = new UpdateUserStateRequestParamter(MainApplication.getInstance());
        paramter.setCtype(state);
        paramter.setId(id);
        // Unlike getMyProblemList, no lifecycle binding is composed into this chain, and the
        // loading indicator is not touched.
        mModel.requestUserAskState(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> baseResponse) {
                        // Unsuccessful responses end here with no message shown. The captured
                        // childEntity and state are passed back to the view exactly as given by
                        // the caller.
                        if (baseResponse.isSuccess()) {
                            mRootView.handleUpdateUserAskState(childEntity, state);
                        }
                    }
                });
    }
}
