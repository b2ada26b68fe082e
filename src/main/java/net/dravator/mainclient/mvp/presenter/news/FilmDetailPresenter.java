/*
 * Drives a short-film detail screen: the film itself, its special zone's films grouped in columns,
 * zone statistics, follow and like actions, and a comment list. Most methods make one model call,
 * move the result to the main thread and hand it to the view, with errors routed to the shared
 * RxErrorHandler. The comment list is layered: an index call chooses between a cached and a fresh
 * JSON list, a direct service call is the fallback when online, and the last stored list is the
 * final fallback. After the zone film list arrives, its films are gathered for one follow-up
 * request of per-news static info.
 */
package net.dravator.mainclient.mvp.presenter.news;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.utils.NewsCacheUtils;
import net.dravator.mainclient.app.utils.NewsStaticInfoUtil;
import net.dravator.mainclient.app.utils.RxUtils;
import net.dravator.mainclient.mvp.contract.news.FilmDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ZoneIdParam;
import net.dravator.mainclient.mvp.model.entity.video.FilmColumnEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.ZoneStatsEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;
import net.dravator.mainclient.mvp.model.entity.video.param.ZoneFilmListParam;
import net.dravator.mainclient.mvp.model.entity.video.param.ZoneStatsParam;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastZoneType;

import scope.SessionScope;

/**
 * 短片详情
 */
@SessionScope
public class FilmDetailPresenter extends BasePresenter<FilmDetailContract.Model, FilmDetailContract.View> {

