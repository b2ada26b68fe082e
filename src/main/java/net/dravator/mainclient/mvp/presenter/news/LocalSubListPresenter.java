/*
 * Loads one page of a local channel's news list and, separately, the like, comment and read counts
 * for a set of news items, and hands the results to the view. A page request tries three sources
 * in turn. First is the JSON index route: page 1 fetches an index of page URLs, and later pages
 * reuse it. Next is the model's direct list call when the network is up, and last is the cache
 * entry for that column and page. The index URL list is kept in a field, so page 1 must have
 * loaded before later pages can use the index route.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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
import net.dravator.mainclient.mvp.contract.news.LocalSubListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

@SessionScope
public class LocalSubListPresenter extends BasePresenter<LocalSubListContract.Model, LocalSubListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Per-page JSON URLs from the most recent successful page-1 index; entry i serves page i + 1.
     * A successful index response replaces it even when its list is null or empty, and later page
     * loads read it.
     */
    private List<String> jsonUrls;


    @Inject
    public LocalSubListPresenter(LocalSubListContract.Model model, LocalSubListContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * 获取本地频道列表数据
     *
     * @param channelId
     * @param channelName
     * @param pageIndex
     */
    public void getLocalSubList(String channelId, String channelName, int pageIndex) {
        // Final because both error fallbacks capture it and use its column id and page number for
        // the service call and the cache key.
        final NewsHomeListReqParameter reqParam = new NewsHomeListReqParameter(MainApplication.getInstance());
        reqParam.setPageNum(pageIndex);
        reqParam.setColumnId(channelId);
        reqParam.setColumnType(channelName);
        // The subscribeOn(mainThread) placed after doOnSubscribe makes showLoading run on the main
        // thread, while the subscribeOn(io) above it moves the source and everything upstream onto
        // the io scheduler.
        Observable.just(reqParam)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NewsHomeListReqParameter, ObservableSource<BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<NewsMainEntity>> apply(NewsHomeListReqParameter newsHomeListReqParameter) throws Exception {
                        // Page 1 always goes through the index, while a later page uses the stored
                        // index entry at pageNum - 1. For example, page 3 needs at least three
                        // URLs and reads jsonUrls.get(2). With no index yet or too few entries,
                        // the empty Throwable sends the request on to the fallbacks below.
                        int pageNum = newsHomeListReqParameter.getPageNum();
                        //当为第一页时，进行请求需要先获取json列表
                        if (pageNum == 1) {
                            //获取json列表链接地址
                            String indexUrl = NewsCacheUtils.getChannelListUrl(newsHomeListReqParameter.getColumnType(), newsHomeListReqParameter.getColumnId(), true);
                            return requestNewsListIndex(indexUrl, newsHomeListReqParameter);
                        } else {
                            //加载更多时，取jsonUrls中pageNum - 1对应的地址进行信息获取
                            if (jsonUrls != null && (pageNum - 1 < jsonUrls.size())) {
                                // fromCache is true, so a cached copy of this page is preferred
                                // and the URL is fetched only on a cache miss.
                                return requestNewsListJson(jsonUrls.get(pageNum - 1), true, newsHomeListReqParameter);
                            }
                        }
                        //报错
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                        // First fallback, reached by any error from the index route: the model's
                        // list request is tried only when connected; otherwise the error passes
                        // straight on to the cache fallback.
                        if (NetworkUtils2.isNetworkConnected(mApplication)) {
                            return requestNewsListFromService(reqParam);
                        }
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                        //获取缓存
                        BaseResponse<NewsMainEntity> cacheObjectWithTypes = (BaseResponse<NewsMainEntity>) NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getChannelListKey(reqParam.getColumnId(), reqParam.getPageNum()), BaseResponse.class, NewsMainEntity.class);
                        // Last fallback, also reached when the service call fails. It reads the
                        // response cached under this column and page, and with nothing cached the
                        // error reaches onError.
                        if (cacheObjectWithTypes == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.just(cacheObjectWithTypes);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<NewsMainEntity> newsMainEntityBaseResponse) {
                        // A response that is unsuccessful or has no data is not treated as an
                        // error; its own message is shown instead.
                        if (newsMainEntityBaseResponse.isSuccess() && newsMainEntityBaseResponse.getData() != null) {
                            mRootView.handleTradeSubList(newsMainEntityBaseResponse);
                        } else {
                            mRootView.showMessage(newsMainEntityBaseResponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError shows one fixed network message for every failure
                        // instead of passing the throwable to the error handler.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * 从服务器获取数据
     *
     * @param newsHomeListReqParameter
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListFromService(NewsHomeListReqParameter newsHomeListReqParameter) {
        // Direct list request from the model, used only as a fallback after the index route fails
        // while the device is online.
        return mModel.getLocalSubList(newsHomeListReqParameter);
    }

    /**
     * 获取newslist索引资源
     *
     * @param indexUrl
     * @param param
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListIndex(String indexUrl, final NewsHomeListReqParameter param) {
        // Fetches the index of page URLs, stores it in jsonUrls and loads page 1 from its first
        // URL. An unsuccessful response or an empty or null list becomes an error, so the caller's
        // fallbacks take over.
        return mModel.getHomeNewsListIndex(indexUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<List<String>>, ObservableSource<BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<NewsMainEntity>> apply(BaseResponse<List<String>> listBaseResponse) throws Exception {
                        if (listBaseResponse.isSuccess()) {
                            jsonUrls = listBaseResponse.getData();
                            if (jsonUrls == null || jsonUrls.isEmpty()) {
                                return Observable.error(new Throwable());
                            }
                            //当列表数据更新，版本时间提升时，将原有缓存数据进行删除
                            long timestamp = listBaseResponse.getTimestamp();
                            // Only a strictly newer index timestamp than the one stored for this
                            // column clears its cached pages. An equal or older one leaves the
                            // cache and lets page 1 come from it.
                            long lastTimestamp = NewsCacheUtils.getCacheLong(NewsCacheUtils.getChannelListVersionKey(param.getColumnId()));
                            if (timestamp > lastTimestamp) {
                                // Cache pages 1 to the larger of 10 and the index size are cleared.
                                for (int i = 1; i <= Math.max(10, jsonUrls.size()); i++) {
                                    NewsCacheUtils.removeCache(NewsCacheUtils.getChannelListKey(param.getColumnId(), i));
                                }
                                // The new version is recorded before page 1 is refetched with
                                // fromCache false, because its cached copy was just removed.
                                NewsCacheUtils.putCacheLong(NewsCacheUtils.getChannelListVersionKey(param.getColumnId()), timestamp);
                                //获取NewsMainEntity数据
                                return requestNewsListJson(jsonUrls.get(0), false, param);
                            }
                            //获取NewsMainEntity数据
                            return requestNewsListJson(jsonUrls.get(0), true, param);

                        }
                        return Observable.error(new Throwable());
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * 根据json索引更新信息
     *
     * @param url       索引url地址
     * @param fromCache 是否是走缓存
     * @param param
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListJson(String url, boolean fromCache, final NewsHomeListReqParameter param) {
        // Resolves one page. With fromCache, the response stored under this column and page number
        // is returned if present; otherwise the method calls itself with fromCache false to fetch
        // the URL. Successful network results are then written under that same key, so the page
        // number in param, not the URL, decides where a page is cached.
        return Observable.just(url).flatMap(new Function<String, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(String s) throws Exception {
                if (fromCache) {
                    BaseResponse<NewsMainEntity> cacheObjectWithTypes = (BaseResponse<NewsMainEntity>) NewsCacheUtils
                            .getCacheObjectWithTypes(NewsCacheUtils
                                    .getChannelListKey(param.getColumnId(), param.getPageNum()), BaseResponse.class, NewsMainEntity.class);
                    if (cacheObjectWithTypes != null) {
                        return Observable.just(cacheObjectWithTypes);
                    }
                    // On a cache miss the recursive call's own second step writes the network
                    // result, and the outer second step skips writing because fromCache is still
                    // true here.
                    return requestNewsListJson(s, false, param);
                } else {
                    return mModel.getHomeNewsList(s);
                }
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<BaseResponse<NewsMainEntity>, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(BaseResponse<NewsMainEntity> newsMainEntityBaseResponse) throws Exception {
                if (!fromCache && newsMainEntityBaseResponse.isSuccess()) {
                    // Only successful network responses are written.
                    NewsCacheUtils.putCacheObject(NewsCacheUtils
                            .getChannelListKey(param.getColumnId(), param.getPageNum()), newsMainEntityBaseResponse);
                }
                return Observable.just(newsMainEntityBaseResponse);
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * 获取新闻的点赞 静态 评论阅读数
     *
     * @param newsEntities
     */
    public void getNewsStaticInfo(List<NewsEntity> newsEntities) {
        // Fetches counts for the given news list and passes the map to the view only when the
        // response reports success. RetryWithDelay(2, 1) retries a failure up to two times, one
        // second apart, before it reaches the error handler.
        NewsStaticInfoUtil.getNewsStaticInfoForList(newsEntities)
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
                    public void onNext(@androidx.annotation.NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> stringNewsStaticInfoEntityBaseResponse) {
                        if (stringNewsStaticInfoEntityBaseResponse.isSuccess()) {
                            mRootView.handleNewsStaticInfo(stringNewsStaticInfoEntityBaseResponse.getData());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected handler, application and manager after the base class cleanup.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
