/*
 * Loads the data the main page shows: the channel index, the top-news block and the rolling hot
 * search words. It also saves the user's column selection and prefetches article detail and status
 * into NewsCache. Requests run on the io scheduler, and view-facing results arrive on the main
 * thread, bound to the view's lifecycle. Channels and top news use the same versioned pattern. A
 * small index response carries a timestamp, and the full data is fetched only when that timestamp
 * is newer than the stored one. "Not newer" is signalled by UtilsException, which passes through
 * every fallback and is silently dropped, so the view keeps what it already shows. Any other
 * failure falls back to a locally cached copy.
 */
package net.dravator.mainclient.mvp.presenter.main;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.network.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.AppInitUtil;
import net.dravator.mainclient.app.utils.ChannelCache;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.UtilsException;
import net.dravator.mainclient.app.utils.staticdata.NewsCache;
import net.dravator.mainclient.mvp.contract.main.MainPageContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.DetailerEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavIndexEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.SaveColumnIdsReqParamter;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

import scope.SessionScope;

@SessionScope
public class MainPagePresenter extends BasePresenter<MainPageContract.Model, MainPageContract.View> {
    /**
     * NewsCacheUtils key for the timestamp of the last top-news index accepted, stored as a long
     * and compared against each new index response.
     */
    public static final String KEY_TOP_NEWS_VERSION = "KEY_TOP_NEWS_VERSION";
    /**
     * NewsCacheUtils key for the whole top-news BaseResponse, read back with its generic types so
     * it can be shown before, or instead of, a network result.
     */
    public static final String KEY_TOP_NEWS_DATA = "KEY_TOP_NEWS_DATA";

    /**
     * Injected collaborators, set to null again in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public MainPagePresenter(MainPageContract.Model model, MainPageContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * getAllChannelsJson calls onFailure only when the version URL is unusable. Every other
     * outcome except "no newer version" arrives as onSuccess, with null when neither network nor
     * disk produced an index.
     */
    public interface ChannelCallback {
        void onSuccess(NavIndexEntity navIndexEntity);

        void onFailure();
    }

