/*
 * Loads a live point's report list and a report's details, and passes the results to the view.
 * getReportList reads a static JSON file and falls back to an API call. reportDetail compares a
 * remote index with a stored timestamp and serves fresh JSON, the local cache or an API response,
 * with the cache as a last resort. Only network data with a recorded timestamp is written back.
 * Model calls run on io and the view is updated on the main thread.
 */
package net.dravator.mainclient.mvp.presenter.live;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppConfigUtils;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.app.utils.staticdata.AppCacheUtils;
import net.dravator.mainclient.mvp.contract.live.MapReportContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.PointBean;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.MapReportParam;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;

import scope.PageScope;

@PageScope
public class MapReportPresenter extends BasePresenter<MapReportContract.Model, MapReportContract.View> {


    /**
     * Every ErrorHandleSubscriber built here takes this handler, so it must still be set when a
     * request starts; onDestroy clears it.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MapReportPresenter(MapReportContract.Model model, MapReportContract.View rootView,
                              RxErrorHandler handler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Builds the static report-list URL. For reportId 12 and pointId 3 the path is
     * /json/live/point/report/12/3.json, prefixed by the configured HTTP picture file path when
     * the app config has a non-empty one, otherwise by a fixed default host. %d needs both ids to
     * be integral, or String.format throws.
     */
    private String getJsonUrl(PointBean pointBean) {
        String relative = String.format("/json/live/point/report/%d/%d.json", pointBean.reportId, pointBean.pointId);
        AppConfigEntity appConfigEntity = AppConfigUtils.getAppConfig(MainApplication.application);
        if (appConfigEntity != null) {
            String imgFilePath = appConfigEntity.getHttpPicFilePath();
            if (!TextUtils.isEmpty(imgFilePath))
                return imgFilePath + relative;
        }
        return "https://img.cdn.example" + relative;
    }

