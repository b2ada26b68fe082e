/*
 * Loads the list of reports for a live item by combining a remote index, a locally cached copy of
 * the list and a paged network request. relativeLives first fetches an index whose timestamp shows
 * whether the cached list is current. It then uses the cached copy, fetches a fresh list file, or
 * makes the paged request. Two error fallbacks follow: the paged request when a connection exists,
 * then the cached copy. A freshly fetched result is written to the cache, the page count is
 * advanced and the list goes to the view.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.staticdata.AppCacheUtils;
import net.dravator.mainclient.mvp.contract.live.VideoReviewContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportListRequestParam;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.SessionScope;

@SessionScope
public class VideoReviewPresenter extends BasePresenter<VideoReviewContract.Model, VideoReviewContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;


    @Inject
    public VideoReviewPresenter(VideoReviewContract.Model model, VideoReviewContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * After base teardown the injected references are cleared. relativeLives uses mErrorHandler,
     * so it must not run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * pageNum is sent in the request and decides whether the cache is consulted. It is also the
     * base of the page count reported back to the view.
     */
    public void relativeLives(Context context, String currLiveId, int pageNum) {
        ReportListRequestParam reportListRequestParam = new ReportListRequestParam();
        reportListRequestParam.setSorttype(-1);
        reportListRequestParam.setNewsId(currLiveId);
        reportListRequestParam.setPageNum(pageNum);
        reportListRequestParam.setOperatetype(4);
        // One-element arrays let the anonymous functions below change these values. A serverTime
        // above zero is the only signal that makes onNext write the cache.
        long[] serverTime = new long[1];
        boolean[] useLocal = {false};
        // Both keys are built from currLiveId and a path pattern. Their concatenation in timeKey
        // names the stored timestamp for this item's cached list.
        String indexUrl = AppCacheUtils.buildUrl(currLiveId, "/json/live/report/list/l_%s/report_list.index");
        String jsonkey = AppCacheUtils.buildUrl(currLiveId, "/json/live/report/list/l_%s/selected.json");
        String timeKey = indexUrl + jsonkey;
        ((VideoReviewContract.Model) this.mModel).reportListIndex(indexUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<?>, Observable<BaseResponse<LiveMainEntity>>>() {
                    // Picks the list source once the index arrives. Pages above 2, or an empty
                    // jsonkey, go to the paged request. Pages 1 and 2 use the cached copy when it
                    // exists and is not stale against the index timestamp, and otherwise fetch the
                    // list file. A failed index, or one with no data, becomes an error and moves
                    // on to the fallbacks.
                    @Override
                    public Observable<BaseResponse<LiveMainEntity>> apply(@NonNull BaseResponse<?> reportListTimespanBaseResponse) throws Exception {
                        if (reportListTimespanBaseResponse.isSuccess() && reportListTimespanBaseResponse.getData() != null) {
                            if (StringUtils.isEmpty(jsonkey) || pageNum > 2) {
                                return ((VideoReviewContract.Model) mModel).liveVideoReview(reportListRequestParam);
                            } else {
                                BaseResponse<LiveMainEntity> localData = AppCacheUtils.getObject(jsonkey, new TypeReference<BaseResponse<LiveMainEntity>>() {
                                });
                                if (localData == null || AppCacheUtils.isStale(timeKey, reportListTimespanBaseResponse.getTimestamp())) {
                                    // The server timestamp is kept only on a cache miss or when the
                                    // index is newer than the stored copy. That is what makes onNext
                                    // store the fetched result.
                                    serverTime[0] = reportListTimespanBaseResponse.getTimestamp();
                                    useLocal[0] = true;
                                    return ((VideoReviewContract.Model) mModel).reportListJson(jsonkey);
                                } else {
                                    // The cached copy is current, so serverTime stays 0 and onNext
                                    // does not write it again.
                                    useLocal[0] = true;
                                    return Observable.just(localData);
                                }
                            }
                        }
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, Observable<BaseResponse<LiveMainEntity>>>() {
                    // This first fallback is reached by a failed index, a failed list-file fetch
                    // or the error above. serverTime is reset to 0 so that a fallback result is
                    // never cached. Without a connection, the error passes on.
                    @Override
                    public Observable<BaseResponse<LiveMainEntity>> apply(Throwable throwable) throws Exception {
                        serverTime[0] = 0;
                        if (NetworkUtils2.isNetworkConnected(MainApplication.application)) {
                            return ((VideoReviewContract.Model) mModel).liveVideoReview(reportListRequestParam);
                        }
                        return Observable.error(new Throwable());
                    }
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, Observable<BaseResponse<LiveMainEntity>>>() {
                    // This last fallback is also reached when the paged request above fails. The
                    // cached list is used even if it is stale. Only when no cached copy exists
                    // does the error reach the subscriber.
                    @Override
                    public Observable<BaseResponse<LiveMainEntity>> apply(Throwable throwable) throws Exception {
                        BaseResponse<LiveMainEntity> localData = AppCacheUtils.getObject(jsonkey, new TypeReference<BaseResponse<LiveMainEntity>>() {
                        });
                        if (localData == null) {
                            return Observable.error(new Throwable());
                        } else {
                            useLocal[0] = true;
                            return Observable.just(localData);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> {
                    // As with the request, the later subscribeOn(mainThread) makes the loading
                    // indicator appear on the main thread.
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LiveMainEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<LiveMainEntity> entity) {
                        // cache the freshly loaded list together with the server timestamp
                        if (serverTime[0] > 0 && entity.isSuccess()) {
                            // Only a successful response that arrived after a cache miss is
                            // stored. A timestamp of 0 or less stores nothing.
                            AppCacheUtils.saveLong(timeKey, serverTime[0]);
                            String jsonLive = JSON.toJSONString(entity);
                            AppCacheUtils.saveString(jsonkey, jsonLive);
                        }
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                if (entity.getData().getReportlist() != null && entity.getData().getReportlist().size() > 0) {
                                    // The page count adds size / 15 to pageNum, with the integer
                                    // division done before Math.ceil. For example, 30 reports on
                                    // page 1 give 1 + 2 = 3.
                                    int newPageCount = pageNum + (int) Math.ceil(entity.getData().getReportlist().size() / 15);
                                    useLocal[0] = true;
                                    mRootView.changePageNum(newPageCount);
                                }
                                // A successful response with data always reaches the view with
                                // true, even when the list is null or empty. When data is null, an
                                // empty list is sent with false.
                                mRootView.showLiveVideoReview(entity.getData().getReportlist(), true);
                            } else {
                                mRootView.showLiveVideoReview(new ArrayList<>(), false);
                            }
                        } else {
                            // For an unsuccessful response only the message is shown, and the
                            // cache write above was skipped as well.
                            mRootView.showMessage(entity.getMessage());
                        }
                    }
                });
    }
}