    private RxErrorHandler mErrorHandler;
    /**
     * Read by the connectivity check that decides whether a failed comment load may fall back to
     * the direct service call.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public FilmDetailPresenter(FilmDetailContract.Model model, FilmDetailContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * Direct comment request with the full parameter object. Its result is never written to the
     * comment cache.
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListFromService(CommentListRequestParam requestParam) {
        return mModel.getNewsCommentList(requestParam);
    }

    /**
     * This is a two-step load: the index call returns the URL of a JSON list plus a timestamp. A
     * timestamp newer than the stored version triggers a fresh fetch; otherwise the cache is tried.
     * Example: stored 100, index 120 → network fetch, 120 stored once it succeeds; index 100 →
     * cached copy. The old list is kept until a successful fetch replaces it, so after a failed
     * fetch the cache fallback still finds it and the next call fetches again.
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListIndex(String url, CommentListRequestParam requestParam) {
        return mModel.getNewsCommentListIndex(url).subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<ReportCommentComplexEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ReportCommentComplexEntity>> apply(BaseResponse<String> response) {
                        // A failed index response or an empty JSON URL becomes a bare Throwable,
                        // which the fallbacks in getNewsCommentList catch.
                        if (!response.isSuccess()) {
                            return Observable.error(new Throwable());
                        }
                        String jsonUrl = response.getData();
                        if (TextUtils.isEmpty(jsonUrl)) {
                            return Observable.error(new Throwable());
                        }
                        long newTimestamp = response.getTimestamp();
                        // The stored version and the cached list both use keys built from docid
                        // and doctype, so each document keeps its own version and its own list.
                        if (newTimestamp > NewsCacheUtils.getCacheLong(NewsCacheUtils.getCommentListVersionKey(requestParam.getDocid(),requestParam.getDoctype()))) {
                            return requestNewsCommentListJson(jsonUrl, false, requestParam)
                                    .doOnNext(r -> {
                                        if (r.isSuccess()) {
                                            NewsCacheUtils.putCacheLong(NewsCacheUtils.getCommentListVersionKey(requestParam.getDocid(),requestParam.getDoctype()), newTimestamp);
                                        }
                                    });
                        } else {
                            return requestNewsCommentListJson(jsonUrl, true, requestParam);
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * With isCache true, the cached list for docid/doctype is read, and a miss falls back to a
     * network fetch. Only successful network responses are written back under the same key.
     */
    private Observable<BaseResponse<ReportCommentComplexEntity>> requestNewsCommentListJson(String url, boolean isCache, CommentListRequestParam requestParam) {
        return Observable.just(url).flatMap(new Function<String, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(String s) {
                if (isCache) {
                    BaseResponse baseResponse = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getCommentListKey(requestParam.getDocid(),requestParam.getDoctype()), BaseResponse.class, ReportCommentComplexEntity.class);

                    if (baseResponse == null) {
                        // A cache miss builds a new pipeline with isCache false, and that inner
                        // pipeline writes a successful network response to the cache. The outer
                        // write step skips it because isCache is true here, so the list is stored
                        // only once.
                        return requestNewsCommentListJson(s, false, requestParam);
                    }
                    // The cached object is a raw BaseResponse read with ReportCommentComplexEntity
                    // as its type argument, so it is emitted unchecked.
                    return Observable.just(baseResponse);
                } else {
                    return mModel.getNewsCommentList(s);
                }
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<BaseResponse<ReportCommentComplexEntity>, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(BaseResponse<ReportCommentComplexEntity> response) {
                // An unsuccessful network response is still emitted downstream, just not cached,
                // so the caller's onNext receives it instead of an error.
                if (!isCache && response.isSuccess()) {
                    NewsCacheUtils.putCacheObject(NewsCacheUtils.getCommentListKey(requestParam.getDocid(),requestParam.getDoctype()), response);
                }
                return Observable.just(response);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Gathers each non-null news item with a non-null id from all columns, keyed by id, so each id
     * is requested only once. The LinkedHashMap keeps first-seen order, but a later duplicate
     * replaces the stored item: column A [1, 2] and column B [1'] give the list [1', 2]. Null
     * columns, null video lists and items without an id are skipped. The list itself must be
     * non-null, which getZoneFilmList ensures.
     */
    private void requestStaticInfo(List<FilmColumnEntity> columnEntityList){
        List<NewsEntity> newsEntityList = new ArrayList<>();
        Map<Object,NewsEntity> hotNewsMap= new LinkedHashMap<>();
        for (FilmColumnEntity filmColumnEntity:columnEntityList){
            if (filmColumnEntity!=null&&filmColumnEntity.getVideoList()!=null){
                for (NewsEntity newsEntity:filmColumnEntity.getVideoList()){
                    if (newsEntity!=null&&newsEntity.getId()!=null){
                        hotNewsMap.put(newsEntity.getId(),newsEntity);
                    }
                }
            }
        }
        newsEntityList.addAll(hotNewsMap.values());
        // No request is made when no item qualified.
        if (newsEntityList.isEmpty()) return;
        NewsStaticInfoUtil.getNewsStaticInfoForList(newsEntityList).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<Map<String, NewsStaticInfoEntity>>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<Map<String,NewsStaticInfoEntity>> response) {
                // Only a successful response carrying a map is passed on. Anything else is dropped
                // silently, and errors go to the handler.
                if (response!=null&&response.isSuccess()&& response.getData()!=null){

                    mRootView.handleNewsStaticInfo(response.getData());
                }
            }

        });
    }

    /**
     * 关注
     */
    public void collectZone(long zoneId,boolean isCollected) {
        // The flag sent is the reverse of the current state: already collected sends 0, and not
        // collected sends 1.
        ZoneIdParam param = new ZoneIdParam(zoneId,isCollected?0:1);
        mModel.zoneCollect(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<Boolean> response) {
                if (response != null && response.isSuccess()) {
                    // The view receives the isCollected value as passed in, which is the state
                    // before this request.
                    mRootView.handleCollect(zoneId,isCollected);
                } else if (response!=null) {
                    // A null response shows nothing, and a failed one shows the server's message.
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * 获取短视频详情
     */
    public void getFilmDetail(long id) {
        ShortPlayPram param = new ShortPlayPram(id);
        // This call has no retry, unlike the zone film list and the two actions. A failed or empty
        // response leaves the view untouched.
        mModel.getFilmDetail(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<SpecialZoneDetailEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<SpecialZoneDetailEntity> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    mRootView.handleFilmDetail(response.getData());
                }
            }

        });
    }

