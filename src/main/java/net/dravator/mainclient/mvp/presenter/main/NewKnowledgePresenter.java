/*
 * Loads one page of a knowledge book index for the view, showing a cached copy of the first page
 * before the first network request. getNewKnowledgeList reads the CacheManager entry only on its
 * first call in this presenter's life. It then fetches the requested page every time and, for page
 * 1, overwrites that same cache entry. Stream errors do not reach the RxErrorHandler; they surface
 * as a generic network message.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;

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
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.main.NewKnowledgeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookIndex;
import net.dravator.mainclient.mvp.tools.file.CacheManager;

import scope.SessionScope;

@SessionScope
public class NewKnowledgePresenter extends BasePresenter<NewKnowledgeContract.Model, NewKnowledgeContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    private static final String CACHE_KEY_KNOWLEDGE_LIST = "CACHE_KEY_KNOWLEDGE_LIST";
    /**
     * Starts true and is cleared on the first getNewKnowledgeList call, so the cache is read at
     * most once per presenter instance.
     */
    private boolean isFirstRefresh = true;

    @Inject
    public NewKnowledgePresenter(NewKnowledgeContract.Model model, NewKnowledgeContract.View rootView,
                                 RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    public void getNewKnowledgeList(int page) {
        if (isFirstRefresh) {
            // The flag is cleared before the read, so a missing or unreadable entry is never
            // retried. Any exception from the cache is swallowed, and the network request still
            // goes ahead.
            isFirstRefresh = false;
            try {
                Object object = CacheManager.getInstance().get(CACHE_KEY_KNOWLEDGE_LIST);
                // Only a BookIndex is shown; an absent entry or an object of another type is
                // ignored.
                if (object instanceof BookIndex && mRootView != null) {
                    mRootView.getListSuccess((BookIndex) object);
                }
            } catch (Exception e) {
            }
        }

        // Retries twice, one second apart, before an error reaches onError. No loading indicator
        // is shown on subscribe, but doFinally hides it on completion, error or disposal.
        mModel.getKnowledgeList(page).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BookIndex>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<BookIndex> response) {
                        if (response != null && response.getData() != null) {
                            mRootView.getListSuccess(response.getData());

                            // Only page 1 is written to the single cache entry, so the cache
                            // holds the first screen.
                            if (page == 1) {
                                CacheManager.getInstance().put(response.getData(), CACHE_KEY_KNOWLEDGE_LIST);
                            }
                            // The view learns from isEmptyRecords on the page's book list response
                            // whether paging has reached its end.
                            mRootView.noMoreData(response.getData().getNewsBookListResponses().isEmptyRecords());
                        } else if (response != null) {
                            mRootView.showMessage(response.getMessage());
                        } else
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }

                    // Overridden without super, so errors bypass the RxErrorHandler and show only
                    // the generic message.
                    @Override
                    public void onError(Throwable t) {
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
}
