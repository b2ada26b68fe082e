/*
 * Loads local-area news lists, sub-channels, weather, share info and the subscription list through
 * the injected model and hands the results to the view. Requests run on the io scheduler, deliver
 * on the main thread and are bound to the view lifecycle. Each of the two list loaders chains
 * three sources: a static index and JSON path guarded by per-column version timestamps and a page
 * cache, then the server API (normally only when online), then whatever page is cached. The
 * jsonUrls field links calls: a page-1 request in getLocalSubNewsList fills it with per-page URLs,
 * later pages read it, and getSubChannel clears it. Failures are raised as plain Throwables so
 * that the next onErrorResumeNext step takes over.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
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
import net.dravator.mainclient.app.utils.ChannelAdCacheUtils;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.staticdata.SettingsCache;
import net.dravator.mainclient.mvp.contract.main.InformationContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.LocalShareInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubChannelInfo;
import net.dravator.mainclient.mvp.model.entity.news.WeatherBean;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalShareInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.SubChannelParam;
import net.dravator.mainclient.mvp.model.entity.news.param.WeatherParam;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.location.ErrorHandleObserver;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;

import scope.SessionScope;

@SessionScope
public class InformationPresenter extends BasePresenter<InformationContract.Model, InformationContract.View> {
    /**
     * Per-page JSON URLs from the most recent page-1 index response; entry pageNum - 1 serves page
     * pageNum. While it is null (before any index load, or after getSubChannel), every page above
     * 1 goes straight to the server fallback.
     */
    private List<String> jsonUrls;
    /**
     * Passed to each ErrorHandleSubscriber; where onError is not overridden, as in
     * getNewsStaticInfo, failures go to this handler.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Used only as the context for the network-connectivity checks that decide whether the server
     * fallback is tried.
     */
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * The base presenter keeps model and view, which the methods below use as mModel and
     * mRootView.
     */
    @Inject
    public InformationPresenter(InformationContract.Model model, InformationContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, AppManager mAppManager) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mAppManager = mAppManager;
    }

    /**
     * Queries the local-area column with requestType 1 and column id "-1" for the given address
     * code. The caller's raw Observer receives the response on the main thread, so the caller does
     * all result and error handling.
     */
    public void getChannelId(String addressCode, Observer observer) {
        //常用地区
        LocalInformationParam localInformationParam = new LocalInformationParam(MainApplication.getInstance());
        localInformationParam.setRequestType(1);
        localInformationParam.setColumnId("-1");
        localInformationParam.setColumnType(ChannelEnums.ChannelCategory.LOCAL_AREA.getChannelId());
        localInformationParam.setAddressCode(addressCode);
        mModel.getInformationListData(localInformationParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(observer);
    }

    /**
     * Loads one page of a local sub-channel. Page 1 reads the channel's index, which also fills
     * jsonUrls, and then its first JSON page; later pages use jsonUrls directly. If that fails,
     * the server list API is tried when the network is up, and last of all the cached page for
     * this column and page number. Example: with five index URLs, page 3 loads jsonUrls.get(2),
     * while page 6 fails the size check (5 < 5 is false) and goes to the server.
     */
    public void getLocalSubNewsList(String channelId, String columnType, int pageNum) {

        NewsHomeListReqParameter parameter = new NewsHomeListReqParameter(MainApplication.getInstance());
        parameter.setPageNum(pageNum);
        parameter.setColumnId(channelId);
        parameter.setColumnType(columnType);
        Observable.just(parameter)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NewsHomeListReqParameter, ObservableSource<BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<NewsMainEntity>> apply(NewsHomeListReqParameter parameter) throws Exception {
                        int pageNum = parameter.getPageNum();
                        if (pageNum == 1) {
                            String channelUrl = NewsCacheUtils.getChannelListUrl(parameter.getColumnType(), parameter.getColumnId(), true);

                            return requestNewsListIndex(channelUrl, parameter);
                        } else if (jsonUrls != null && (pageNum - 1) < jsonUrls.size()) {
                            String channelUrl = jsonUrls.get(pageNum - 1);
                            return requestNewsListJson(channelUrl, true, parameter);
                        } else {
                            // A bare Throwable carries no cause; its only job is to route control
                            // to the server fallback below.
                            return Observable.error(new Throwable());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                        // When offline, the server step is skipped and the error passes on to the
                        // cache step.
                        if (NetworkUtils2.isNetworkConnected(mApplication)) {
                            return requestNewsListFromService(parameter);
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                        // 获得缓存中列表数据
                        BaseResponse<NewsMainEntity> newsMainEntity = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getChannelListKey(parameter.getColumnId(), parameter.getPageNum()), BaseResponse.class, NewsMainEntity.class);
                        if (newsMainEntity == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.just(newsMainEntity);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NewsMainEntity> newsMainEntity) {
                        // A response that fails isSuccess or has null data is reported with its
                        // own message rather than the generic one.
                        if (newsMainEntity.isSuccess() && newsMainEntity.getData() != null) {
                            mRootView.handleNewsList(newsMainEntity.getData());
                            // Requests per-item static info for the entities of the page just
                            // shown, as a separate stream.
                            getNewsStaticInfo(newsMainEntity.getData().getData());
                        } else {
                            mRootView.showMessage(newsMainEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every failure of all three sources ends here with one generic message;
                        // unlike getInformationListData, the view is not given a null list.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * Fetches static info for the given entities and retries up to two times, one second apart.
     * Only successful responses reach the view. Other failures go to the shared error handler,
     * because onError is not overridden.
     */
    private void getNewsStaticInfo(List<NewsEntity> list) {
        NewsStaticInfoUtil.getNewsStaticInfoForList(list).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> objectBaseResponse) {
                        if (objectBaseResponse.isSuccess()) {
                            mRootView.handleNewsStaticInfo(objectBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * 获取索引列表
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListIndex(String channelUrl, NewsHomeListReqParameter parameter) {
        // Fetches the column's index of page URLs. If the index timestamp is newer than the
        // column's stored version, the cached pages are purged, the new version is recorded and
        // the first page is fetched from the network; otherwise the first page is read
        // cache-first. A failed or empty index becomes an error. The flatMap runs after
        // observeOn(mainThread), so the version check and the purge execute on the main thread.
        return mModel.getHomeNewsListIndex(channelUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .flatMap(new Function<BaseResponse<List<String>>, ObservableSource<BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<NewsMainEntity>> apply(BaseResponse<List<String>> listBaseResponse) throws Exception {
                        if (listBaseResponse.isSuccess()) {
                            // The assignment happens before the emptiness check, so an empty or
                            // null index still replaces URLs from an earlier load, and later pages
                            // then fail the size check.
                            jsonUrls = listBaseResponse.getData();

                            if (jsonUrls != null && !jsonUrls.isEmpty()) {

                                // Example: a stored version of 100 with an index timestamp of 120
                                // purges and refetches; a timestamp of 100 or lower reuses the
                                // cache.
                                if (listBaseResponse.getTimestamp() > NewsCacheUtils.getCacheLong(NewsCacheUtils.getChannelListVersionKey(parameter.getColumnId()))) {

                                    // Cached pages 1 to the larger of 10 and the index size of
                                    // this column are removed.
                                    for (int i = 1; i <= Math.max(10, jsonUrls.size()); i++) {
                                        NewsCacheUtils.removeCache(NewsCacheUtils.getChannelListKey(parameter.getColumnId(), i));// 移除旧数据
                                    }
                                    NewsCacheUtils.putCacheLong(NewsCacheUtils.getChannelListVersionKey(parameter.getColumnId()), listBaseResponse.getTimestamp());// 保存新版本
                                    // flag false forces a network fetch of page 1, so the cache
                                    // that was just purged is refilled by the write-back step.
                                    return requestNewsListJson(jsonUrls.get(0), false, parameter);
                                } else {
                                    return requestNewsListJson(jsonUrls.get(0), true, parameter);
                                }
                            } else {
                                // An index with no URLs is handled like a failed response, sending
                                // the caller to the server fallback.
                                return Observable.error(new Throwable());
                            }
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                });
    }

    /**
     * @desc 获取子列表新闻json
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListJson(String channelUrl, boolean flag, NewsHomeListReqParameter parameter) {
        // Resolves one page. With flag true it reads the cache entry for the column and page
        // number, and on a miss it fetches url from the network. With flag false it fetches
        // directly. The cache key comes from parameter, not from url, so the page number on
        // parameter must match the URL passed in.
        return Observable.just(channelUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(String url) throws Exception {
                        if (flag) {
                            BaseResponse<NewsMainEntity> newsMainEntityBaseResponse = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getChannelListKey(parameter.getColumnId(), parameter.getPageNum()), BaseResponse.class, NewsMainEntity.class);
                            if (newsMainEntityBaseResponse == null) {
                                // The nested call has flag false, so the recursion is only one
                                // level deep, and its own write-back step caches the fetched page.
                                return requestNewsListJson(url, false, parameter);
                            } else {
                                return Observable.just(newsMainEntityBaseResponse);
                            }
                        } else {
                            // The page comes straight from the model; the next step stores it if
                            // it succeeded.
                            return mModel.getHomeNewsList(url);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<NewsMainEntity>, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(BaseResponse<NewsMainEntity> data) throws Exception {
                        // Only successful network results are written back. Cache
                        // hits are not rewritten.
                        if (!flag && data.isSuccess()) {
                            NewsCacheUtils.putCacheObject(NewsCacheUtils.getChannelListKey(parameter.getColumnId(), parameter.getPageNum()), data);
                        }
                        return Observable.just(data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView));
    }

    /**
     * Passes its arguments unchanged to getInformationListData.
     */
    public void getInformationData(boolean isKaiPuInformation, int requestType, String columnId, String addressCode, int usedType) {
        MainApplication.getInstance();
        getInformationListData(isKaiPuInformation, requestType, columnId, addressCode, usedType);

    }

    /**
     * Loads the local-area list for a column. The normal path reads the column's single-URL index
     * through requestNewsListChildChannelIndexOld. When isKaiPuInformation is true, an immediate
     * error skips that path, so the server is always asked, even offline. The cache for the column
     * and page is the last resort. Results go to handleInformationListData, or to
     * handleKaiPuServiceUpdate in the KaiPu case.
     */
    public void getInformationListData(boolean isKaiPuInformation, int requestType, String columnId, String addressCode, int usedType) {

        LocalInformationParam localInformationParam = new LocalInformationParam(MainApplication.getInstance());
        localInformationParam.setRequestType(requestType);
        localInformationParam.setColumnId(columnId);
        localInformationParam.setColumnType(ChannelEnums.ChannelCategory.LOCAL_AREA.getChannelId());
        localInformationParam.setAddressCode(addressCode);

        Observable.just(localInformationParam)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<LocalInformationParam, ObservableSource<BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<NewsMainEntity>> apply(LocalInformationParam localInformationParam) throws Exception {
                        // Failing here instead of branching lets the KaiPu request reuse the
                        // server and cache fallbacks below.
                        if (isKaiPuInformation) {
                            return Observable.error(new Throwable());
                        }
                        String channelUrl = NewsCacheUtils.getChannelListUrl(localInformationParam.getColumnType(), localInformationParam.getColumnId(), false);
                        // A LocalInformationParam is accepted where a NewsHomeListReqParameter is
                        // declared, so the old index method and its cache keys work with it
                        // directly.
                        return requestNewsListChildChannelIndexOld(channelUrl, localInformationParam);
                        //调用老版本的新闻列表接口
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {//从服务器获取最新的数据
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {

                        // Offline non-KaiPu requests skip the server and go to the cache; a KaiPu
                        // request reaches the server whatever the connectivity.
                        if (!NetworkUtils2.isNetworkConnected(mApplication) && !isKaiPuInformation) {
                            return Observable.error(new Throwable());
                        }
                        //从服务器获取新闻列表，调用新接口
                        return requestNewsListFromService(localInformationParam);
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(Throwable throwable) throws Exception {
                        // 获得缓存中列表数据
                        BaseResponse<NewsMainEntity> newsMainEntity = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getChannelListKey(localInformationParam.getColumnId(), localInformationParam.getPageNum()), BaseResponse.class, NewsMainEntity.class);

                        if (newsMainEntity == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.just(newsMainEntity);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NewsMainEntity> newsMainEntity) {
                        if (!isKaiPuInformation) {
                            if (newsMainEntity.isSuccess() && newsMainEntity.getData() != null) {
                                NewsMainEntity newsEntity = newsMainEntity.getData();
                                mRootView.handleInformationListData(newsEntity);

                                if (!StringUtils.isEmpty(newsEntity.getChannelId())) {
                                    // The response's channel id is passed as getShareInfo's
                                    // addressCode argument, and only when it is non-empty.
                                    getShareInfo(newsEntity.getChannelId(), usedType);
                                }

                            } else {
                                mRootView.showMessage(newsMainEntity.getMessage());
                            }
                        } else {
                            // KaiPu responses are forwarded on success even when their data is
                            // null.
                            if (newsMainEntity.isSuccess()) {
                                mRootView.handleKaiPuServiceUpdate(newsMainEntity.getData());
                            } else {
                                mRootView.showMessage(newsMainEntity.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // On failure the non-KaiPu view gets a message and a null list; the KaiPu
                        // path receives null with no message.
                        if (!isKaiPuInformation) {
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                            mRootView.handleInformationListData(null);
                        } else {
                            mRootView.handleKaiPuServiceUpdate(null);
                        }
                    }
                });
    }

    /**
     * Loads the channel's ads first. The ad handler and the news-list request both run inside the
     * callback, so the list request starts only when loadChannelAds invokes it.
     */
    public void getNewsListAndAD(String channelId, String columnType, int pageNum) {
        MainApplication mainApplication = MainApplication.getInstance();
        ChannelAdCacheUtils.loadChannelAds(mainApplication, channelId, mRootView, () -> {
            mRootView.handleAdData();//获取广告
            getLocalSubNewsList(channelId, columnType, pageNum);
        });
    }

    /**
     * Uses ErrorHandleObserver instead of mErrorHandler. The response data is passed on without an
     * isSuccess check, and a failure gives the view null.
     */
    public void getWeather(String address) {
        WeatherParam param = new WeatherParam(address);
        mModel.getWeather(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleObserver<BaseResponse<WeatherBean>>() {

                    @Override
                    public void onNext(BaseResponse<WeatherBean> weatherBeanBaseResponse) {
                        mRootView.handleWeather(weatherBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mRootView.handleWeather(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first; the injected references are then dropped so the presenter no
        // longer holds the application, handler or manager.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Serves getInformationListData: a plain model call with no schedulers of its own, relying on
     * the enclosing chain's subscribeOn(io).
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListFromService(LocalInformationParam LocalInformationParam) {

        return mModel.getInformationListData(LocalInformationParam);
    }

    /**
     * Serves getLocalSubNewsList and is chosen because its argument is declared as
     * NewsHomeListReqParameter. Unlike the other overload, it sets the io scheduler and binds to
     * the view lifecycle itself.
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListFromService(NewsHomeListReqParameter LocalInformationParam) {

        return mModel.getLocalSubList(LocalInformationParam)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView));
    }

    /**
     * Same cache-or-network rule as requestNewsListJson, with flag meaning the same. Successful
     * network results are cached under column and page number.
     */
    private Observable<BaseResponse<NewsMainEntity>> requestNewsListJsonOld(String channelUrl, boolean flag, NewsHomeListReqParameter parameter) {
        // On a cache miss this calls requestNewsListJson, not itself, with flag false, so that
        // method fetches the page and writes it back. The lifecycle binding here is applied to the
        // URL source at the top of the chain.
        return Observable
                .just(channelUrl)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .flatMap(new Function<String, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(String url) throws Exception {
                        if (flag) {
                            BaseResponse<NewsMainEntity> newsMainEntityBaseResponse = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getChannelListKey(parameter.getColumnId(), parameter.getPageNum()), BaseResponse.class, NewsMainEntity.class);
                            if (newsMainEntityBaseResponse == null) {
                                return requestNewsListJson(url, false, parameter);
                            } else {
                                return Observable.just(newsMainEntityBaseResponse);
                            }
                        } else {
                            return mModel.getHomeNewsList(url);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<NewsMainEntity>, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(BaseResponse<NewsMainEntity> data) throws Exception {
                        if (!flag && data.isSuccess()) {
                            NewsCacheUtils.putCacheObject(NewsCacheUtils.getChannelListKey(parameter.getColumnId(), parameter.getPageNum()), data);
                        }
                        return Observable.just(data);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    private Observable<BaseResponse<NewsMainEntity>> requestNewsListChildChannelIndexOld(String channelUrl, NewsHomeListReqParameter parameter) {
        // Old-style index whose response data is a single page URL rather than a list. If the
        // timestamp is newer than the column's stored version, this page's cache entry is removed,
        // the version is saved and the page is fetched from the network; otherwise the page is
        // read cache-first. An empty URL or a failed response becomes an error, which sends
        // getInformationListData to its server fallback.
        return mModel.getHomeNewsListChildChannelIndex(channelUrl).subscribeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .flatMap(new Function<BaseResponse<String>, ObservableSource<? extends BaseResponse<NewsMainEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsMainEntity>> apply(BaseResponse<String> listBaseResponse) throws Exception {
                        if (listBaseResponse.isSuccess()) {
                            if (TextUtils.isEmpty(listBaseResponse.getData())) {
                                return Observable.error(new Throwable());
                            }
                            long timestamp = listBaseResponse.getTimestamp();
                            if (timestamp > NewsCacheUtils.getCacheLong(NewsCacheUtils.getChannelListVersionKey(parameter.getColumnId()))) {
                                // Unlike requestNewsListIndex, which purges at least ten pages,
                                // only the current page's entry is dropped here.
                                NewsCacheUtils.removeCache(NewsCacheUtils.getChannelListKey(parameter.getColumnId(), parameter.getPageNum()));// 移除旧数据
                                NewsCacheUtils.putCacheLong(NewsCacheUtils.getChannelListVersionKey(parameter.getColumnId()), timestamp);// 保存新版本
                                return requestNewsListJsonOld(listBaseResponse.getData(), false, parameter);
                            } else {
                                return requestNewsListJsonOld(listBaseResponse.getData(), true, parameter);
                            }
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    /*
     * 获取subChannel
     * */
    public void getSubChannel(String address, String addressCode) {
        // Clearing jsonUrls makes any page above 1 in getLocalSubNewsList skip stale URLs from the
        // previous area until page 1 is loaded again.
        this.jsonUrls = null;
        SubChannelParam requestBean = new SubChannelParam(address, addressCode);
        if (StringUtils.isEmpty(addressCode)) {
            requestBean.setRequestType(2);
        } else {
            requestBean.setRequestType(1);
        }
        // Fetches sub-channels and caches each successful response as JSON under
        // "LOCAL_SUB_CHANNEL" plus the address, not the address code. If the request fails, the
        // last cached response is emitted instead; with nothing cached, the original error reaches
        // onError. The fallback sits after observeOn(mainThread), so the cache read runs on the
        // main thread.
        mModel.getSubChannel(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .flatMap((Function<BaseResponse<List<SubChannelInfo>>, ObservableSource<BaseResponse<List<SubChannelInfo>>>>) textBaseResponse -> {
                    // 缓存子频道数据
                    String json = JSON.toJSONString(textBaseResponse);
                    // A successful response is cached per address,
                    // for use when a later request fails.
                    if (textBaseResponse.isSuccess()) {
                        SettingsCache.putString2("LOCAL_SUB_CHANNEL" + address, json);
                    }
                    return Observable.just(textBaseResponse);
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<List<SubChannelInfo>>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<List<SubChannelInfo>>> apply(Throwable throwable) throws Exception {
                        TypeReference<BaseResponse<List<SubChannelInfo>>> typeRef
                                = new TypeReference<BaseResponse<List<SubChannelInfo>>>() {
                        };
                        // 请求失败时读取缓存
                        BaseResponse<List<SubChannelInfo>> textBeanBaseResponse = SettingsCache.getObject("LOCAL_SUB_CHANNEL" + address, typeRef);
                        // Only successful responses are ever written to this cache entry, so a hit
                        // is passed along as a normal result.
                        if (textBeanBaseResponse != null) {
                            return Observable.just(textBeanBaseResponse);
                        }
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<SubChannelInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<SubChannelInfo>> elifeRespone) {
                        // A non-success response is treated like a network failure: the generic
                        // message is shown and handleSubChannelError is called.
                        if (elifeRespone.isSuccess()) {
                            mRootView.handleSubChannel(elifeRespone.getData());
                        } else {
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                            mRootView.handleSubChannelError();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                        mRootView.handleSubChannelError();
                    }
                });
    }

    /**
     * Stamps usedType onto the returned share info before handing it to the view. A failed
     * response, missing data or a thrown error all give the view null, and only the thrown error
     * also shows the generic message.
     */
    public void getShareInfo(String addressCode, int usedType) {
        LocalShareInformationParam param = new LocalShareInformationParam(addressCode);
        mModel.getShareInfo(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LocalShareInfo>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<LocalShareInfo> localShareInfoBaseResponse) {
                        if (localShareInfoBaseResponse.isSuccess() && localShareInfoBaseResponse.getData() != null) {

                            localShareInfoBaseResponse.getData().setUsedType(usedType);
                            mRootView.handleShareInfo(localShareInfoBaseResponse.getData());

                        } else {
                            mRootView.handleShareInfo(null);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable t) {

                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                        mRootView.handleShareInfo(null);
                    }
                });
    }

    /**
     * Loads the subscription list. A non-success response and a thrown error both show the generic
     * message and call handleMySubscribeError.
     */
    public void getMySubscribe() {

        mModel.getMySubscribe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LocalChannelBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<LocalChannelBean>> emptyBeanBaseResponse) {

                        if (emptyBeanBaseResponse.isSuccess()) {
                            mRootView.handleMySubscribe(emptyBeanBaseResponse.getData());
                        } else {
                            mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                            mRootView.handleMySubscribeError();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                        mRootView.handleMySubscribeError();
                    }
                });
    }
}
