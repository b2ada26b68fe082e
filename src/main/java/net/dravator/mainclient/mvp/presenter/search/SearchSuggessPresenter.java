/*
 * Turns a typed keyword into suggestion items for the search suggestion view. getSuggestWords
 * fetches suggestion entities from the model on the io scheduler with retries. It copies each
 * entity into a SuggestItem that keeps the request's keyword alongside the suggested text, then
 * sends the list to the view on the main thread. A failed response or a request error sends null
 * instead of a list.
 */
package net.dravator.mainclient.mvp.presenter.search;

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

import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.search.SearchSuggestContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.search.SearchSuggestWordEntity;
import net.dravator.mainclient.mvp.ui.search.adapter.SuggestItem;

import scope.PageScope;

@PageScope
public class SearchSuggessPresenter extends BasePresenter<SearchSuggestContract.Model, SearchSuggestContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SearchSuggessPresenter(SearchSuggestContract.Model model, SearchSuggestContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Each result item carries the keyword this request was made with, taken from the captured
     * parameter rather than from the response.
     */
    public void getSuggestWords(final String keyword) {
        mModel.getSuggestWords(keyword)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<SearchSuggestWordEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<SearchSuggestWordEntity>> response) {
                        if (response.isSuccess()) {
                            // A successful response with null data makes no view call at all, so
                            // the current suggestion list is neither cleared nor replaced.
                            if (response.getData() != null) {
                                ArrayList<SuggestItem> list = new ArrayList<>();
                                // One item is built per entity, in the order the response lists
                                // them. For example, keyword "ab" with suggestions "abc" and "abd"
                                // yields two items, both with keyword "ab".
                                for (SearchSuggestWordEntity entity : response.getData()) {
                                    SuggestItem item = new SuggestItem();
                                    item.keyword = keyword;
                                    item.text = entity.getSuggestWord();
                                    list.add(item);
                                }
                                mRootView.showSuggestWordList(list);
                            }
                        } else {
                            // Null tells the view that suggestions failed, which is different from
                            // an empty list built from a successful response with no entries.
                            mRootView.showSuggestWordList(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // super runs first so the RxErrorHandler still receives the error, and
                        // then the view is given null exactly as for a failed response.
                        super.onError(e);
                        mRootView.showSuggestWordList(null);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        // The error handler is needed each time a request subscribes, so getSuggestWords must not
        // be called after onDestroy.
        this.mAppManager = null;
        this.mApplication = null;
    }
}
