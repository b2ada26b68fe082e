/*
 * Loads book lists for two paged views: getNewKnowledgeList pages by number within one type id,
 * and getMyBookList pages by a time cursor taken from the last book of each response. Both run the
 * model request on the IO scheduler with two retries one second apart. Both show the loading
 * indicator on subscribe on the main thread and hide it in doFinally. Each reports stream errors
 * only as a generic network message, bypassing the RxErrorHandler. The view learns separately,
 * through noMoreData, whether more pages exist, and receives the list through its success
 * callback.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.main.NewKnowledgeTypeListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;

import scope.SessionScope;

@SessionScope
public class NewKnowledgeTypeListPresenter extends BasePresenter<NewKnowledgeTypeListContract.Model, NewKnowledgeTypeListContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public NewKnowledgeTypeListPresenter(NewKnowledgeTypeListContract.Model model, NewKnowledgeTypeListContract.View rootView,
                                         RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void getNewKnowledgeList(long pid, int page) {
        mModel.getBookTypeList(pid, page).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<Book>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<Book>> response) {
                        // On success, noMoreData is true when the payload or its records are null
                        // or the list is empty. For example, a page with 0 records gives
                        // noMoreData(true) and then getBookListSuccess with that empty list. A
                        // null payload gives noMoreData(true) and getBookListSuccess(null).
                        if (response.isSuccess()) {
                            mRootView.noMoreData(response.getData() == null || response.getData().getRecords() == null || response.getData().getRecords().isEmpty());
                            if (response.getData() != null) {
                                mRootView.getBookListSuccess(response.getData().getRecords());
                            } else {
                                mRootView.getBookListSuccess(null);
                            }
                        } else {
                            // A non-success response shows only the server's message, and
                            // noMoreData is not called.
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * pageTime is the cursor handed to the view through receivePageNextTime by the previous call;
     * keyName is passed to the model unchanged.
     */
    public void getMyBookList(String pageTime, String keyName) {
        mModel.getMyBookList(pageTime, keyName).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<Book>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<Book>> response) {

                        // Paging is decided before the success check, so a non-success response
                        // that still carries books also moves the cursor and clears noMoreData.
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            mRootView.noMoreData(false);
                            // The createTime of the last book becomes the next cursor: books
                            // created at t1, t2, t3 send t3, and a null last element sends null.
                            String time = (response.getData().get(response.getData().size() - 1) != null) ? (response.getData().get(response.getData().size() - 1).getCreateTime()) : (null);
                            mRootView.receivePageNextTime(time);
                        } else {
                            mRootView.noMoreData(true);
                        }

                        // The list, possibly null or empty, goes to the view only on success;
                        // otherwise the server's message is shown.
                        if (response.isSuccess() ) {
                            mRootView.getMyBookListSuccess(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    // As in getNewKnowledgeList, onError is overridden without super, so only the
                    // generic network message appears.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }


    @Override
    public void onDestroy() {
        // References are cleared after the base teardown, as in the other presenters.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
