/*
 * Drives a news detail screen by building one RxJava chain per request: the model is called on an
 * io thread, a failed request falls back to a locally cached response, and the result reaches the
 * view on the Android main thread. Most chains call showLoading on subscribe, call hideLoading in
 * doFinally, and are bound to the view's lifecycle through RxUtils.bindToLifecycle. Successful
 * article, status and hand-shot responses are written to NewsCache, so a later failed request can
 * still show the last good data. Comment lists are stored through NewsCacheUtils together with a
 * version timestamp. The comment path has the most layers: a versioned index, then a direct
 * service call, then the cache.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.network.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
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
import net.dravator.mainclient.app.utils.staticdata.NewsCache;
import net.dravator.mainclient.mvp.contract.news.NewsDetailContract;
import net.dravator.mainclient.mvp.model.data.news.NewsDetailModel;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootDingParam;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootNewsDetailParam;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

/**
 * Built either through the injected constructor with every dependency, or by hand from an
 * Application or Activity; in the second case the model and error handler come from the app
 * component.
 */
@SessionScope
public class NewsDetailPresenter extends BasePresenter<NewsDetailContract.Model, NewsDetailContract.View> {

    /**
     * Passed to every ErrorHandleSubscriber below. When a subscriber's onError calls super, as in
     * getNewsStaticInfo, the error is handed to this handler.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Set only by the injected constructor, and cleared again in onDestroy.
     */
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public NewsDetailPresenter(NewsDetailContract.Model model, NewsDetailContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        // mModel and mRootView, used by every request below, come from the base presenter and are
        // set by this call.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    public NewsDetailPresenter(Application application, NewsDetailContract.View rootView) {
        // Builds its own NewsDetailModel over the app component's repository manager. The host
        // Application must implement AppComponentProvider, or the cast throws ClassCastException.
        super(new NewsDetailModel(((AppComponentProvider) application).getAppComponent().repositoryManager()), rootView);
        // The field has no initializer, so the check is true here and the handler always comes
        // from the app component. mApplication and mAppManager stay null with this constructor.
        if (mErrorHandler == null) {
            mErrorHandler = ((AppComponentProvider) application).getAppComponent().rxErrorHandler();
        }
    }

    public NewsDetailPresenter(Activity activity, NewsDetailContract.View rootView) {
        // Same as the Application constructor, but reaches the component through the activity's
        // Application.
        super(new NewsDetailModel(((AppComponentProvider) activity.getApplication()).getAppComponent().repositoryManager()), rootView);
        if (mErrorHandler == null) {
            mErrorHandler = ((AppComponentProvider) activity.getApplication()).getAppComponent().rxErrorHandler();
        }
    }


