/*
 * Loads a news channel's article list into its view, either from a recommendation endpoint or
 * through a tiered static-JSON path. On the static path, page 1 fetches an index of page URLs and
 * compares its timestamp with a cached version to choose between cached and fresh pages; later
 * pages reuse the stored URLs. Failures fall back to a direct service call when online, then to
 * the page cache. setParams must run before any list request, since requests return silently while
 * no channel is set. Top news, support votes, per-list static info and detail prefetching run as
 * separate RxJava chains bound to the view's lifecycle.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import app.network.ApiUrls;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.ChannelAdCacheUtils;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.UtilsException;
import net.dravator.mainclient.app.utils.staticdata.NewsCache;
import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.DetailerEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.ui.main.fragment.GlobalQuickReportFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

import scope.SessionScope;

/**
 * Keeps per-channel request state (mode flags, page URL list, log id) between calls, so one
 * instance serves the channel set through setParams; the recommend page-zero flag is static and
 * therefore shared by every instance.
 */
@SessionScope
public class NewsHomePresenter extends BasePresenter<NewsHomeContract.Model, NewsHomeContract.View> {
    /**
     * Injected in the constructor and set to null in onDestroy, after the base class has run its
     * own teardown.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Channel whose id and type go into every list request built by the public requestNewsList
     * overloads; while it is null those overloads return without requesting anything.
     */
    private NavChildEntity entity;
    /**
     * Selects the route in requestNewsList; load overwrites it on every call, so the value from
     * the latest load also governs later direct requestNewsList calls.
     */
    private CommentEnums.RecommendType news_recommend = CommentEnums.RecommendType.NONE;
    /**
     * Only consulted in MIX mode: when true, load-more requests stay on the static-JSON path
     * instead of going to the recommendation endpoint.
     */
    private boolean req_cms_data_4_mix = false;

    /**
     * Sent as the exclude-recommend value on both recommendation routes.
     */
    private int hasTop = 0; // 是否包含top_news   setRecommendHasTop
    /**
     * Sent as the request id on THRID requests only; setLogId stores 0 when its text is not an
     * integer.
     */
    private int logId = 0;

    /**
     * Read by both requestNewsList overloads and cleared by requestRecommendList after a
     * successful page-0 reply; nothing in this class sets it back to true, and being static it is
     * shared by all instances.
     */
    public static boolean ifNeedRecommendPnZero = true; // 推荐列表首次请求页码从0开始，请求成功后恢复从1开始
    /**
     * Page URLs from the latest index response that reported success; page n from 2 up is read
     * from element n-1, so page 3 uses jsonUrls.get(2). Both the channel list and
     * getLearnSubNewsList write and read it, so whichever fetched page 1 last decides the URLs for
     * later pages.
     */
    private List<String> jsonUrls;

