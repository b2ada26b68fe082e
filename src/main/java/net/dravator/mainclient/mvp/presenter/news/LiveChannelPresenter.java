/*
 * Loads a live channel's news pages, the live navigation menu, a notice count and per-item static
 * info, and hands each result to the view. Page 1 fetches an index whose timestamp decides whether
 * cached page JSON is still valid. The index entries are kept in staticJsonList, which later pages
 * read, so page 1 must load before any higher page in the same presenter. A page request that
 * fails falls back to a model list call when online, then to the cached page, and only then shows
 * an error. Results arrive on the main thread and are bound to the view's lifecycle.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.LiveChannelContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavTagEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.file.CacheManager;

import scope.SessionScope;

/**
 * Every dependency comes from the injected constructor, and onDestroy clears the three stored
 * references.
 */
@SessionScope
public class LiveChannelPresenter extends BasePresenter<LiveChannelContract.Model, LiveChannelContract.View> {
    /**
     * Handed to each ErrorHandleSubscriber below, so failures these subscribers do not handle
     * themselves are reported through it.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Supplies the context for the app config lookup and for the connectivity checks in
     * getLiveChannelNews.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LiveChannelPresenter(LiveChannelContract.Model model, LiveChannelContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mAppManager = appManager;
    }

    /**
     * Page addresses from the last successful index, where page N reads entry N-1; it stays empty
     * until page 1 succeeds and is replaced on each later page-1 load.
     */
    private List<String> staticJsonList = new ArrayList<>();

    /**
     * CacheManager key for the nav tag list, written after a successful online load and read back
     * when offline.
     */
    private static final String CACHE_KEY = "live_classify_menu";

    /**
     * Key for the stored index timestamp; channel 7 gives "key_live_channel_news_index_7".
     */
    private String getIndexKey(int channelId) {
        return String.format("key_live_channel_news_index_%s", channelId);
    }

