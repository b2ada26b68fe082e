/*
 * Loads a page of book search results and hands them to the knowledge search result view.
 * getSearchKnowledgeResultList runs the model's bookSearch request on the io scheduler and shows
 * the loading indicator while the request is in flight. It hides the indicator when the stream
 * ends, whether it succeeds or fails. onDestroy clears the injected references after the base
 * presenter's teardown.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.search.SearchKnowledgeResultContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;

import scope.SessionScope;

@SessionScope
public class SearchKnowledgeResultPresenter extends BasePresenter<SearchKnowledgeResultContract.Model,
        SearchKnowledgeResultContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SearchKnowledgeResultPresenter(SearchKnowledgeResultContract.Model model,
                                          SearchKnowledgeResultContract.View rootView,
                                          RxErrorHandler handler,
                                          Application application,
                                          AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * page and size go to the model unchanged, so the model decides how pages are numbered.
     */
    public void getSearchKnowledgeResultList(String searchName,int page, int size) {

        mModel.bookSearch(searchName,page, size)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> { mRootView.showLoading();})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> { mRootView.hideLoading();})
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<Book>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BaseListResponse<Book>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // A successful response without data still reaches the view as an
                            // empty list, so the view is told about an empty result instead of
                            // hearing nothing.
                            if (baseResponse.getData() != null) {
                                mRootView.handleSearchList(baseResponse.getData().getRecords());
                            } else {
                                mRootView.handleSearchList(new ArrayList<>());
                            }
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    // This replaces the handler's onError without calling super, so the
                    // RxErrorHandler never sees these errors, and every failure shows the same
                    // network string resource.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The error handler is passed to the subscriber when a request is made, so
        // getSearchKnowledgeResultList must not be called once these references have been cleared.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