    @Inject
    public NewsHomePresenter(NewsHomeContract.Model model, NewsHomeContract.View rootView
        , RxErrorHandler handler, Application application
        , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Lets the cached page 1 be shown once, before the first network reply; the private
     * requestNewsList clears it on its first call whatever the page, and setFirstLoadData can
     * re-arm it.
     */
    boolean isFirstLoadData = true;

    public boolean isFirstLoadData() {
        return isFirstLoadData;
    }

    public void setFirstLoadData(boolean firstLoadData) {
        isFirstLoadData = firstLoadData;
    }

    /**
     * Stores the routing flags before requesting, since requestNewsList routes on these fields
     * rather than on its arguments.
     */
    public void load(boolean isLoadMore, CommentEnums.RecommendType news_recommend, boolean req_cms_data_4_mix, int page) {
        this.news_recommend = news_recommend;
        this.req_cms_data_4_mix = req_cms_data_4_mix;
        requestNewsList(isLoadMore, page);
    }

    public void setRecommendHasTop(int hasTop) {
        this.hasTop = hasTop;
    }

    /**
     * Parses the text as a decimal int, e.g. "42" gives 42; null, empty or non-numeric text makes
     * parseInt throw, and the catch stores 0.
     */
    public void setLogId(String logId_text) {
        try {
            logId = Integer.parseInt(logId_text);
        } catch (Exception e) {
            logId = 0;
        }
    }


    /**
     * Picks one of three routes from news_recommend and req_cms_data_4_mix, fills a request
     * parameter with the channel's id and type, and hands it to the recommendation or static-JSON
     * loader; results reach the view only through callbacks.
     */
    public void requestNewsList(boolean isLoadMore, int pn) {
        if (entity == null) {
            return;
        }
        final NewsHomeListReqParameter p = new NewsHomeListReqParameter(MainApplication.getInstance());
        // While ifNeedRecommendPnZero is set, the first THRID page is asked for as 0: pn 1 becomes
        // 0, while pn 2 is sent unchanged.
        if (news_recommend == CommentEnums.RecommendType.THRID) {
            if (pn == 1 && ifNeedRecommendPnZero) {
                pn = 0;
            }
            p.setPageNum(pn);
            p.setId(logId);
            p.setExcludeRecommend(hasTop);
            p.setColumnId(entity.getId());
            p.setColumnType(entity.getColumnType());
            requestRecommendList(p);
        } else if (news_recommend == CommentEnums.RecommendType.MIX && (isLoadMore && !req_cms_data_4_mix)) {
            p.setExcludeRecommend(hasTop);
            p.setColumnId(entity.getId());
            p.setColumnType(entity.getColumnType());
            requestRecommendList(p);
        } else {
            p.setPageNum(pn);
            p.setColumnId(entity.getId());
            p.setColumnType(entity.getColumnType());
            requestNewsList(p);
        }

    }

    /**
     * Same routing as the two-argument overload, but the static-JSON case also carries a date and
     * a needMore value; the recommendation routes ignore both.
     */
    public void requestNewsList(boolean isLoadMore, int pn, final String newsDate, final int needMore) {
        if (entity == null) {
            return;
        }
        final NewsHomeListReqParameter p = new NewsHomeListReqParameter(MainApplication.getInstance());
        if (news_recommend == CommentEnums.RecommendType.THRID) {
            if (pn == 1 && ifNeedRecommendPnZero) {
                pn = 0;
            }
            p.setPageNum(pn);
            p.setId(logId);
            p.setExcludeRecommend(hasTop);
            p.setColumnId(entity.getId());
            p.setColumnType(entity.getColumnType());
            requestRecommendList(p);
        } else if (news_recommend == CommentEnums.RecommendType.MIX && (isLoadMore && !req_cms_data_4_mix)) {
            p.setExcludeRecommend(hasTop);
            p.setColumnId(entity.getId());
            p.setColumnType(entity.getColumnType());
            requestRecommendList(p);
        } else {
            p.setPageNum(pn);
            p.setColumnId(entity.getId());
            p.setColumnType(entity.getColumnType());
            p.setNewsDate(newsDate);
            p.setNeedMore(needMore);
            // A non-empty date is parsed with the pattern yyyy-MM-dd into a millisecond timestamp,
            // which getDataKey uses for Subao columns; a non-empty date also makes the first tier
            // of the static path fail at once, so a dated request goes to the service call.
            if (!TextUtils.isEmpty(newsDate)) {
                p.setNewsTimestamp(TimeUtils.string2Millis(newsDate, "yyyy-MM-dd"));
            }
            requestNewsList(p);
        }

    }


    /**
     * Runs the one-time page-1 cache preview, then for page 1 of any channel other than the global
     * quick report loads channel ads first and starts the tiered list fetch from inside the ads
     * callback; other pages start the fetch directly.
     */
    private void requestNewsList(NewsHomeListReqParameter p) {
        if (isFirstLoadData) {
            isFirstLoadData = false;
            if (p.getPageNum() == 1) {
                // Shows cached page 1 so the list has content while the network request runs; the
                // network reply is later passed to handleHomeNewsList with true.
                loadFirstPageCache(getDataKey(p));
            }
        }
        boolean isGlobalQuickReport = isGlobalQuickReport(p);
        if (p.getPageNum() == 1 && (!isGlobalQuickReport)) {
            // The list request runs inside the callback, after handleAdData, so on page 1 the list
            // fetch starts only once the ads step has called back.
            ChannelAdCacheUtils.loadChannelAds(MainApplication.getInstance(), entity.getId(), mRootView, () -> {
                mRootView.handleAdData();
                requestNewsList(p, null);
            });
        } else {
            requestNewsList(p, null);
        }
    }

    /**
     * Cache key base for a request: the column id, or for Subao columns the id joined with the
     * date timestamp so each date's lists are cached apart; a null parameter gives an empty column
     * id.
     */
    private static String getDataKey(NewsHomeListReqParameter p) {
        String des_key = p == null ? "" : p.getColumnId();
        if (AppCacheUtils.isSubaoColumnId(des_key)) {
            des_key = getSuBaoDataKey(p);
        }
        return des_key;
    }

    @NonNull
    private static String getSuBaoDataKey(NewsHomeListReqParameter p) {
        // Example: column id 88 with timestamp 1500 gives 88_1500.
        return p.getColumnId() + "_" + p.getNewsTimestamp();
    }

    /**
     * Reads the cached page-1 response for this key and shows it with false as the second
     * argument, where network replies pass true; a missing or unsuccessful entry, or one without
     * data, shows nothing.
     */
    private void loadFirstPageCache(String des_key) {
        String cacheKey = NewsCacheUtils.getChannelListKey(des_key, 1);
        BaseResponse<NewsMainEntity> response = NewsCacheUtils.getCacheObjectWithTypes(cacheKey, BaseResponse.class, NewsMainEntity.class);
        if (response != null && response.isSuccess()) {
            NewsMainEntity data = response.getData();
            if (data != null) {
                mRootView.handleHomeNewsList(data, false);
            }
        }
    }


    /**
     * Tiered fetch for the static path: tier one reads the channel's JSON index or stored page
     * URLs with cache-first logic, tier two calls the service directly when the network is up,
     * tier three reads this page's cache entry; onError runs only when all three fail. A null
     * observer gets the default subscriber that feeds the view.
     */
    private void requestNewsList(final NewsHomeListReqParameter reqParameter, Observer observer) {
        if (observer == null) observer = new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                // Reached only after every tier has failed, so one generic network message is
                // shown.
                mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
            }


            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NewsMainEntity> response) {
                NewsMainEntity data = response.getData();
                if (response.isSuccess() && data != null) {
                    mRootView.noMoreData(data.noMoreData());
                    mRootView.handleHomeNewsList(data, true);
                    getNewsStaticInfo(response);
                    String columnType = reqParameter.getColumnType();
                    if (TextUtils.equals(columnType, ChannelEnums.ChannelCategory.IMPORTANT_NEWS.getChannelId())) {
                        if (reqParameter.getPageNum() == 0 || reqParameter.getPageNum() == 1) {
                            saveNewsDetailData(data);
                        }
                    }
                } else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        };