    /**
     * Returns an empty string when there is no app config or its pic file path is empty; with path
     * P, channel 7 gives "P/json/live/scene/page/c_7.index".
     */
    private String getIndexUrl(Context context, int channelId) {
        String url = "";
        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(context);
        if (appConfig != null) {
            String filePath = appConfig.getHttpPicFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                url = filePath + String.format("/json/live/scene/page/c_%s.index", channelId);
            }
        }
        return url;
    }

    /**
     * Channel 7, page 2 gives "key_live_channel_news_json_7_2"; the same key is used for cache
     * reads, writes, invalidation and the final fallback.
     */
    private String getJsonKey(int channelId, int page) {
        return String.format("key_live_channel_news_json_%s_%s", channelId, page);
    }

    /**
     * Loads the index, stores its entries in staticJsonList, then returns the entry for page 1,
     * since only getLiveChannelNews calls this and only for page 1.
     */
    private Observable<BaseResponse<List<NewsEntity>>> requestIndex(int channelId, int page) {
        String indexUrl = getIndexUrl(mApplication, channelId);
        return mModel.getLiveChannelIndex(indexUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(listBaseResponse -> {
                    // A null or unsuccessful index becomes an error, which getLiveChannelNews
                    // turns into its fallbacks.
                    if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                        staticJsonList = listBaseResponse.getData();
                        // If the stored timestamp is 100, a server value of 120 triggers
                        // invalidation, while 100 keeps the cached pages.
                        long serverTimestamp = listBaseResponse.getTimestamp();
                        String indexKey = getIndexKey(channelId);
                        // A newer server timestamp means the page files changed, so the stored
                        // timestamp is replaced and the cached pages under keys 1 to the page count
                        // for this channel are dropped before page JSON is fetched from the network.
                        if (serverTimestamp > NewsCacheUtils.getCacheLong(indexKey)) {
                            NewsCacheUtils.putCacheLong(indexKey, serverTimestamp);
                            // An index of three entries clears pages 1, 2 and 3; the null check in
                            // the condition skips the loop for a null list.
                            for (int i = 1; staticJsonList != null && i <= staticJsonList.size(); i ++) {
                                NewsCacheUtils.removeCache(getJsonKey(channelId, i));
                            }
                            // The cache was just cleared, so the first page comes from the
                            // network, and an empty index becomes an error.
                            return staticJsonList != null && !staticJsonList.isEmpty() ? requestJson(staticJsonList.get(0), false, channelId, page) : Observable.error(new Throwable());
                        } else {
                            // The index is unchanged, so the cached first page is tried before the
                            // network.
                            return requestJson(staticJsonList.get(0), true, channelId, page);
                        }
                    } else {
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits one page response for the given page address, reading the cache under the channel and
     * page key when fromCache is set and falling back to the network on a miss.
     */
    private Observable<BaseResponse<List<NewsEntity>>> requestJson(String json, boolean fromCache, int channelId, int page) {
        return Observable.just(json)
                .flatMap(s -> {
                    if (fromCache) {
                        BaseResponse<List<NewsEntity>> data = NewsCacheUtils.getCacheObjectByType(getJsonKey(channelId, page), new TypeToken<BaseResponse<List<NewsEntity>>>(){}.getType());
                        // On a miss the recursive call with fromCache false fetches from the
                        // network, and its own map step stores the result, so nothing is stored
                        // twice.
                        return data == null ? requestJson(json, false, channelId, page) : Observable.just(data);
                    }
                    return mModel.getLiveChannelJson(json);
                })
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    // Only successful network results are written, so a cache hit is never
                    // written back over itself.
                    if (!fromCache && baseResponse.isSuccess()) {
                        NewsCacheUtils.putCacheObject(getJsonKey(channelId, page), baseResponse);
                    }
                    return baseResponse;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Chooses the index path for page 1 or a cached-first page read for later pages, then applies
     * two error fallbacks in order before the view is told of a failure.
     */
    public void getLiveChannelNews(int channelId, int page) {
        Observable.just(page)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    if (page == 1) {
                        return requestIndex(channelId, page);
                    }
                    // With two index entries, page 3 makes an error here and goes to the
                    // fallbacks, as does any page above 1 before page 1 has loaded.
                    if (staticJsonList != null && page <= staticJsonList.size()) {
                        return requestJson(staticJsonList.get(page - 1), true, channelId, page);
                    } else {
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    // The first fallback asks the model for the channel's list by channel and
                    // page, and only when the device is online.
                    if (NetworkUtils2.isNetworkConnected(mApplication)) {
                        return mModel.getHomeLiveList(channelId, page);
                    } else {
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    // The last fallback serves whatever page is cached under this channel and
                    // page, even when the index said it was stale.
                    BaseResponse<List<NewsEntity>> data = NewsCacheUtils.getCacheObjectByType(getJsonKey(channelId, page), new TypeToken<BaseResponse<List<NewsEntity>>>(){}.getType());
                    return data == null ? Observable.error(new Throwable()) : Observable.just(data);
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NewsEntity>>>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse<List<NewsEntity>> response) {
                        if (null != response) {
                            if (response.isSuccess()) {
                                // noMoreData is true when the data is null or empty, so an empty
                                // page stops further paging.
                                mRootView.noMoreData(response.getData() == null || response.getData().size() == 0);
                                mRootView.handleLiveList(response.getData());
                                // The returned items feed a separate static-info request whose
                                // result reaches the view through handleNewsStaticInfo.
                                getNewsStaticInfo(response.getData());
                            } else {
                                mRootView.showMessage(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Reached only after both fallbacks fail, so it shows the generic network
                        // message.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }


    /**
     * Online, fetches the nav tags and caches a successful list; offline, builds a response from
     * the cached list instead.
     */
    @SuppressLint("CheckResult")
    public void getLiveNav(Context context) {

        if (NetworkUtils2.isNetworkConnected(context)) {
            mModel.getLiveNav().subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 2))
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<LiveNavTagEntity>>>(mErrorHandler) {

                        @Override
                        public void onNext(@NonNull BaseResponse<ArrayList<LiveNavTagEntity>> response) {

                            // The view gets every response, successful or not; only successful
                            // non-null data is cached below.
                            mRootView.handleLiveNav(response);
                            //缓存
                            if (response.isSuccess()) {
                                if (null != response.getData()) {
                                    CacheManager.getInstance().put(response.getData(), CACHE_KEY);
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // After the error handler reports the failure, the view gets null so
                            // it can treat the menu as absent.
                            mRootView.handleLiveNav(null);
                        }
                    });
        } else {
            // Runs on the main thread without lifecycle binding, which is why each view call below
            // checks mRootView for null.
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        try {
                            BaseResponse<ArrayList<LiveNavTagEntity>> response = new BaseResponse<>();
                            // If the cached object is not an ArrayList the cast throws, and the
                            // catch below gives the view null and a message instead.
                            response.setData((ArrayList<LiveNavTagEntity>) CacheManager.getInstance().get(CACHE_KEY));
                            if (mRootView != null) {
                                mRootView.handleLiveNav(response);
                                mRootView.hideLoading();
                            }
                        } catch (Exception e) {
                            if (mRootView != null) {
                                mRootView.handleLiveNav(null);
                                mRootView.showMessage("网络不给力哦");
                                mRootView.hideLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Offline, nothing is requested and the view is not called.
     */
    public void getLiveNoticeNum(Context context) {

        if (NetworkUtils2.isNetworkConnected(context)) {
            mModel.getLiveNoticeNum().subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 2))
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<LiveNavEntity>>(mErrorHandler) {

                        @Override
                        public void onNext(@NonNull BaseResponse<LiveNavEntity> response) {

                            mRootView.handleLiveNoticeNum(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Failures go only to the error handler; the view's notice count is
                            // left unchanged.
                            super.onError(t);

                        }
                    });
        }
    }

    /**
     * Requests static info for the given items without showing loading, passing it to the view
     * only on success.
     */
    public void getNewsStaticInfo(List<NewsEntity> newsEntities) {
        //获取新闻包的静态数据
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
                    public void onNext(@androidx.annotation.NonNull BaseResponse<Map<String, NewsStaticInfoEntity>> response) {
                        // An unsuccessful response is dropped without a message.
                        if (response.isSuccess()) {
                            mRootView.handleNewsStaticInfo(response.getData());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the destroyed presenter no longer holds the handler,
        // app manager or application.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
