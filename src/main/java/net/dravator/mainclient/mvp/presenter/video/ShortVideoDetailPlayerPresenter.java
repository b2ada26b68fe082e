/*
 * Drives a short video detail page by loading its comment list, changing a column subscription and
 * sending a support request through the injected model, and handing results to the view on the
 * main thread. Comment loading takes either a versioned index route or a direct service request.
 * It then falls back to the service when the network is up, and finally to the cached list. The
 * index route compares a server timestamp with a stored version to choose between the cached list
 * and a fresh download, and only successful downloads refresh the cache. onDestroy clears the
 * error handler, application and app manager.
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
import net.dravator.mainclient.mvp.contract.video.ShortVideoDetailPlayerContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.event.ProgressEvent2;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

@SessionScope
public class ShortVideoDetailPlayerPresenter extends BasePresenter<ShortVideoDetailPlayerContract.Model, ShortVideoDetailPlayerContract.View> {
    /**
     * Every ErrorHandleSubscriber reads this when its request subscribes, and onDestroy sets it to
     * null.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    /**
     * It is read only by the network check in the first comment fallback, and onDestroy also
     * clears it.
     */
    private Application mApplication;

    @Inject
    public ShortVideoDetailPlayerPresenter(ShortVideoDetailPlayerContract.Model model,
                                           ShortVideoDetailPlayerContract.View rootView,
                                           RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Sends the full param for a direct comment request. It serves loadtype values other than 0,
     * and it is also the network fallback when the index route fails.
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListFromService(CommentListRequestParam requestParam) {
        return mModel.getNewsCommentList(requestParam);
    }

    /**
     * Resolves the comment list through an index lookup whose response data is the list url and
     * whose timestamp is the list version. A failed response or an empty url becomes an error, so
     * the caller's fallbacks take over. Example: with a stored version of 100 and a timestamp of
     * 120 the list is downloaded, and 120 is stored once that succeeds. A timestamp of 100 or
     * lower reads the cache instead.
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListIndex(
            String index, CommentListRequestParam requestParam) {
        return mModel.getNewsCommentListIndex(index)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ReportCommentComplexEntity>> apply(@NonNull BaseResponse<String> response) throws Exception {
                        if (response.isSuccess()) {
                            String url = response.getData();
                            if (TextUtils.isEmpty(url)) {
                                return Observable.error(new Throwable());
                            }
                            long timeStamp = response.getTimestamp();
                            if (timeStamp > NewsCacheUtils.getCacheLong(NewsCacheUtils.getCommentListVersionKey(requestParam.getDocid(), requestParam.getDoctype()))) {
                                // The old list is kept until the fresh fetch succeeds. If that
                                // fetch fails, the last cache fallback still finds it, and the
                                // stored version is only raised after a successful list arrives.
                                return requestNewsCommentListJson(url, false, requestParam)
                                        .doOnNext(r -> {
                                            if (r.isSuccess()) {
                                                NewsCacheUtils.putCacheLong(NewsCacheUtils.getCommentListVersionKey(requestParam.getDocid(), requestParam.getDoctype()), timeStamp);
                                            }
                                        });
                            } else {
                                // When the version is not newer, the cached list is served, and
                                // that path itself falls through to a download when nothing is
                                // cached.
                                return requestNewsCommentListJson(url, true, requestParam);
                            }
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns the comment list from the cache or from the url. With useCache true, a cache miss
     * recurses with useCache false. That nested call's own write-back stage stores the download,
     * and the outer stage sees useCache true, so it does not write the same list again.
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListJson(
            final String url, final boolean useCache, final CommentListRequestParam requestParam) {
        return Observable.just(url).flatMap(new Function<String, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(String url) throws Exception {
                if (useCache) {
                    BaseResponse<ReportCommentComplexEntity> response = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getCommentListKey(requestParam.getDocid(), requestParam.getDoctype()),
                            BaseResponse.class, ReportCommentComplexEntity.class);
                    if (response == null) {
                        return requestNewsCommentListJson(url, false, requestParam);
                    } else {
                        return Observable.just(response);
                    }
                } else {
                    // A network fetch by url, and a failure here travels up to the caller's error
                    // fallbacks.
                    return mModel.getNewsCommentList(url);
                }
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<BaseResponse<ReportCommentComplexEntity>, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(BaseResponse<ReportCommentComplexEntity> response) throws Exception {
                // Only successful network responses are written back. A cache hit is passed
                // through unchanged and is not rewritten.
                if (!useCache && response.isSuccess()) {
                    NewsCacheUtils.putCacheObject(NewsCacheUtils.getCommentListKey(requestParam.getDocid(), requestParam.getDoctype()), response);
                }
                return Observable.just(response);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Loads comments for the view, which receives one of three outcomes. A successful response
     * goes to showCommentList with its data, which may be null. An unsuccessful one shows the
     * server message. A failure after every fallback shows a null message, and doFinally hides the
     * loading state in each case.
     */
    public void getNewsCommentList(final CommentListRequestParam requestParam) {
        Observable.just(requestParam).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<CommentListRequestParam, ObservableSource<BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ReportCommentComplexEntity>> apply(CommentListRequestParam param) throws Exception {
                        // loadtype 0 takes the index route keyed by docid and doctype, and any
                        // other value asks the service directly.
                        if (param.getLoadtype() == 0) {
                            String index = NewsCacheUtils.getCommentUrl(param.getDocid(), param.getDoctype());
                            return requestNewsCommentListIndex(index, param);
                        } else {
                            return requestNewsCommentListFromService(param);
                        }
                    }
                }).subscribeOn(Schedulers.io()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(Throwable throwable) throws Exception {
                // This first fallback handles any error above. With a connection it asks the
                // service directly, which for loadtype other than 0 repeats the request that just
                // failed. Offline, it passes an error on to the cache fallback.
                if (NetworkUtils2.isNetworkConnected(mApplication)) {
                    return requestNewsCommentListFromService(requestParam);
                } else {
                    return Observable.error(new Throwable());
                }
            }
        }).subscribeOn(Schedulers.io()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(Throwable throwable) throws Exception {
                // This last fallback also catches failures of the service retry. It serves
                // whatever list is cached under the docid and doctype key, even one older than the
                // server's, and ends with an error only when nothing is cached.
                BaseResponse<ReportCommentComplexEntity> cacheObject = NewsCacheUtils.
                        getCacheObjectWithTypes(NewsCacheUtils.getCommentListKey(requestParam.getDocid(), requestParam.getDoctype())
                                , BaseResponse.class, ReportCommentComplexEntity.class);
                if (cacheObject == null) {
                    return Observable.error(new Throwable());
                } else {
                    return Observable.just(cacheObject);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ReportCommentComplexEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<ReportCommentComplexEntity> reportCommentEntityBaseResponse) {
                        // A success with null data still reaches showCommentList, passing null, so
                        // the view has to accept an empty result.
                        if (reportCommentEntityBaseResponse.isSuccess()) {
                            if (reportCommentEntityBaseResponse.getData() == null) {
                                mRootView.showCommentList(null);
                            } else {
                                mRootView.showCommentList(reportCommentEntityBaseResponse.getData());
                            }
                        } else {
                            mRootView.showMessage(reportCommentEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError without calling super replaces the inherited error
                        // handling, and the view gets a null message instead.
                        mRootView.showMessage(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, and then the presenter drops its injected handler, application
        // and app manager references.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Sends a column order request built from columnType, columnId and opType through the model.
     * RetryWithDelay retries it before any failure reaches the injected error handler.
     */
    public void subscribe(Context context, int columnType, final String columnId, final int opType) {
        ColumnOrderReqParamter columnOrderReqParamter = new ColumnOrderReqParamter(context);
        columnOrderReqParamter.setOrderType(columnType);
        columnOrderReqParamter.setColumnId(columnId);
        columnOrderReqParamter.setOpType(opType);
        Observable<BaseResponse<NavChildEntity>> observable = mModel.orderColumns(columnOrderReqParamter);
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NavChildEntity>>(mErrorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<NavChildEntity> response) {
                        // The view can be null by the time the response arrives. Returning here
                        // skips the message, the cache update and the event together.
                        if (mRootView == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            mRootView.showMessage(response.getMessage());
                            // On success the local subscription record is updated with the same
                            // columnId and opType. A ProgressEvent2 carrying both values is then
                            // posted on the default EventBus for any registered subscribers.
                            AppCacheUtils.updateSubscribe(columnId, opType);
                            ProgressEvent2 progressEvent = new ProgressEvent2();
                            progressEvent.setOpType(opType);
                            // columnId must parse as a decimal long, so "1024" becomes 1024L. Any
                            // other text makes parseLong throw inside onNext.
                            progressEvent.setColumnId(Long.parseLong(columnId));
                            org.greenrobot.eventbus.EventBus.getDefault().post(progressEvent);
                        }
                    }
                });
    }

    /**
     * Sends a support request for a news id with the same retry policy. A successful response goes
     * to handleSupport, while an unsuccessful one shows the server message. A failure left after
     * the retries shows a null message, because onError is overridden without super.
     */
    public void support(long newsid){
        NewsIdParam newsIdParam = new NewsIdParam();
        newsIdParam.setId(newsid);
        mModel.support(newsIdParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        if (response != null && response.isSuccess()) {
                            mRootView.handleSupport(response);
                        }else{
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }
                });
    }
}
