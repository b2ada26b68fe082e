/*
 * Drives a short-video detail screen: it loads a document's comment list and sends zone-collect,
 * column-subscribe and like requests, then reports each result to the view. For load type 0 it
 * fetches an index carrying a list address and a timestamp. The timestamp is compared with a
 * stored version number to decide whether to fetch the list from the network or serve the cached
 * copy. Any failure is retried first as a direct service query when the device is online, then
 * answered from the cached list. Requests run on io threads, deliver on the main thread and are
 * bound to the view's lifecycle. onDestroy releases the injected collaborators.
 */
package net.dravator.mainclient.mvp.presenter.video;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.video.ShortPlayDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ZoneIdParam;
import net.dravator.mainclient.mvp.model.event.ProgressEvent2;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import org.greenrobot.eventbus.EventBus;

import scope.SessionScope;

/**
 * Built by injection with its model, view, error handler, application and app manager. The base
 * class holds the model and view as mModel and mRootView, and every request goes through them.
 */
@SessionScope
public class ShortPlayDetailPresenter extends BasePresenter<ShortPlayDetailContract.Model, ShortPlayDetailContract.View> {
    /**
     * Every ErrorHandleSubscriber built here is handed this handler. Because onDestroy sets it to
     * null, no request should be started after destroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Used as the Context for the connectivity check in getNewsCommentList's first error fallback.
     * onDestroy sets it to null.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ShortPlayDetailPresenter(ShortPlayDetailContract.Model model, ShortPlayDetailContract.View rootView, RxErrorHandler handler, Application
            application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 查询新闻评论列表
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListFromService
    (CommentListRequestParam requestParam) {
        // Asks the service directly with the whole request parameter and writes nothing to the
        // cache. It serves every load type other than 0, and it is also the online retry after any
        // failure.
        return mModel.getNewsCommentList(requestParam);
    }

    /**
     * Fetches the index at url. Its string data is the address of the list, and its timestamp is
     * the list version. A failed index or an empty payload becomes an error, which
     * getNewsCommentList's fallbacks then handle.
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListIndex
            (String url, CommentListRequestParam requestParam) {
        return mModel.getNewsCommentListIndex(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ReportCommentComplexEntity>> apply(BaseResponse<String> stringBaseResponse) throws Exception {
                        if (stringBaseResponse.isSuccess()) {
                            // The payload is passed on as the url argument of
                            // requestNewsCommentListJson, which means it is the address the list
                            // is fetched from.
                            String jsonStr = stringBaseResponse.getData();
                            if (TextUtils.isEmpty(jsonStr)) {
                                return Observable.error(new Throwable());
                            }
                            // The comparison is strictly greater. A timestamp of 120 against a
                            // stored 100 refetches the list, while 100 against 100 takes the cache
                            // path.
                            long timeStamp = stringBaseResponse.getTimestamp();
                            // 服务端数据比缓存新时请求新数据，成功后才记录新版本，否则使用缓存
                            if (timeStamp > NewsCacheUtils.getCacheLong(NewsCacheUtils.getCommentListVersionKey(requestParam
                                    .getDocid(),requestParam.getDoctype()))) {
                                // The old list is kept until a successful fetch replaces it, so the
                                // cache fallback still finds it if the fetch fails. The new version
                                // is recorded only then, so a stale list is never served under it.
                                return requestNewsCommentListJson(jsonStr, false, requestParam)
                                        .doOnNext(r -> {
                                            if (r.isSuccess()) {
                                                NewsCacheUtils.putCacheLong(NewsCacheUtils.getCommentListVersionKey(requestParam.getDocid(),requestParam
                                                        .getDoctype()), timeStamp);
                                            }
                                        });
                            }
                            // The version is not newer, so the cache is read first. On a miss, the
                            // recursion fetches from the network and refreshes the list cache, but
                            // it leaves the version key unchanged.
                            return requestNewsCommentListJson(jsonStr, true, requestParam);
                        } else {
                            // A failed index response carries no address, so the chain errors
                            // rather than guessing which list to load.
                            return Observable.error(new Throwable());
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * 按地址查询新闻评论列表，fromCache 为 true 时优先读取缓存
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListJson
    (String url, boolean fromCache, CommentListRequestParam requestParam) {
        // Wrapping the address in just and flatMap defers the cache read and the network call
        // until subscription. Both then run on the io scheduler rather than on the caller's
        // thread.
        return Observable.just(url)
                .flatMap(new Function<String, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(String url) throws Exception {
                        if (fromCache) {
                            BaseResponse<ReportCommentComplexEntity> videoListComplexEntityBaseResponse = (BaseResponse<ReportCommentComplexEntity>)
                                    NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getCommentListKey(requestParam.getDocid(),
                                            requestParam.getDoctype()),
                                            BaseResponse.class, ReportCommentComplexEntity.class);
                            // A cache miss recurses with fromCache false. The inner call's own
                            // write-back step then stores the fetched list under the document key.
                            if (videoListComplexEntityBaseResponse == null) {
                                return requestNewsCommentListJson(url, false, requestParam);
                            } else {
                                return Observable.just(videoListComplexEntityBaseResponse);
                            }
                        }
                        // Reached when fromCache is false, either from the newer-version branch or
                        // from a recursion after a cache miss.
                        return mModel.getNewsCommentList(url);
                    }
                }).subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<ReportCommentComplexEntity>, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {

                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(BaseResponse<ReportCommentComplexEntity>
                                                                                                              baseResponse) throws Exception {
                        // Only successful network results are written back. A cache hit is not rewritten, and
                        // the outer fromCache=true call does not write a second time after a miss
                        // has recursed.
                        if (!fromCache && baseResponse.isSuccess()) {
                            // The cache is keyed by docid and doctype, the same key that the cache
                            // path and the final error fallback in getNewsCommentList read.
                            NewsCacheUtils.putCacheObject(NewsCacheUtils.getCommentListKey(requestParam.getDocid(),requestParam
                                    .getDoctype()), baseResponse);
                        }
                        return Observable.just(baseResponse);
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Maps the flag to the request's operation code: collectZone(5, true) sends ZoneIdParam(5, 0),
     * and false sends 1. A failed call is retried up to two times before the subscriber sees the
     * error.
     */
    public void collectZone(final long zoneId, final boolean isCollect) {
        ZoneIdParam param = new ZoneIdParam(zoneId, isCollect ? 0 : 1);
        mModel.zoneCollect(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseResponse<Boolean> baseResponse) {
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            // The view is given the requested state from the arguments, not a
                            // value read from the response.
                            mRootView.handleCollect(zoneId, isCollect);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError without calling super bypasses the error handler's
                        // default handling. The view only receives a null message.
                        mRootView.showMessage(null);
                    }
                });
    }

    /**
     * 请求新闻评论列表
     *
     * @param requestParam
     */
    public void getNewsCommentList(final CommentListRequestParam requestParam) {
        // The result is chosen in three stages: the path picked by load type, then an online
        // service retry on error, then the cached list on a second error.
        Observable.just(requestParam)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<CommentListRequestParam, ObservableSource<BaseResponse<ReportCommentComplexEntity>>>() {

                    @Override
                    public ObservableSource<BaseResponse<ReportCommentComplexEntity>> apply(CommentListRequestParam requestParam) throws Exception {
                        // Load type 0 takes the versioned index and cache path. Any other value
                        // queries the service directly.
                        if (requestParam.getLoadtype() == 0) {
                            // The index address is derived only from docid and doctype, so every
                            // request for the same document shares one index.
                            String url = NewsCacheUtils.getCommentUrl(requestParam.getDocid(),requestParam.getDoctype());
                            return requestNewsCommentListIndex(url, requestParam);
                        } else {
                            return requestNewsCommentListFromService(requestParam);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(Throwable throwable) throws Exception {
                        // This catches errors from either branch. Offline, the error passes
                        // straight to the cache fallback without a network attempt.
                        boolean isNetConnected = NetworkUtils2.isNetworkConnected(mApplication);
                        if (isNetConnected) {
                            return requestNewsCommentListFromService(requestParam);
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(Throwable throwable) throws Exception {
                        // This runs last. When offline with a list already cached for the
                        // document, that list is shown even though every fetch failed.
                        BaseResponse<ReportCommentComplexEntity> saveResult = (BaseResponse<ReportCommentComplexEntity>)
                                NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getCommentListKey(requestParam.getDocid(),
                                        requestParam.getDoctype()), BaseResponse.class,
                                        ReportCommentComplexEntity.class);
                        if (saveResult == null) {
                            // With no cached list, the error reaches onError, which shows a null
                            // message.
                            return Observable.error(new Throwable());
                        } else {
                            return Observable.just(saveResult);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ReportCommentComplexEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<ReportCommentComplexEntity> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // A successful response with null data still reaches showCommentList,
                            // with null as the argument.
                            if (baseResponse.getData() == null) {
                                mRootView.showCommentList(null);
                            } else {
                                mRootView.showCommentList(baseResponse.getData());
                            }
                        } else {
                            // A response the server marked unsuccessful is shown as its message,
                            // and the comment list is left as it was.
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mRootView.showMessage(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the injected references are cleared.
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mApplication = null;
    }

    /**
     * 订阅或取消订阅栏目
     */
    public void subscribe(Context context, int orderType, String chanid, int cancle) {
        // The channel id becomes the column id and cancle becomes the operation type. The same two
        // values then drive the local cache update and the event.
        ColumnOrderReqParamter param = new ColumnOrderReqParamter(context);
        param.setOrderType(orderType);
        param.setColumnId(chanid);
        param.setOpType(cancle);
        mModel.orderColumns(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NavChildEntity> baseResponse) {
                        // The view reference is checked first, and a null view ends the callback
                        // before anything is shown or cached.
                        if (mRootView == null) {
                            return;
                        }
                        if (baseResponse.isSuccess()) {
                            mRootView.showMessage(baseResponse.getMessage());
                            // The local subscription cache is updated only after the server
                            // confirms. A failed response changes nothing and shows nothing.
                            AppCacheUtils.updateSubscribe(chanid, cancle);
                            ProgressEvent2 progressEvent = new ProgressEvent2();
                            // ProgressEvent2 carries the result: percent holds the operation type
                            // and total holds the channel id as a long. For chanid "42" with
                            // cancle 1, the event has percent 1 and total 42. chanid must be
                            // numeric, or parseLong throws inside onNext.
                            progressEvent.setPercent(cancle);
                            progressEvent.setTotal(Long.parseLong(chanid));
                            EventBus.getDefault().post(progressEvent);
                        }
                    }
                });
    }
    /**
     * 点赞
     */
    public void support(long newsId) {
        // The request carries only the news id.
        NewsIdParam param = new NewsIdParam();
        param.setId(newsId);
        mModel.support(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseResponse<Boolean> baseResponse) {
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            // The full response is passed on, so the view reads the result from
                            // it.
                            mRootView.handleSupport(baseResponse);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As in collectZone, the default error handling is replaced with a null
                        // message to the view.
                        mRootView.showMessage(null);
                    }
                });
    }
}