        // Subscription runs from the bottom up: the later io hops move subscribing work onto io,
        // the main-thread subscribeOn directly under doOnSubscribe makes showLoading run on the
        // main thread, and the io subscribeOn just above it moves the emission of the parameter
        // back to io.
        Observable.just(reqParameter)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe((Consumer<Disposable>) disposable -> mRootView.showLoading())
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap(new Function<NewsHomeListReqParameter, ObservableSource<BaseResponse<NewsMainEntity>>>() {
                @Override
                public ObservableSource<BaseResponse<NewsMainEntity>> apply(@NonNull NewsHomeListReqParameter parameter) throws Exception {
                    // Subscription-field and learning channels use a child-channel index that
                    // names a single JSON file; the page number does not pick a different URL
                    // here, it only selects the cache entry.
                    final String columnType = parameter.getColumnType();
                    if (TextUtils.equals(columnType, ChannelEnums.ChannelCategory.SUB_FIELD.getChannelId())
                        || TextUtils.equals(columnType, ChannelEnums.ChannelCategory.NEWS_LEARN.getChannelId())
                    ) { // 专题-订阅号
                        String channelListUrl = NewsCacheUtils.getChannelListUrl(parameter.getColumnType(), parameter.getColumnId(), false);
                        return requestNewsListChildChannelIndex(channelListUrl, reqParameter);
                    } else if (TextUtils.isEmpty(reqParameter.getNewsDate())) {
                        int pageNum = parameter.getPageNum();
                        // Page 1 always re-reads the index, which also replaces jsonUrls for later
                        // pages.
                        if (pageNum == 1) {
                            String channelListUrl = NewsCacheUtils.getChannelListUrl(parameter.getColumnType(), parameter.getColumnId(), false);
                            return requestNewsListIndex(channelListUrl, reqParameter);
                        } else {
                            // Page n uses the URL stored at n-1 from the last page-1 index: with
                            // three stored URLs page 3 reads index 2, while page 4 errors and goes
                            // to the service tier. With timestamp 0, a page fetched here from the
                            // network stores 0 as the key's version, so the next page-1 index with
                            // a positive timestamp counts as newer.
                            if (jsonUrls != null && pageNum - 1 < jsonUrls.size()) {
                                String url = jsonUrls.get(pageNum - 1);
                                return requestNewsListJson(url, true, reqParameter, 0); // 第二页后时间戳传0
                            }

                            return Observable.error(new Throwable());
                        }
                    } else {
                        return Observable.error(new Throwable());
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                @Override
                public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                    // Tier two: the direct service request, tried only while a network connection
                    // is reported; otherwise the error passes on to the cache tier.
                    if (NetworkUtils2.isNetworkConnected(mApplication)) {
                        return requestNewsListFromService(reqParameter);
                    } else {
                        return Observable.error(new Throwable());
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                @Override
                public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                    // Tier three: this page's cached response under the same key the first tier
                    // uses; no entry ends the chain in onError. Within this class only
                    // requestNewsListJson writes these entries, and only for successful network
                    // replies.
                    String cacheKey = NewsCacheUtils.getChannelListKey(getDataKey(reqParameter), reqParameter.getPageNum());
                    BaseResponse<NewsMainEntity> response = NewsCacheUtils.getCacheObjectWithTypes(cacheKey, BaseResponse.class, NewsMainEntity.class);
                    if (response == null) {
                        return Observable.error(new Throwable());
                    } else {
                        return Observable.just(response);
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> mRootView.hideLoading())
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribe(observer);
    }

    /**
     * Fetches the child-channel index, whose data is one JSON path, and fails on an empty path. A
     * newer index timestamp drops this page's cache entry and stores the new version before
     * fetching from the network; otherwise the page is read cache-first. Example: stored 100 and
     * index 120 removes the entry, stores 120 and fetches, while index 100 reads the cache.
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListChildChannelIndex(String path, final NewsHomeListReqParameter p) {
        if (mModel == null) return Observable.error(new Throwable("NewsHomePresenter$requestNewsListChildChannelIndex:mModel==null"));
        final String des_key = getDataKey(p);
        return mModel.getHomeNewsListChildChannelIndex(path)
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<BaseResponse<String>, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                @Override
                public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(@io.reactivex.annotations.NonNull BaseResponse<String> stringBaseResponse) throws Exception {
                    if (stringBaseResponse.isSuccess()) {
                        String data = stringBaseResponse.getData();
                        if (TextUtils.isEmpty(data)) {
                            return Observable.error(new Throwable());
                        }
                        boolean isChannelListDateChanged;
                        long timestamp = stringBaseResponse.getTimestamp();
                        long lastUpdateUrlTimeStamp = NewsCacheUtils.getCacheLong(NewsCacheUtils.getChannelListVersionKey(des_key));
                        // Because the page entry is removed before the version is updated, a
                        // failed fetch still leaves a cache miss, so the next call with the same
                        // timestamp fetches from the network again.
                        isChannelListDateChanged = timestamp > lastUpdateUrlTimeStamp;
                        if (isChannelListDateChanged) {
                            String channelListKey = NewsCacheUtils.getChannelListKey(des_key, p.getPageNum());
                            NewsCacheUtils.removeCache(channelListKey);
                            NewsCacheUtils.putCacheLong(NewsCacheUtils.getChannelListVersionKey(des_key), timestamp);
                            return requestNewsListJson(data, false, p, timestamp);
                        } else {
                            return requestNewsListJson(data, true, p, timestamp);
                        }
                    } else {
                        return Observable.error(new Throwable());
                    }
                }
            })
            .subscribeOn(Schedulers.io()).compose(RxUtils.bindToLifecycle(mRootView));
    }

    /**
     * Tier-two request for the whole parameter; its reply is not written to the page cache.
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListFromService(NewsHomeListReqParameter p) {
        if (mModel == null) return Observable.error(new Throwable("requestNewsListFromService:mModel==null"));
        // On an io task of its own: the source's task, which runs the first tier, is disposed (its thread
        // interrupted) when that tier fails before the task's subscription is set, and the call must outlive it.
        return mModel.getHomeNewsList(p).subscribeOn(Schedulers.io()).compose(RxUtils.bindToLifecycle(mRootView));
    }

    /**
     * Fetches the paged index, stores its URL list in jsonUrls, and loads the JSON at
     * jsonUrls.get(0): from the network when the index is newer than the stored version,
     * cache-first otherwise.
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListIndex(String path, final NewsHomeListReqParameter p) {
        if (mModel == null) return Observable.error(new Throwable("requestNewsListIndex:mModel==null"));
        final String des_key = getDataKey(p);
        return mModel.getHomeNewsListIndex(path)
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<BaseResponse<List<String>>, ObservableSource<BaseResponse<NewsMainEntity>>>() {
                @Override
                public ObservableSource<BaseResponse<NewsMainEntity>> apply(@io.reactivex.annotations.NonNull BaseResponse<List<String>> stringList) throws Exception {
                    if (stringList.isSuccess()) {
                        // jsonUrls is replaced before the empty check, so an empty or null list
                        // also leaves later pages without URLs and sends them to the service tier.
                        jsonUrls = stringList.getData();
                        if (jsonUrls == null || jsonUrls.isEmpty())
                            return Observable.error(new Throwable());
                        long timestamp = stringList.getTimestamp();
                        long lastUpdateUrlTimeStamp = NewsCacheUtils.getCacheLong(NewsCacheUtils.getChannelListVersionKey(des_key));
                        boolean updated = timestamp > lastUpdateUrlTimeStamp;
                        // A newer index timestamp clears cached pages 1 to the larger of 10 and the
                        // index size for this key, so no stale page is read after the channel is
                        // republished. Page 1 is then fetched from the network.
                        if (updated) {
                            for (int i = 1; i <= Math.max(10, jsonUrls.size()); i++) {
                                String cacheKeyI = NewsCacheUtils.getChannelListKey(des_key, i);
                                NewsCacheUtils.removeCache(cacheKeyI);
                            }
                            // The new version is written only after this page fetch succeeds,
                            // inside requestNewsListJson, so a failed fetch keeps the old version
                            // and the next index is again treated as newer.
                            return requestNewsListJson(jsonUrls.get(0), false, p, timestamp);
                        } else {
                            // Unchanged index: the page is served from cache when present and
                            // non-empty, and fetched otherwise.
                            return requestNewsListJson(jsonUrls.get(0), true, p, timestamp);
                        }
                    } else {
                        return Observable.error(new Throwable());
                    }
                }
            })
            .subscribeOn(Schedulers.io()).compose(RxUtils.bindToLifecycle(mRootView));
    }


    /**
     * Returns one page's response. With fromCache, a cache hit with a non-empty list is returned
     * as is; a miss, or a cached reply whose list is empty or null, falls through to a network
     * fetch via a recursive call with fromCache false. Successful network replies are stored under
     * the page key, and the version key is set to timestamp.
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListJson(String path, final boolean fromCache, final NewsHomeListReqParameter p, final long timestamp) {
        final String des_key = getDataKey(p);

        return Observable.just(path)
            .compose(RxUtils.bindToLifecycle(mRootView))
            .flatMap(new Function<String, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                @Override
                public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                    if (fromCache) {
                        final String channelListKey = NewsCacheUtils.getChannelListKey(des_key, p.getPageNum());
                        BaseResponse<NewsMainEntity> response = NewsCacheUtils.getCacheObjectWithTypes(channelListKey, BaseResponse.class, NewsMainEntity.class);
                        if (response == null) {
                            return requestNewsListJson(s, false, p, timestamp);
                        } else {
                            // An empty cached list removes both the stored version and this page's
                            // entry before refetching, so the next index check no longer compares
                            // against the old version.
                            if (response != null && response.getData() != null && CollectionUtils.isEmpty(response.getData().getData())) {
                                NewsCacheUtils.removeCache(NewsCacheUtils.getChannelListVersionKey(des_key)); // 清除旧的缓存时间戳
                                NewsCacheUtils.removeCache(NewsCacheUtils.getChannelListKey(des_key, p.getPageNum())); // 清除对应第几页标识key的缓存
                                return requestNewsListJson(s, false, p, timestamp);//数据为空,并且是缓存
                            }
                            return Observable.just(response);
                        }
                    } else {
                        // A missing model becomes an error, which the callers' fallback tiers
                        // handle.
                        if (mModel == null) return Observable.error(new Throwable("requestNewsListJson:mModel==null"));
                        return mModel.getHomeNewsList(s).compose(RxUtils.bindToLifecycle(mRootView));
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<BaseResponse<NewsMainEntity>, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                @Override
                public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(@io.reactivex.annotations.NonNull BaseResponse<NewsMainEntity> entityBaseResponse) throws Exception {
                    // 存缓存
                    if (!fromCache && entityBaseResponse.isSuccess()) {
                        String channelListKey = NewsCacheUtils.getChannelListKey(des_key, p.getPageNum());
                        NewsCacheUtils.putCacheObject(channelListKey, entityBaseResponse);
                        NewsCacheUtils.putCacheLong(NewsCacheUtils.getChannelListVersionKey(des_key), timestamp);
                    }
                    return Observable.just(entityBaseResponse);
                }
            })
            .subscribeOn(Schedulers.io())
            ;
    }

    /**
     * Compares the decimal strings of the quick-report fragment's effective id and type with the
     * request's values, and both must match: id 5 and type 7 match "5" and "7" but not "05".
     */
    public boolean isGlobalQuickReport(NewsHomeListReqParameter p) {
        long validColumnId = GlobalQuickReportFragment.getEffectiveColumnId();
        long validColumnType = GlobalQuickReportFragment.getEffectiveColumnType();
        boolean columnIdEquals = (validColumnId + "").equals(p.getColumnId());
        boolean columnTypeEquals = (validColumnType + "").equals(p.getColumnType());
        return columnIdEquals && columnTypeEquals;
    }

    /**
     * Loads a recommendation page, retrying up to twice with a one-second delay and showing and
     * hiding loading around it. On success it reports no-more-data, hands the data to
     * handleHomeRecommend and requests static info; a page-0 success clears the shared page-zero
     * flag so later first-page requests ask for page 1.
     */
    public void requestRecommendList(final NewsHomeListReqParameter p) {
        mModel.getHomeRecommendList(p)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(2, 1))
            .doOnSubscribe((Consumer<Disposable>) disposable -> mRootView.showLoading())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> mRootView.hideLoading())
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {

                @Override
                public void onError(@NonNull Throwable t) {
                    mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NewsMainEntity> response) {
                    if (response.isSuccess()) {
                        if (p.getPageNum() == 0 && ifNeedRecommendPnZero) {
                            ifNeedRecommendPnZero = false;
                        }
                        NewsMainEntity data = response.getData();
                        // A null data object reports no-more-data as false and is still passed to
                        // the view.
                        mRootView.noMoreData(data != null && data.noMoreData());
                        mRootView.handleHomeRecommend(data);
                        getNewsStaticInfo(response);
                    } else {
                        mRootView.showMessage(response.getMessage());
                    }
                }
            });
    }

    /**
     * Posts a support for the article id with the same two retries; a successful reply goes to
     * handleSupport, a failed one shows its message, and a network error shows the generic
     * message.
     */
    public void support(long id) {
        NewsIdParam p = new NewsIdParam();
        p.setId(id);
        mModel.support(p)
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(2, 1))
            .doOnSubscribe((Consumer<Disposable>) disposable -> {
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {
            })
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {

                @Override
                public void onError(@NonNull Throwable t) {
                    mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                }

                @Override
                public void onNext(@NonNull BaseResponse<Boolean> booleanBaseResponse) {
                    if (booleanBaseResponse.isSuccess()) {
                        mRootView.handleSupport(booleanBaseResponse);
                    } else {
                        mRootView.showMessage(booleanBaseResponse.getMessage());
                    }
                }
            });

    }