    /**
     * 请求资讯评论列表
     */
    public void getNewsCommentList(CommentListRequestParam requestParam) {
        // Error handling runs in layers. The first onErrorResumeNext catches any error from the
        // chosen path and, if the device is connected, tries the direct service call once;
        // offline, it passes a new error on. The second emits the cached list for docid and
        // doctype when anything still fails. Example: with loadtype 0, offline, and a cached list,
        // the index call fails, the first fallback errors, and the cached list is shown.
        Observable.just(requestParam).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Function<CommentListRequestParam, ObservableSource<BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<BaseResponse<ReportCommentComplexEntity>> apply(CommentListRequestParam requestParam) {
                // Loadtype 0 goes through the versioned index and cache path. Any other value asks
                // the service directly, and a successful reply from it is not cached.
                if (requestParam.getLoadtype() == 0) {
                    String urlIndex = NewsCacheUtils.getCommentUrl(requestParam.getDocid(),requestParam.getDoctype());
                    return requestNewsCommentListIndex(urlIndex, requestParam);
                } else {
                    return requestNewsCommentListFromService(requestParam);
                }
            }
        }).subscribeOn(Schedulers.io()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(Throwable throwable) {

                if (NetworkUtils2.isNetworkConnected(mApplication)) {
                    return requestNewsCommentListFromService(requestParam);
                }
                return Observable.error(new Throwable());
            }
        }).subscribeOn(Schedulers.io()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<ReportCommentComplexEntity>> apply(Throwable throwable) {
                // This step is reached on any earlier failure, whatever the loadtype, so a direct
                // service load can still end by showing a cached list.
                BaseResponse response = NewsCacheUtils.getCacheObjectWithTypes(NewsCacheUtils.getCommentListKey(requestParam.getDocid(),requestParam.getDoctype()), BaseResponse.class, ReportCommentComplexEntity.class);
                if (response == null) {
                    return Observable.error(new Throwable());
                }

                return Observable.just(response);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<ReportCommentComplexEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<ReportCommentComplexEntity> response) {
                // A non-successful response is a normal emission, not an error, so it shows the
                // server message and none of the fallbacks run.
                if (response.isSuccess()) {
                    mRootView.showCommentList(response.getData());
                } else {
                    mRootView.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Overriding onError keeps final failures away from the shared error handler. The
                // view gets a null message, and doFinally still hides the loading indicator.
                mRootView.showMessage(null);
            }
        });
    }

    /**
     * 根据专区id获取短视频列表
     */
    public void getZoneFilmList(long specialZoneId) {
        ZoneFilmListParam param = new ZoneFilmListParam(specialZoneId);
        mModel.getZoneFilmList(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<List<FilmColumnEntity>>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<List<FilmColumnEntity>> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    List<FilmColumnEntity> columnEntityList = response.getData();
                    // The columns are shown first. The static info request starts only afterwards
                    // and arrives through its own view callback.
                    mRootView.handleFilmColumns(columnEntityList);
                    requestStaticInfo(columnEntityList);
                }
            }

        });
    }

    /**
     * 根据专区id获取短视频热点
     */
    public void getZoneStats(long specialZoneId) {
        // The zone type code is parsed as an int, so a non-numeric code would throw
        // NumberFormatException on the calling thread before any request is made.
        int filmType= Integer.parseInt(BroadcastZoneType.SPECIAL_ZONE_FILM.getCode());
        ZoneStatsParam param = new ZoneStatsParam(specialZoneId,filmType);
        mModel.getZoneStats(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<ZoneStatsEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<ZoneStatsEntity> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    mRootView.handleZoneStats(response.getData());
                }
            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are dropped after the base teardown.
        this.mErrorHandler = null;
        this.mApplication = null;
        this.mAppManager = null;
    }

    /**
     * 点赞，取消点赞
     */
    public void support(long id) {
        NewsIdParam param = new NewsIdParam();
        param.setId(id);
        mModel.support(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<Boolean> response) {
                if (response != null && response.isSuccess()) {
                    // The whole response goes to the view, which reads the result from it.
                    // Failures show the server message, as in collectZone.
                    mRootView.handleSupport(response);
                } else if (response != null) {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }
}