    @Override
    public void onDestroy() {
        // The base teardown runs first; the references held only by this class are then dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void readNewsStatus(String newsId) {
        // Requests the news-detail script under the news API root for newsId, with a fixed third
        // argument of 1. If the request errors, the state last stored for the same newsId is used
        // instead. Only when none is stored does the error reach retryWhen, which resubscribes the
        // whole chain (request and fallback) once after one second before onError runs.
        mModel.readNewsStatus(ApiUrls.NEWS_API_URL + "news-detail/detail.js", newsId, 1)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, Observable<? extends BaseResponse<String>>>() {
                    @Override
                    public Observable<? extends BaseResponse<String>> apply(Throwable throwable) throws Exception {
                        BaseResponse<String> response = NewsCache.getNewsState(newsId);
                        if (response == null) {
                            // Keeps the chain failing, so retryWhen and then onError still see the
                            // missing cache.
                            return Observable.error(new Throwable());
                        }
                        return Observable.just(response);
                    }
                }).retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe sits above subscribeOn(mainThread), so showLoading runs on the
                    // main thread whichever thread calls this method. The request itself stays on
                    // io, because the first subscribeOn decides where the source runs.
                    mRootView.showLoading();// 显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the indicator is
                    // hidden on every exit path.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> response) {
                        // A failed or empty response is dropped silently, touching neither the
                        // view nor the cache. A response served from the cache also passes through
                        // here and is saved again unchanged.
                        if (response.isSuccess()) {
                            if (!TextUtils.isEmpty(response.getData())) {
                                NewsCache.saveNewsState(newsId, response);
                                mRootView.handleReadNewsStatus(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Reached only after both the network and the cache have failed on every
                        // attempt.
                        mRootView.showMessage("网络不给力");
                    }
                });
    }


    /**
     * 股权新闻
     */
    public void getEquityNewsDetail(String newsUrl) {
        // Fetches the article payload from newsUrl, which also serves as the NewsCache key. A
        // failed request is replaced by the response cached under that URL; with none cached, the
        // chain is retried once after one second.
        mModel.getEquityNewsDetail(newsUrl)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<String>> apply(Throwable throwable) throws Exception {
                        BaseResponse<String> response;
                        response = NewsCache.getNewsDetail(newsUrl);

                        if (response == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.just(response);
                    }
                })
                .retryWhen(new RetryWithDelay(1, 1)) // 超时重试
                .doOnSubscribe(disposable -> {
                    // No main-thread subscribeOn follows this point, so showLoading runs on the
                    // thread that calls getEquityNewsDetail.
                    mRootView.showLoading();// 显示进度条
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            String mdata = response.getData();
                            if (!TextUtils.isEmpty(mdata)) {
                                // The view receives a JavaScript assignment: data "{...}" becomes
                                // "var DravatorNews ={...}". Data that already contains the prefix
                                // is passed as is.
                                if (!mdata.contains("var DravatorNews =")) {
                                    mdata = "var DravatorNews =" + mdata;
                                }
                                // The saved response still holds the unprefixed data, because the
                                // prefix is applied only to the local string. A later cache hit is
                                // therefore prefixed again on its way through here.
                                NewsCache.saveNewsDetail(newsUrl, response);
                                mRootView.handleGetNewsDetail(mdata);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        mRootView.showMessage("网络不给力");
                    }
                });
    }


    /**
     * 手拍新闻详情
     */
    public void getHandPhotoNewsDetail(long newsId, int isMy) {
        // Builds the request from the news id and the isMy flag as given. The cache key is the id
        // as text, so id 42 is stored and looked up as "42".
        HandShootNewsDetailParam param = new HandShootNewsDetailParam();
        param.setNewsId(newsId);
        param.setIsMy(isMy);
        // On error the cached entity for the id is used. With nothing cached, the whole chain is
        // retried up to two times, one second apart, before onError runs.
        mModel.getHandPhotoNewsDetail(param)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<HandShootNewsDetailEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<HandShootNewsDetailEntity>> apply(Throwable throwable) throws Exception {
                        BaseResponse<HandShootNewsDetailEntity> response = NewsCache.getHandShootNewsDetail(newsId + "");
                        if (response == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.just(response);
                    }
                })
                .retryWhen(new RetryWithDelay(2, 1)) // 超时重试
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();// 显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<HandShootNewsDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<HandShootNewsDetailEntity> entity) {
                        // Unlike the other handlers, this one does not check isSuccess: any
                        // non-null response, including one that reports failure, is cached and
                        // handed to the view.
                        if (entity != null) {
                            NewsCache.saveHandShootNewsDetail(newsId + "", entity);
                            mRootView.handleHandPhotoNewsDetail(entity);
                        } else {
                            mRootView.showMessage("网络不给力");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mRootView.showMessage("网络不给力");
                    }
                });
    }

    /**
     * 赞
     */
    public void focus(int attentionType, int cancel, int newsId) {
        // Sends a like or its cancellation for the given news; attentionType and cancel go to the
        // server unchanged. There is no cache fallback, so every failure goes to retryWhen, which
        // retries twice one second apart.
        HandShootDingParam requestParam = new HandShootDingParam();
        requestParam.setAttentionType(attentionType);
        requestParam.setCancel(cancel);
        requestParam.setNewsId(newsId);
        mModel.focus(requestParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();// 显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Boolean> response) {
                        if (response.isSuccess()) {
                            if (null != response.getData()) {
                                // The whole response is passed to the view, not just the Boolean.
                                // A success with null data leads to no view call at all.
                                mRootView.handleFocus(response);
                            }
                        } else {
                            // When the server refuses, the view shows the server's own message.
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The text is read from the network_not_geili string resource through the
                        // global MainApplication instance.
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    /**
     * 赞，不更新界面
     */
    public void focusUniversal(int attentionType, int cancel, long newsId) {
        // Sends the same request as focus, but for a long id and without a loading indicator,
        // lifecycle binding or view update. Both callbacks are empty overrides, so the response
        // and any error left after two retries are discarded. Because onError does not call super,
        // the error handler is not notified either.
        HandShootDingParam requestParam = new HandShootDingParam();
        requestParam.setAttentionType(attentionType);
        requestParam.setCancel(cancel);
        requestParam.setNewsId(newsId);
        mModel.focus(requestParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Boolean> response) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }


    /**
     * 新闻详情的静态链接请求
     */
    public void getStaticNewsDetail(String staticUrl, String requestUrl, String newsId) {
        // Tries three sources in order: the static requestUrl, then the model's detail request by
        // newsId, then the response cached under staticUrl. The flatMap turns a non-success reply
        // into an error, so that reply also moves on to the next source. If all three fail,
        // retryWhen repeats the full sequence once after one second.
        mModel.getStaticNewsDetail(requestUrl).subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<String> response) throws Exception {
                        if (response.isSuccess()) {
                            return Observable.just(response);
                        }
                        return Observable.error(new Throwable());
                    }
                }).subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, Observable<? extends BaseResponse<String>>>() {
                    @Override
                    public Observable<? extends BaseResponse<String>> apply(Throwable throwable) throws Exception {
                        // A reply from this fallback is not checked for success here. One that
                        // reports failure skips the cache fallback and reaches onNext, which
                        // ignores it.
                        return mModel.getNewsDetail(newsId);
                    }
                }).subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, Observable<? extends BaseResponse<String>>>() {
                    @Override
                    public Observable<? extends BaseResponse<String>> apply(Throwable throwable) throws Exception {
                        // The cache is keyed by staticUrl, not requestUrl, matching the key used
                        // when a result is saved in onNext.
                        BaseResponse<String> response = NewsCache.getNewsDetail(staticUrl);
                        if (response == null) {
                            return Observable.error(new Throwable());
                        }

                        return Observable.just(response);
                    }
                })
                .retryWhen(new RetryWithDelay(1, 1)) // 超时重试

                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();// 显示进度条
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            String mdata = response.getData();
                            if (!TextUtils.isEmpty(mdata)) {
                                // Uses the same prefixing as getEquityNewsDetail; the saved
                                // response keeps the raw data.
                                if (!mdata.contains("var DravatorNews =")) {
                                    mdata = "var DravatorNews =" + mdata;
                                }
                                NewsCache.saveNewsDetail(staticUrl, response);
                                mRootView.handleGetNewsDetail(mdata);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        mRootView.showMessage("网络不给力");
                    }
                });
    }


    /**
     * 新闻评论
     */
    public void getNewsCommentList(CommentListRequestParam requestParam) {
        // Wrapping the parameter in Observable.just moves the choice of source inside flatMap, so
        // an exception thrown there is also caught by the fallbacks below. Sources are tried in
        // order: the one chosen by loadtype, then the comment service if the device is online,
        // then the cached list. This chain has no retry.
        Observable.just(requestParam)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<CommentListRequestParam, ObservableSource<BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ReportCommentComplexEntity>> apply(CommentListRequestParam baseUrl) throws Exception {
                        // Loadtype 0 goes through the versioned index at the URL that
                        // NewsCacheUtils builds from docid and doctype; any other value calls the
                        // service directly. The lambda parameter is the same
                        // CommentListRequestParam, despite its name.
                        if (baseUrl.getLoadtype() == 0) {
                            String url = NewsCacheUtils.getCommentUrl(baseUrl.getDocid(), baseUrl.getDoctype());
                            return requestNewsCommentListIndex(url, baseUrl);
                        } else {
                            return requestNewsCommentListFromService(baseUrl);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(Throwable throwable) throws Exception {
                        // When offline, the service is skipped and the error goes straight to the
                        // cache fallback. If loadtype was not 0 and the service already failed,
                        // the service is called a second time here.
                        if (NetworkUtils2.isNetworkConnected(MainApplication.application)) {
                            return requestNewsCommentListFromService(requestParam);
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(Throwable throwable) throws Exception {
                        // Reads the list back as a BaseResponse of ReportCommentComplexEntity,
                        // naming both generic types explicitly, from the key that
                        // requestNewsCommentListJson writes.
                        BaseResponse<ReportCommentComplexEntity> response = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getCommentListKey(requestParam.getDocid(), requestParam.getDoctype()), BaseResponse.class, ReportCommentComplexEntity.class);
                        if (response == null) {
                            return Observable.error(new Throwable());
                        } else {
                            return Observable.just(response);
                        }
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // This chain never calls showLoading; hideLoading still runs on every exit.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ReportCommentComplexEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<ReportCommentComplexEntity> response) {
                        if (response.isSuccess()) {
                            // Both branches end up passing getData(), so a successful response
                            // without data calls showCommentList with null.
                            if (response.getData() == null) {
                                mRootView.showCommentList(null);
                            } else {
                                mRootView.showCommentList(response.getData());
                            }
                        } else {
                            // A response that reports failure, whether from the service or the
                            // cache, shows its message instead of a list.
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mRootView.showMessage(MainApplication.application.getString(R.string.network_not_geili));
                    }
                });
    }

    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListIndex(String url, CommentListRequestParam requestParam) {
        // Fetches the index at url. Its data holds the address of the full comment JSON, and its
        // timestamp is the list version, compared with the version stored for this docid and
        // doctype.
        return mModel.getNewsCommentListIndex(url).subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ReportCommentComplexEntity>> apply(BaseResponse<String> response) throws Exception {
                        if (response.isSuccess()) {
                            // This local url shadows the parameter: it is the JSON address taken
                            // from the index, not the index URL.
                            String url = response.getData();
                            if (!TextUtils.isEmpty(url)) {
                                long timestamp = response.getTimestamp();
                                long cacheTimestamp = NewsCacheUtils.getCacheLong(NewsCacheUtils.getCommentListVersionKey(requestParam.getDocid(), requestParam.getDoctype()));
                                // 服务端版本较新时重新请求，成功后才记录新版本，否则读取缓存
                                if (timestamp > cacheTimestamp) {
                                    // Example: the server reports 200 and 150 is stored, so the
                                    // JSON is fetched and 200 is stored once it succeeds. The old
                                    // list is kept until then, so if the fetch fails the cache
                                    // fallback still finds it and the next call fetches again.
                                    return requestNewsCommentListJson(url, false, requestParam)
                                            .doOnNext(r -> {
                                                if (r.isSuccess()) {
                                                    NewsCacheUtils.putCacheLong(NewsCacheUtils.getCommentListVersionKey(requestParam.getDocid(), requestParam.getDoctype()), timestamp);
                                                }
                                            });
                                } else {
                                    // When the server version is equal or older, the cached list
                                    // is read; a fetch happens only if that cache is empty.
                                    // Example: the server reports 150 and 150 is stored, so 150 >
                                    // 150 is false and the cache is used.
                                    return requestNewsCommentListJson(url, true, requestParam);
                                }
                            } else {
                                // An empty address is turned into an error, so getNewsCommentList
                                // falls back to the service and then to the cache.
                                return Observable.error(new Throwable());
                            }
                        } else {
                            // A failed index reply takes the same fallback path as an empty
                            // address.
                            return Observable.error(new Throwable());
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns the cached list when useCache is set and the cache has one. Otherwise it fetches url
     * and stores the response only when it reports success.
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListJson(String url, boolean useCache, CommentListRequestParam requestParam) {
        return Observable.just(url).flatMap(new Function<String, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(String s) throws Exception {
                // The recursive call clears useCache, so it goes at most one level deep and always
                // ends in a network fetch.
                if (useCache) {
                    BaseResponse<ReportCommentComplexEntity> response = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getCommentListKey(requestParam.getDocid(), requestParam.getDoctype()), BaseResponse.class, ReportCommentComplexEntity.class);
                    if (response == null) {
                        return requestNewsCommentListJson(s, false, requestParam);
                    } else {
                        return Observable.just(response);
                    }
                } else {
                    return mModel.getNewsCommentList(s);
                }
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<BaseResponse<ReportCommentComplexEntity>, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(BaseResponse<ReportCommentComplexEntity> response) throws Exception {
                // With useCache set, the list came from the cache and is passed on without being
                // rewritten. A fetch made through the recursive call has already stored its own
                // successful result inside that inner call, so nothing is stored twice.
                if (!useCache && response.isSuccess()) {
                    NewsCacheUtils.putCacheObject(NewsCacheUtils.getCommentListKey(requestParam.getDocid(), requestParam.getDoctype()), response);

                }
                return Observable.just(response);
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListFromService(CommentListRequestParam requestParam) {
        // Asks the model for the comment list using the full request parameters instead of a URL.
        // No caching or version check takes place on this path.
        return mModel.getNewsCommentList(requestParam);
    }

    /**
     * 获取新闻详情的统计信息
     */
    public void getNewsStaticInfo(final NewsDetail_h5_static_entity staticEntity) {
        // NewsStaticInfoUtil takes a list, so the entity's id is wrapped in a one-item NewsEntity
        // list. The reply maps ids to their counts.
        List<NewsEntity> items = new ArrayList<>();
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(staticEntity.getId());
        items.add(newsEntity);
        // Retried up to two times, one second apart. There is no cache fallback and no loading
        // indicator.
        NewsStaticInfoUtil.getNewsStaticInfoForList(items)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) // 超时重试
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
                            Map<String, NewsStaticInfoEntity> baseResponseMap = response.getData();
                            if (baseResponseMap != null && !baseResponseMap.isEmpty()) {
                                // The entry is looked up by the same id that was sent. A missing
                                // entry, an empty map or a failed response leaves the counts as
                                // they were.
                                NewsStaticInfoEntity staticInfoEntity = baseResponseMap.get(staticEntity.getId());
                                if (staticInfoEntity != null) {
                                    // The comment and support counts are copied into the caller's
                                    // entity in place, so the object passed in is modified.
                                    staticEntity.setComment(staticInfoEntity.getCommentCount());
                                    staticEntity.setSupportcount(staticInfoEntity.getSupportCount());
                                }
                            }
                        }
                        // The view is called on every outcome of onNext, so the detail is shown
                        // with or without fresh counts.
                        mRootView.getNewsDetail(staticEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // super.onError hands the error to the RxErrorHandler before the view
                        // receives the entity with its original counts.
                        super.onError(t);
                        mRootView.getNewsDetail(staticEntity);

                    }
                });
    }

}