    private void getAllChannelsJson(Context context, ChannelCallback callback) {
        String versionUrl = AppInitUtil.getChannelUrlWithTimestamp();
        // A null URL, or one containing "null?", is rejected up front; no request is made and the
        // caller is told through onFailure.
        if (versionUrl == null || versionUrl.contains("null?")) {
            callback.onFailure();
            return;
        }
        mModel.getAllChannelsJson(versionUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(timeResponse -> {
                    if (timeResponse.isSuccess()) {
                        // The download happens only when the server timestamp is strictly greater
                        // than the stored channel version. For example, stored 100 and server 100
                        // gives UtilsException (already current), while server 101 downloads the
                        // list.
                        if (timeResponse.getTimestamp() > ChannelCache.getVersion(context)) {
                            // The data field of the version response is used as the URL of the
                            // full channel list.
                            return mModel.getAllChannels(timeResponse.getData())
                                    .subscribeOn(Schedulers.io())
                                    .map(handleLocalChannelsWithNewData(context))
                                    .subscribeOn(Schedulers.io());
                        } else {
                            return Observable.error(new UtilsException());
                        }
                    }
                    // An unsuccessful version response becomes a plain Throwable, so the disk
                    // fallback below handles it.
                    return Observable.error(new Throwable());
                })
                .onErrorResumeNext(throwable -> {
                    // UtilsException is re-emitted untouched so the subscriber can tell "already
                    // up to date" apart from a real failure.
                    if (throwable instanceof UtilsException) {
                        return Observable.error(new UtilsException());
                    } else {
                        // Network errors, a failed version response, and exceptions thrown while
                        // merging or saving all end up here and are answered from the index stored
                        // on disk.
                        NavIndexEntity navIndexEntity = ChannelCache.loadIndex(context);
                        if (navIndexEntity == null) {
                            return Observable.error(new Throwable());
                        } else {
                            return Observable.just(navIndexEntity);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))     //使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<NavIndexEntity>(mErrorHandler) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // In the up-to-date case neither callback method runs. Other errors report
                        // onSuccess(null). Because super.onError is not called, mErrorHandler
                        // never sees these errors.
                        if (!(e instanceof UtilsException)) {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull NavIndexEntity navIndexEntity) {
                        if (callback != null) {
                            callback.onSuccess(navIndexEntity);
                        }
                    }
                });
    }

    /**
     * Passes the context and the downloaded list to ChannelCache.mergeIndex. The returned index is
     * then put in the memory cache, written to disk and emitted downstream.
     */
    private Function<BaseResponse<List<NavChildEntity>>, NavIndexEntity> handleLocalChannelsWithNewData(Context context) {
        return channelResponse -> {
            List<NavChildEntity> allChannelData = channelResponse.getData();
            NavIndexEntity mergedEntity = ChannelCache.mergeIndex(context, allChannelData);
            ChannelCache.setCachedIndex(mergedEntity);
            ChannelCache.saveIndex(context, mergedEntity);
            // The version is stored last. If any earlier step throws, the old version remains, so
            // the next call downloads again, and this call falls back to the disk copy.
            ChannelCache.saveVersion(context, channelResponse.getTimestamp());
            return mergedEntity;
        };
    }

    /**
     * Runs synchronously on the calling thread, with no scheduler. Each entity that passes
     * hasNewsDetailData starts its own detail request and status request. An entity with a null
     * type makes the filter throw, which ends the iteration and sends the error to mErrorHandler,
     * so later entities are not processed.
     */
    public void executeSaveNewsDetailData(List<NewsEntity> lstNewsEntity) {
        Observable.fromIterable(lstNewsEntity).filter(new Predicate<NewsEntity>() {
            @Override
            public boolean test(NewsEntity newsEntity) throws Exception {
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
     * A failed response shows the server message. A stream error gives handleRollHotWord(null), so
     * the view can react without a data list.
     */
    public void getHotWords() {
        mModel.getHotWords()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))   //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())//在主线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).compose(RxUtils.bindToLifecycle(mRootView))     //使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<SearchHotEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<SearchHotEntity>> response) {
                        if (response.isSuccess()) {
                            mRootView.handleRollHotWord(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.handleRollHotWord(null);
                    }
                });
    }


    //先使用内存缓存或本地缓存的栏目,再请求最新的栏目数据
    public void getIndexChannels(Context context) {
        // When the memory cache holds an index, no request is made at all. After one successful
        // download the memory cache is set, so later calls return here.
        NavIndexEntity cachedEntity = ChannelCache.getCachedIndex();
        if (cachedEntity != null) {
            if (mRootView != null) {
                mRootView.handleGetIndexChannels(cachedEntity);
            }
            return;
        }
        // A disk copy is shown at once, but the remote check still runs. The view can therefore
        // get handleGetIndexChannels twice, first with the disk copy and then with fresh data, or
        // with the disk copy again if the download fails.
        NavIndexEntity cacheEntity = ChannelCache.loadIndex(context);
        if (cacheEntity != null) {
            if (mRootView != null) {
                mRootView.handleGetIndexChannels(cacheEntity);
            }
        }
        getAllChannelsJson(context, new ChannelCallback() {
            @Override
            public void onSuccess(NavIndexEntity navIndexEntity) {
                if (mRootView != null) {
                    // navIndexEntity can be null when neither the network nor the disk produced an
                    // index.
                    mRootView.handleGetIndexChannels(navIndexEntity);
                }
            }

            @Override
            public void onFailure() {
                if (mRootView != null) {
                    mRootView.handleChannelsUrlError();
                }
            }
        }); //获取所有栏目
    }

    public void getTopNews() {
        // Any cached top-news response is shown at once, before the network result.
        BaseResponse<NewsTopEntity> response = (BaseResponse<NewsTopEntity>)NewsCacheUtils.getCacheObjectWithTypes(KEY_TOP_NEWS_DATA, BaseResponse.class, NewsTopEntity.class);
        if (response != null) {
            mRootView.handleTopNews(response.getData());
        }
        // With no cached app config the URL stays null and is still passed to getTopNewsIndex.
        AppConfigEntity configEntity = AppCacheUtils.getAppConfig(MainApplication.application);
        String url = null;
        if (configEntity == null) {
            url = null;
        } else {
            url = configEntity.getHttpPicFilePath() + "/json/top_news/list.index";
        }
        mModel.getTopNewsIndex(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<NewsTopEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<NewsTopEntity>> apply(BaseResponse<String> response) throws Exception {
                        if (response.isSuccess()) {
                            long timestamp = response.getTimestamp();
                            long localTimestamp = NewsCacheUtils.getCacheLong(KEY_TOP_NEWS_VERSION);
                            // Only a strictly newer timestamp triggers the download. With a local
                            // value of 50, a timestamp of 50 gives UtilsException and 51 fetches
                            // the JSON at the URL in the response data.
                            if (timestamp > localTimestamp) {
                                NewsCacheUtils.putCacheLong(KEY_TOP_NEWS_VERSION, timestamp);
                                return mModel.getTopNewsJson(response.getData());
                            }
                            // Not newer: the view keeps the cached data it already received above.
                            return Observable.error(new UtilsException());
                        }
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsTopEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsTopEntity>> apply(Throwable throwable) throws Exception {
                        if (throwable instanceof UtilsException) {
                            return Observable.error(new UtilsException());
                        }
                        // First fallback: if the device is online, it asks the model's direct
                        // top-news request. Offline, or if that request also fails, the error
                        // moves on to the cache fallback.
                        if (NetworkUtils2.isNetworkConnected(mApplication)) {
                            return mModel.getTopNews();
                        }
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<NewsTopEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<NewsTopEntity>> apply(Throwable throwable) throws Exception {
                        if (throwable instanceof UtilsException) {
                            return Observable.error(new UtilsException());
                        } else {
                            // Second fallback: the stored response from KEY_TOP_NEWS_DATA. It
                            // errors when nothing was ever cached.
                            BaseResponse<NewsTopEntity> response = (BaseResponse<NewsTopEntity>)NewsCacheUtils.getCacheObjectWithTypes(KEY_TOP_NEWS_DATA, BaseResponse.class, NewsTopEntity.class);
                            if (response == null) {
                                return Observable.error(new Throwable());
                            }
                            return Observable.just(response);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))     //使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsTopEntity>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        // Up-to-date is ignored. Other failures give handleTopNews(null) after the
                        // early cached display, and mErrorHandler is bypassed because super is not
                        // called.
                        if (!(e instanceof UtilsException)) {
                            mRootView.handleTopNews(null);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<NewsTopEntity> response) {
                        // Only successful responses are shown and written back under
                        // KEY_TOP_NEWS_DATA. A response that came from the cache fallback is
                        // simply written again.
                        if (response.isSuccess()) {
                            mRootView.handleTopNews(response.getData());
                            NewsCacheUtils.putCacheObject(KEY_TOP_NEWS_DATA, response);
                        }
                    }
                });
    }

    //判断新闻是否需要缓存detail数据
    public boolean hasNewsDetailData(NewsEntity newsEntity) {
        // Returns true when the type code matches one of the listed ArticleType codes or
        // TOPIC_INTERACT, and false otherwise. A null type throws, since equals is called on it.
        String newsType = newsEntity.getNewstype();
        if (newsType.equals(ArticleEnums.ArticleType.PICTURE_TXT.getCode())
                || newsType.equals(ArticleEnums.ArticleType.TXT_OLNY.getCode())
                || newsType.equals(ArticleEnums.ArticleType.LIVE_BEST_REVIEW.getCode())
                || newsType.equals(ArticleEnums.ArticleType.COMM_TLAK.getCode())
                || newsType.equals(ArticleEnums.ArticleType.VIDEO.getCode())
                || newsType.equals(ArticleEnums.ArticleType.VR.getCode())
                || newsType.equals(ArticleEnums.ArticleType.VIDEO_PORTRAIT.getCode())
                || newsType.equals(ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode())
                || newsType.equals(ArticleEnums.ArticleType.PUBLISH.getCode())
                || newsType.equals(ArticleEnums.ArticleType.VIDEO_MINI.getCode())
                || newsType.equals(ArticleEnums.ArticleType.BLOG_TALK_CARD.getCode())
                || newsType.equals(ArticleEnums.ArticleType.FAST_NEWS.getCode())
                || newsType.equals(ArticleEnums.ArticleType.AUDIO_NEWS.getCode())
                || newsType.equals(ArticleEnums.ArticleType.PANORAMA.getCode())
                || newsType.equals(ArticleEnums.ArticleType.AI_ANCHOR.getCode())
                || newsType.equals(ArticleEnums.ArticleType.VOTE.getCode())
                || newsType.equals(ArticleEnums.ArticleType.COLLECTION.getCode())
                || newsType.equals(ArticleEnums.ArticleType.SELECTION.getCode())
                || newsType.equals(ArticleEnums.ArticleType.QUESTION.getCode())
        ) {
            return true;
        }
        if (newsType.equals(ArticleEnums.ArticleType.TOPIC_INTERACT.getCode())) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the injected references are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Sends the column id string with operation type 0 and retries once after a delay. The
     * response body is ignored, and errors go to mErrorHandler through super.onError.
     */
    public void saveColumns(String columnIds) {
        final SaveColumnIdsReqParamter paramter = new SaveColumnIdsReqParamter(MainApplication.getInstance());
        paramter.setColumnIds(columnIds);
        paramter.setOpType(0);
        mModel.saveColumnsIds(paramter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(disposable -> {

            // The subscribeOn(mainThread) placed after this hook makes showLoading run on the main
            // thread, while the earlier subscribeOn(io) still decides where the request runs.
            mRootView.showLoading();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally hides the loading indicator after success, error or disposal. The
                    // view is checked because disposal can happen while it is being torn down.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))     //使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> stringBaseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Skips work when a detail for this id is already in NewsCache or the entity has no JSON path.
     * Results stay on the io thread because only the cache is touched.
     */
    public void saveNewsDetailData(NewsEntity newsEntity) {
        String newsId = newsEntity.getId();
        if (NewsCache.getNewsDetail(newsId) != null) {
            return;
        }
        String nodeJsonUrl = newsEntity.getJsonPath();
        if (TextUtils.isEmpty(nodeJsonUrl)) {
            return;
        }
        mModel.getNewsDetail(nodeJsonUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView))     //使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // The whole response is cached under the news id. Unsuccessful
                            // responses are dropped, so a later call tries again.
                            NewsCache.saveNewsDetail(newsId, baseResponse);
                        }
                    }
                });
    }

    public void saveNewsStatus(NewsEntity entity) {
        // Nothing is requested for a null entity or an entity without an id.
        if (entity == null || entity.getId() == null) return;
        String newsId = entity.getId();
        if (NewsCache.getNewsState(newsId) != null) {
            return;
        }
        String nodeJsonUrl = ApiUrls.NEWS_API_URL + "news-detail/detail";
        // Asks the fixed detail endpoint for this id, with a flag of 1.
        mModel.readNewsStatus(nodeJsonUrl, newsId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView))     //使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            String data = baseResponse.getData();
                            // Empty data saves nothing, so a later call for the same id requests
                            // it again.
                            if (StringUtils.isEmpty(data)) return;
                            DetailerEntity mDetailerEntity;
                            try {
                                // Data that cannot be parsed is logged, and the state is not
                                // saved.
                                mDetailerEntity = JSON.parseObject(data, new TypeReference<DetailerEntity>() {
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                mDetailerEntity = null;
                            }
                            if (mDetailerEntity != null)
                                NewsCache.saveNewsState(mDetailerEntity.getDocid() + "", baseResponse);
                        }
                    }
                });
    }
}