    /**
     * Shows cached top news at once, then checks the top-news index. A newer index timestamp is
     * stored and its JSON fetched; an unchanged one raises UtilsException, which both fallbacks
     * pass through and onError ignores, leaving the cached view. Other failures try the service
     * call when online, then the cache; if all fail the view gets null. A successful result is
     * shown and cached.
     */
    public void getTopNews() {
        final String key = "KEY_TOP_NEWS_DATA";
        BaseResponse<NewsTopEntity> response = NewsCacheUtils.getCacheObjectWithTypes(key, BaseResponse.class, NewsTopEntity.class);
        if (response != null) {
            mRootView.handleTopNews(response.getData());
        }

        final String versionKey = "KEY_TOP_NEWS_VERSION";
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
        // With no app config the path is null; otherwise it is the config's picture-file base path
        // with the top-news index file appended.
        String path = "";
        if (appConfig == null) path = null;
        else {
            path += appConfig.getHttpPicFilePath() + "/json/top_news/list.index";
        }
        mModel.getTopNewsIndex(path)
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<NewsTopEntity>>>() {
                @Override
                public ObservableSource<BaseResponse<NewsTopEntity>> apply(@io.reactivex.annotations.NonNull BaseResponse<String> stringBaseResponse) throws Exception {
                    if (stringBaseResponse.isSuccess()) {
                        boolean isMenuDateChanged;
                        long timestamp = stringBaseResponse.getTimestamp();
                        long lastUpdateUrlTimeStamp = NewsCacheUtils.getCacheLong(versionKey);
                        isMenuDateChanged = timestamp > lastUpdateUrlTimeStamp;
                        if (isMenuDateChanged) { // 接口有更新,加载最新json,更新指纹
                            // The version is recorded before the JSON is fetched, so it is set
                            // even if that fetch fails and the chain falls back.
                            NewsCacheUtils.putCacheLong(versionKey, timestamp);
                            return mModel.getTopNewsJson(stringBaseResponse.getData()).compose(RxUtils.bindToLifecycle(mRootView));
                        } else {
                            return Observable.error(new UtilsException());
                        }
                    }
                    return Observable.error(new Throwable());
                }
            })
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsTopEntity>>>() {
                @Override
                public ObservableSource<? extends BaseResponse<NewsTopEntity>> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    if (throwable instanceof UtilsException) {
                        // UtilsException is re-raised so the service and cache tiers are skipped
                        // when nothing changed.
                        return Observable.error(new UtilsException());
                    } else {
                        if (NetworkUtils2.isNetworkConnected(mApplication)) {
                            return mModel.getTopNews().compose(RxUtils.bindToLifecycle(mRootView));
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsTopEntity>>>() {
                @Override
                public ObservableSource<? extends BaseResponse<NewsTopEntity>> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    if (throwable instanceof UtilsException) {
                        return Observable.error(new UtilsException());
                    } else {
                        BaseResponse<NewsTopEntity> response = NewsCacheUtils.getCacheObjectWithTypes(key, BaseResponse.class, NewsTopEntity.class);
                        if (response == null) {
                            return Observable.error(new Throwable());
                        } else {
                            return Observable.just(response);
                        }
                    }

                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsTopEntity>>(mErrorHandler) {

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                    // UtilsException means the index was unchanged; only other failures clear the
                    // top news.
                    if (!(t instanceof UtilsException)) {
                        mRootView.handleTopNews(null);
                    }
                }

                @Override
                public void onNext(BaseResponse<NewsTopEntity> stringBaseResponse) {
                    if (stringBaseResponse.isSuccess()) {
                        mRootView.handleTopNews(stringBaseResponse.getData());
                        // Stored only on success; a reply that came from the cache tier is written
                        // back under the same key.
                        NewsCacheUtils.putCacheObject(key, stringBaseResponse);
                    }
                }
            });
    }


    /**
     * Sets the channel for later requests; entity must not be null. A column type of "0" is
     * rewritten to "4002" on the passed object itself, so the caller's entity changes too.
     */
    public void setParams(NavChildEntity entity) {
        this.entity = entity;
        if (this.entity.getColumnType() != null && this.entity.getColumnType().equals("0")) {
            this.entity.setColumnType("4002");
        }
    }

    /**
     * Loads a list for the given column through the same three tiers as the channel list, but
     * without the ad step, the cache preview or a column type, and with the index URL form chosen
     * by the true flag. Page 1 re-reads the index and replaces the shared jsonUrls, later pages
     * read it, the service tier calls getLearnSubNewsList, and results go to handleTradeSubList.
     */
    public void getLearnSubNewsList(final String columnId, final int page) {
        final NewsHomeListReqParameter reqParameter = new NewsHomeListReqParameter(MainApplication.getInstance());
        reqParameter.setPageNum(page);
        reqParameter.setColumnId(columnId);
        final Observable<BaseResponse<NewsMainEntity>> requestNewsListObservable = Observable.just(reqParameter)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe((Consumer<Disposable>) disposable -> mRootView.showLoading())
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap(new Function<NewsHomeListReqParameter, ObservableSource<BaseResponse<NewsMainEntity>>>() {
                @Override
                public ObservableSource<BaseResponse<NewsMainEntity>> apply(@NonNull NewsHomeListReqParameter parameter) throws Exception {
                    int pageNum = parameter.getPageNum();
                    if (pageNum == 1) {
                        String channelListUrl = NewsCacheUtils.getChannelListUrl(parameter.getColumnType(), parameter.getColumnId(), true);
                        return requestNewsListIndex(channelListUrl, reqParameter);
                    } else {
                        if (jsonUrls != null && pageNum - 1 < jsonUrls.size()) {
                            String url = jsonUrls.get(pageNum - 1);
                            return requestNewsListJson(url, true, reqParameter, 0); // 第二页后时间戳传0
                        }
                        return Observable.error(new Throwable());
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                @Override
                public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                    if (NetworkUtils2.isNetworkConnected(mApplication)) {
                        return mModel.getLearnSubNewsList(reqParameter).compose(RxUtils.bindToLifecycle(mRootView));
                    } else {
                        return Observable.error(new Throwable());
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                @Override
                public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                    String cacheKey = NewsCacheUtils.getChannelListKey(getDataKey(reqParameter), reqParameter.getPageNum());
                    BaseResponse<NewsMainEntity> response = NewsCacheUtils.getCacheObjectWithTypes(cacheKey, BaseResponse.class, NewsMainEntity.class);
                    if (response == null) {
                        return Observable.error(new Throwable());
                    } else {
                        return Observable.just(response);
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> mRootView.hideLoading())
            .compose(RxUtils.bindToLifecycle(mRootView));
        requestNewsListObservable.subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
            }


            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NewsMainEntity> response) {
                if (response.isSuccess() && response.getData() != null) {
                    NewsMainEntity data = response.getData();

                    mRootView.handleTradeSubList(response);
                    getNewsStaticInfo(response);
                } else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * 获取静态数据
     *
     * @param response
     */
    private void getNewsStaticInfo(BaseResponse<NewsMainEntity> response) {
        // Derives a static-info request from the list reply, retries it up to twice with a
        // one-second delay, and passes a successful map to handleNewsStaticInfo; since onError is
        // not overridden, failures go only to the RxErrorHandler.
        NewsStaticInfoUtil.getNewsStaticInfoFromResponse(response)
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(2, 1))
            .doOnSubscribe((Consumer<Disposable>) disposable -> {
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {
            })
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {

                @Override
                public void onNext(@io.reactivex.annotations.NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> response) {
                    if (response.isSuccess()) {
                        mRootView.handleNewsStaticInfo(response.getData());
                    }
                }
            });
    }

    /**
     * True for the listed article types and for TOPIC_INTERACT, false for every other code;
     * newstype must be non-null because equals is called on it.
     */
    public boolean hasNewsDetailData(NewsEntity entity) {
        String newstype = entity.getNewstype();
        if (newstype.equals(ArticleEnums.ArticleType.PICTURE_TXT.getCode())
            || newstype.equals(ArticleEnums.ArticleType.TXT_OLNY.getCode())
            || newstype.equals(ArticleEnums.ArticleType.LIVE_BEST_REVIEW.getCode())
            || newstype.equals(ArticleEnums.ArticleType.COMM_TLAK.getCode())
            || newstype.equals(ArticleEnums.ArticleType.VIDEO.getCode())
            || newstype.equals(ArticleEnums.ArticleType.VR.getCode())
            || newstype.equals(ArticleEnums.ArticleType.VIDEO_PORTRAIT.getCode())
            || newstype.equals(ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode())
            || newstype.equals(ArticleEnums.ArticleType.PUBLISH.getCode())
            || newstype.equals(ArticleEnums.ArticleType.VIDEO_MINI.getCode())
            || newstype.equals(ArticleEnums.ArticleType.BLOG_TALK_CARD.getCode())
            || newstype.equals(ArticleEnums.ArticleType.FAST_NEWS.getCode())
            || newstype.equals(ArticleEnums.ArticleType.AUDIO_NEWS.getCode())
            || newstype.equals(ArticleEnums.ArticleType.PANORAMA.getCode())
            || newstype.equals(ArticleEnums.ArticleType.AI_ANCHOR.getCode())
            || newstype.equals(ArticleEnums.ArticleType.VOTE.getCode())
            || newstype.equals(ArticleEnums.ArticleType.COLLECTION.getCode())
            || newstype.equals(ArticleEnums.ArticleType.SELECTION.getCode())
            || newstype.equals(ArticleEnums.ArticleType.QUESTION.getCode())
        ) {
            return true;
        } else if (newstype.equals(ArticleEnums.ArticleType.TOPIC_INTERACT.getCode())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Prefetches one article's detail JSON unless it is already cached or has no JSON path; the
     * reply is observed on io, so NewsCache is written off the main thread, and only successful
     * replies are saved under the article id.
     */
    public void saveNewsDetailData(final NewsEntity newsEntity) {
        if (NewsCache.getNewsDetail(newsEntity.getId()) != null) {
            return;
        }
        String jsonPath = newsEntity.getJsonPath();
        if (!TextUtils.isEmpty(jsonPath)) {
            if (mModel == null) {
                return;
            }
            ((NewsHomeContract.Model) mModel).getNewsDetail(jsonPath)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            NewsCache.saveNewsDetail(newsEntity.getId(), baseResponse);
                        }
                    }
                });
        }
    }

    public void executeSaveNewsDetailData(List<NewsEntity> data) {
        // No scheduler is set, so the filter and each onNext run on the calling thread; each item
        // only starts the asynchronous detail and status prefetches.
        Observable.fromIterable(data).filter(new Predicate<NewsEntity>() {
            @Override
            public boolean test(@NonNull NewsEntity newsEntity) throws Exception {
                return hasNewsDetailData(newsEntity);
            }
        }).subscribe(new ErrorHandleSubscriber<NewsEntity>(mErrorHandler) {
            @Override
            public void onNext(NewsEntity newsEntity) {
                saveNewsDetailData(newsEntity);
                saveNewsStatus(newsEntity);
            }
        });
    }

    /**
     * Takes at most the first ten items, so 25 items leave items 0 to 9, and subList is a view of
     * the response's own list. A null response, a null list or an empty list does nothing.
     */
    private void saveNewsDetailData(NewsMainEntity response) {
        List<NewsEntity> data = response == null ? new ArrayList<NewsEntity>() : response.getData();
        if (data != null && data.size() > 0) {
            if (data.size() > 10) {
                data = data.subList(0, 10);
            }
            executeSaveNewsDetailData(data);
        }
    }

    /**
     * Prefetches one article's read status unless the entity or its id is null, a state is already
     * cached under that id, or the model is gone; the request goes to the news detail API with the
     * id and 1.
     */
    public void saveNewsStatus(NewsEntity newsEntity) {
        if (newsEntity == null || newsEntity.getId() == null) {
            return;
        }
        if (NewsCache.getNewsState(newsEntity.getId()) != null) {
            return;
        }
        if (mModel == null) {
            return;
        }
        ((NewsHomeContract.Model) mModel).readNewsStatus(
            ApiUrls.NEWS_API_URL + "news-detail/detail",
            newsEntity.getId(), 1)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {

                @Override
                public void onNext(BaseResponse<String> baseResponse) {
                    if (baseResponse.isSuccess()) {
                        String data = baseResponse.getData();
                        if (!StringUtils.isEmpty(data)) {
                            DetailerEntity detailerEntity = null;
                            try {
                                // A parse failure is printed and leaves detailerEntity null, so
                                // nothing is cached.
                                detailerEntity = JSON.parseObject(data,
                                    new TypeReference<DetailerEntity>() {
                                    });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (detailerEntity != null) {
                                // The state is saved under the parsed docid as a string, not the
                                // entity id, so the earlier getNewsState check finds it only when
                                // the two match.
                                NewsCache.saveNewsState(detailerEntity.getDocid() + "",
                                    baseResponse);
                            }
                        }
                    }
                }
            });
    }

}
