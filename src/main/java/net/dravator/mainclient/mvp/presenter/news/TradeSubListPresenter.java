/*
 * Loads one page of an industry column's news list through a three-level fallback, then requests
 * static info for the loaded items through NewsStaticInfoUtil. Page 1 fetches an index of per-page
 * JSON URLs, stores it in jsonUrls, and reads the first page from cache or network. Later pages
 * look up their URL in that stored index, so page 1 must be loaded first in the same presenter. If
 * that path fails and the device is online, the list is requested from the service endpoint
 * instead. If that also fails, the cached copy for the column and page is used, and results or
 * errors reach the view on the main thread, bound to its lifecycle.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.TradeSubListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import com.dravator.xinhuasdk.integration.AppManager;

import scope.SessionScope;

@SessionScope
public class TradeSubListPresenter extends BasePresenter<TradeSubListContract.Model, TradeSubListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Per-page JSON URLs from the latest successful page-1 index; entry n-1 holds the URL of page
     * n. It is null until an index request succeeds, and each successful index response replaces
     * it, even with null or an empty list.
     */
    private List<String> jsonUrls;

    @Inject
    public TradeSubListPresenter(TradeSubListContract.Model model, TradeSubListContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Entry point for the first and later pages; page is 1-based. showLoading runs on subscribe
     * and hideLoading in doFinally, so the indicator is cleared whether a source succeeds or every
     * fallback fails.
     */
    public void getIndustrySubData(String columnId, int page) {
        final NewsHomeListReqParameter parameter = new NewsHomeListReqParameter(MainApplication.getInstance());
        parameter.setPageNum(page);
        parameter.setColumnId(columnId);
        Observable.just(parameter)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NewsHomeListReqParameter, ObservableSource<BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<NewsMainEntity>> apply(final NewsHomeListReqParameter columnSubRequestParameter) throws Exception {
                        final int pageNum = columnSubRequestParameter.getPageNum();
                        // Page 1 always goes through the index, so jsonUrls is refreshed and stale
                        // cached pages are dropped when the server timestamp moves forward.
                        if (pageNum == 1) {
                            String url = NewsCacheUtils.getChannelListUrl(columnSubRequestParameter.getColumnType(), columnSubRequestParameter.getColumnId(), true);
                            return requestNewsListIndex(url, columnSubRequestParameter);
                        } else {
                            // Example: with an index of 3 URLs, page 3 reads jsonUrls.get(2),
                            // while page 4 gives 4 - 1 = 3 >= 3 and errors; that error is not
                            // shown but starts the service fallback below.
                            if (jsonUrls == null || pageNum - 1 >= jsonUrls.size()) {
                                return Observable.error(new Throwable());
                            }
                            return requestNewsListJson(jsonUrls.get(pageNum - 1), true, columnSubRequestParameter);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                        // First fallback, catching any error from the index or JSON path; without
                        // a network connection the service call is skipped and a new error goes
                        // straight to the cache fallback.
                        if (NetworkUtils2.isNetworkConnected(mApplication)) {
                            return requestIndustrySubFromService(parameter);
                        }
                        return Observable.error(new Throwable());
                    }
                }).subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                        // Last fallback reads the same column and page key that
                        // requestNewsListJson writes, so a page loaded before can still be shown
                        // offline; a miss ends in onError.
                        BaseResponse<NewsMainEntity> response = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getChannelListKey(parameter.getColumnId(), parameter.getPageNum())
                                , BaseResponse.class
                                , NewsMainEntity.class);
                        if (response == null) {
                            return Observable.error(new Throwable());
                        } else {
                            return Observable.just(response);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NewsMainEntity> homeRecommendNewsBaseResponse) {
                        // A success sets the end-of-list flag from the entity (a null data object
                        // passes false), hands the whole response to the view, then requests
                        // static info; an unsuccessful response only marks the list as finished.
                        if (homeRecommendNewsBaseResponse.isSuccess()) {
                            NewsMainEntity newsMainEntity = homeRecommendNewsBaseResponse.getData();
                            mRootView.noMoreData(newsMainEntity != null && newsMainEntity.noMoreData());
                            mRootView.handleTradeSubList(homeRecommendNewsBaseResponse);
                            getNewsStaticInfo(homeRecommendNewsBaseResponse);
                        } else {
                            mRootView.noMoreData(true);
                        }
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                        // Reached once every source, cache included, has failed; the underlying
                        // error is replaced by a fixed network message.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Requests the list from the model by parameter instead of through the JSON URL index; used
     * above as the online fallback.
     */
    public Observable<BaseResponse<NewsMainEntity>> requestIndustrySubFromService(NewsHomeListReqParameter columnSubRequestParameter) {
        return mModel.requestIndustrySubFromService(columnSubRequestParameter);
    }

    /**
     * Fetches the URL index for page 1, stores it in jsonUrls and maps it to page 1 through
     * requestNewsListJson. An unsuccessful response or a null or empty index becomes an error, so
     * the caller moves on to its fallbacks.
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListIndex(final String url, final NewsHomeListReqParameter columnSubRequestParameter) {
        return mModel.getHomeNewsListIndex(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<List<String>>, ObservableSource<BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<NewsMainEntity>> apply(BaseResponse<List<String>> listBaseResponse) throws Exception {
                        if (listBaseResponse.isSuccess()) {
                            jsonUrls = listBaseResponse.getData();
                            if (jsonUrls != null && !jsonUrls.isEmpty()) {
                                long timeStamp = listBaseResponse.getTimestamp();
                                String versionKey = NewsCacheUtils.getChannelListVersionKey(columnSubRequestParameter.getColumnId());
                                long localTimeStamp = NewsCacheUtils.getCacheLong(versionKey);
                                // A newer server timestamp invalidates this column's cached pages.
                                // Page keys 1 to the larger of 10 and the index size are removed.
                                if (timeStamp > localTimeStamp) {
                                    for (int i = 1; i <= Math.max(10, jsonUrls.size()); i++) {
                                        NewsCacheUtils.removeCache(NewsCacheUtils.getChannelListKey(columnSubRequestParameter.getColumnId(), i));
                                    }
                                    // The new timestamp is saved only after the old pages are
                                    // removed, so a later index with the same timestamp reuses the
                                    // pages cached from now on.
                                    NewsCacheUtils.putCacheLong(versionKey, timeStamp);
                                    // This column's cache was just cleared, so page 1 goes
                                    // straight to the network with isCache false and is written
                                    // back on success.
                                    return requestNewsListJson(jsonUrls.get(0), false, columnSubRequestParameter);
                                } else {
                                    // The timestamp is not newer, so the cached page 1 is tried
                                    // first, and requestNewsListJson falls back to the network on
                                    // a miss.
                                    return requestNewsListJson(jsonUrls.get(0), true, columnSubRequestParameter);
                                }
                            } else {
                                return Observable.error(new Throwable());
                            }
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns one page. With isCache true the cached copy is used, and a miss retries with isCache
     * false. With isCache false the page is fetched and a successful result is written to the
     * cache under the column and page-number key.
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListJson(final String url,
                                                                         final boolean isCache, final NewsHomeListReqParameter columnSubRequestParameter) {
        return Observable.just(url)
                .flatMap(new Function<String, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(String url) throws Exception {
                        if (isCache) {
                            BaseResponse<NewsMainEntity> response = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getChannelListKey(columnSubRequestParameter.getColumnId(), columnSubRequestParameter.getPageNum())
                                    , BaseResponse.class
                                    , NewsMainEntity.class);
                            if (response == null) {
                                // The recursive call writes the fetched page to the cache in its
                                // own second step; this call's second step sees isCache true and
                                // passes the result through, so the page is stored once.
                                return requestNewsListJson(url, false, columnSubRequestParameter);
                            } else {
                                return Observable.just(response);
                            }
                        } else {
                            return mModel.getHomeNewsList(url);
                        }
                    }
                }).subscribeOn(Schedulers.io()).flatMap(new Function<BaseResponse<NewsMainEntity>, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(BaseResponse<NewsMainEntity> newsWithRecommendRequestBeanBaseResponse) throws Exception {
                        if (!isCache && newsWithRecommendRequestBeanBaseResponse.isSuccess()) {
                            // Only fresh, successful network results are written; responses read
                            // from the cache pass through unchanged.
                            NewsCacheUtils.putCacheObject(NewsCacheUtils.getChannelListKey(columnSubRequestParameter.getColumnId(), columnSubRequestParameter.getPageNum()), newsWithRecommendRequestBeanBaseResponse);
                        }
                        return Observable.just(newsWithRecommendRequestBeanBaseResponse);
                    }
                }).subscribeOn(Schedulers.io());
    }
    /**
     * Requests static info for the items in response and passes the data map to the view only on
     * success. The request is retried up to twice, one second apart, and is bound to the view
     * lifecycle.
     */
    public void getNewsStaticInfo(BaseResponse<NewsMainEntity> response) {
        NewsStaticInfoUtil.getNewsStaticInfoFromResponse(response)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> nonNull) {
                        if (nonNull.isSuccess()) {
                            mRootView.handleNewsStaticInfo(nonNull.getData());
                        }
                    }
                });
    }

    /**
     * Clears the injected references after the base cleanup; getIndustrySubData reads mApplication
     * in its fallback and mErrorHandler in its subscriber, so no request should start after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

}