    /**
     * Prefers the static JSON file for the point and uses the reportList API, built from the point
     * id, only when that fetch fails.
     */
    public void getReportList(PointBean bean) {
        MapReportParam param = new MapReportParam(bean.pointId);
        String jsonUrl = getJsonUrl(bean);
        mModel.reportListJson(jsonUrl)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<List<LiveItemEntity>>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse<List<LiveItemEntity>>> apply(Throwable throwable) throws Exception {
                        return mModel.reportList(param);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LiveItemEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<LiveItemEntity>> response) {
                        // A success with a null or empty list counts as no data. A failed response
                        // shows its own message and a null one shows the fixed network text, and
                        // both then also show the empty state.
                        if (response != null && response.isSuccess()) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mRootView.handleMapReport(response.getData());
                            } else {
                                mRootView.handleNoData();
                            }
                        } else {
                            mRootView.showMessage(response != null ? response.getMessage() : "网络不给力");
                            mRootView.handleNoData();
                        }
                    }

                    // Overrides the handler-based default without calling super, so when both
                    // sources fail the fixed network text and the empty state are shown.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage("网络不给力");
                        mRootView.handleNoData();
                    }
                });
    }

    /**
     * Drops the injected references after base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Cache-aware chain keyed by reportId. It checks the index, then uses fresh JSON or the local
     * cache, then the API when online, and finally the local cache again. Loading shows on
     * subscribe and is hidden in doFinally, whichever path ends the stream.
     */
    public void reportDetail(final String reportId) {
        String timeStamp = "" + reportId;
        // A one-element array lets the lambdas and the subscriber share a mutable value. A
        // positive value means the response will be cached under that index timestamp, and 0 means
        // it will not be cached.
        final long[] curLocalTimestamp = new long[1];
        // Both keys come from the same reportId string, so the saved timestamp and the saved
        // content stay paired.
        final String localIndexKey = AppCacheUtils.buildUrl(timeStamp, "/json/live/report/detail/r_%s.index");
        final String localJsonKey = AppCacheUtils.buildUrl(timeStamp, "/json/live/report/detail/r_%s.json");
        mModel.liveBaseInfoIndex(localIndexKey)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<ReportDetailEntity>>>() {
                             @Override
                             public ObservableSource<BaseResponse<ReportDetailEntity>> apply(final BaseResponse<String> indexBaseResponse) throws Exception {
                                 // refresh index success
                                 if (indexBaseResponse.isSuccess()) {
                                     // 文章有新的内容, 请求最新内容
                                     if (AppCacheUtils.isStale(localIndexKey, indexBaseResponse.getTimestamp())) {
                                         // save timestamp to temp variable
                                         curLocalTimestamp[0] = indexBaseResponse.getTimestamp();
                                         // Stale index: its timestamp was recorded for saving, and
                                         // fresh JSON is fetched from the JSON key.
                                         return mModel.reportDetailJson(localJsonKey);
                                     } else {
                                         // get local cache
                                         TypeReference<BaseResponse<ReportDetailEntity>> reference = new TypeReference<BaseResponse<ReportDetailEntity>>() {
                                         };
                                         // Index unchanged: the cached response is served. If
                                         // nothing is cached, JSON is fetched from the address in
                                         // the index data and marked for caching.
                                         final BaseResponse<ReportDetailEntity> baseResponse = AppCacheUtils.getObject(localJsonKey, reference);
                                         if (baseResponse == null) {
                                             // save timestamp to temp variable
                                             curLocalTimestamp[0] = indexBaseResponse.getTimestamp();
                                             return mModel.reportDetailJson(indexBaseResponse.getData());
                                         } else {
                                             return Observable.create(e -> {
                                                 e.onNext(baseResponse);
                                                 e.onComplete();
                                             });
                                         }
                                     }
                                 } else {
                                     // An unsuccessful index becomes an error so that the API
                                     // fallback takes over.
                                     return Observable.error(new Throwable());
                                 }

                             }
                         }
                ).onErrorResumeNext((Throwable t) -> {
                    // 当出现异常时, 执行API回调
                    if (NetworkUtils2.isNetworkConnected(MainApplication.application)) {
                        // Online: calls the API. If the JSON fetch failed after a timestamp was
                        // recorded, that value is still set and onNext saves the API result under
                        // it.
                        return mModel.reportDetail(reportId);
                    } else {
                        return Observable.error(new Throwable());
                    }
                }).onErrorResumeNext((Throwable t) -> {
            // 当API出现异常时, 直接返回当前的本地缓存
            TypeReference<BaseResponse<ReportDetailEntity>> typeReference = new TypeReference<BaseResponse<ReportDetailEntity>>() {
            };
            final BaseResponse<ReportDetailEntity> baseResponse = AppCacheUtils.getObject(localJsonKey, typeReference);
            // Resetting to 0 keeps onNext from re-saving cached content under an earlier recorded
            // timestamp. With no cache the error reaches onError.
            curLocalTimestamp[0] = 0;
            if (baseResponse == null) {
                return Observable.error(new Throwable());
            } else {
                return Observable.create(e -> {
                    e.onNext(baseResponse);
                    e.onComplete();
                });
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ReportDetailEntity>>(mErrorHandler) {
                               @Override
                               public void onNext(@NonNull BaseResponse<ReportDetailEntity> response) {
                                   if (response.isSuccess()) {
                                       // Persists only marked responses: the timestamp under the
                                       // index key and the response, serialized with fastjson,
                                       // under the JSON key, so the next call can compare against
                                       // them and reuse them.
                                       if (curLocalTimestamp[0] > 0) {
                                           AppCacheUtils.saveLong(localIndexKey, curLocalTimestamp[0]);
                                           final String content = JSON.toJSONString(response);
                                           AppCacheUtils.saveString(localJsonKey, content);
                                       }
                                       mRootView.handleReportDetail(response);
                                   } else {
                                       mRootView.showReportFailView(response.getMessage());
                                   }


                               }

                               // Any error left after every fallback shows the failure view with
                               // no message, and it does not pass to the error handler.
                               @Override
                               public void onError(Throwable t) {
                                   mRootView.showReportFailView(null);
                               }
                           }

                );

    }
}
