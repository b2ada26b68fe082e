/*
 * Drives the search result page: paged search queries, static info for a list of news results, and
 * the support action on one news item. Each method builds an RxJava chain that runs the request on
 * the io scheduler, retries failures and delivers results on the main thread. Each chain also
 * applies RxUtils' lifecycle binding for the view before handing the result to a view callback.
 * Only getSearchList touches the loading indicator. The four-argument getSearchList always shows
 * it, and the five-argument form lets a caller skip it.
 */
package net.dravator.mainclient.mvp.presenter.search;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.search.SearchResultContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.search.SearchResultEntity;

import scope.PageScope;

@PageScope
public class SearchResultPresenter extends BasePresenter<SearchResultContract.Model, SearchResultContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SearchResultPresenter(SearchResultContract.Model model, SearchResultContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * The list goes to NewsStaticInfoUtil, which yields a map keyed by String. The view gets that
     * map only when the response reports success, and receives nothing on failure or error.
     */
    public void getNewsStaticInfo(final List<NewsEntity> unions) {

        NewsStaticInfoUtil.getNewsStaticInfoForList(unions)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> response) {
                        if (response.isSuccess()) {
                            mRootView.handleNewsStaticInfo(response.getData());
                        }
                    }
                });

    }

    /**
     * The id is wrapped in a NewsIdParam because the model's support call takes that request
     * object rather than a bare long.
     */
    public void support(long newsId) {
        NewsIdParam newsIdParam = new NewsIdParam();
        newsIdParam.setId(newsId);
        mModel.support(newsIdParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Boolean> baseResponse) {
                        // The view receives the whole response, not only the Boolean, and only
                        // when success and a non-null payload both hold. A success with null data
                        // is treated like a failure, and its message is shown instead.
                        if (baseResponse != null && baseResponse.isSuccess() && baseResponse.getData() != null) {
                            mRootView.handleSupport(baseResponse);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    // Errors are passed on to the error handler.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    public void getSearchList(final int type, String keyword, int pageSize, final int pageNum) {
        // This delegates with isLoading set to true, so this form always shows the loading
        // indicator when the request starts.
        getSearchList(type, keyword, pageSize, pageNum, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        // The subscribers built later take mErrorHandler, so none of the request methods should be
        // called after onDestroy.
        this.mApplication = null;
    }

    /**
     * type, keyword, pageSize and pageNum go to the model as given. pageNum is also captured so
     * the empty-result message can be chosen below.
     */
    public void getSearchList(final int type, String keyword, int pageSize, final int pageNum, boolean isLoading) {
        mModel.getSearchList(type, keyword, pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // With isLoading false the indicator is not shown, yet doFinally still calls
                    // hideLoading, so a quiet request also hides any indicator that is already on
                    // the view.
                    if (isLoading)
                        mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SearchResultEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<SearchResultEntity> baseResponse) {
                        if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                            // noMoreData receives the inverse of hasMore. For example, a last page
                            // with hasMore false sends noMoreData(true), and only then are the
                            // results shown.
                            boolean hasMore = baseResponse.getData().hasMore();
                            mRootView.noMoreData(!hasMore);
                            mRootView.showSearchList(baseResponse.getData());
                        } else {
                            // A failed or data-less response on page 1 means there are no results
                            // at all and gets the no-results text. On any later page, such as
                            // pageNum 3, it means the list has run out and gets the
                            // no-more-results text instead.
                            if (pageNum == 1) {
                                mRootView.showNoData("抱歉！没有搜到相关内容");
                            } else {
                                mRootView.showNoData("抱歉！没有更多相关内容");
                            }
                        }
                    }

                    // As in support, errors are passed on to the error handler; the view then
                    // shows its no-data state, whose null message means a network failure.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        super.onError(t);
                        mRootView.showNoData(null);
                    }
                });
    }
}
